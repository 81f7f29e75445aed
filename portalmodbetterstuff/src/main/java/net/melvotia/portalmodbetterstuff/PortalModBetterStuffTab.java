/*
 * Defines a creative-menu item group whose icon rotates among five of the mod's blocks and items,
 * changing every 1.5 seconds. currentIcon starts as the empty stack and is replaced whenever
 * updateDynamicIcon runs. The choice comes from the current time, not from any stored counter.
 */
package net.melvotia.portalmodbetterstuff;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.ItemInit;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;

public class PortalModBetterStuffTab extends ItemGroup {
    
    public static final PortalModBetterStuffTab INSTANCE = new PortalModBetterStuffTab();
    private ItemStack currentIcon = ItemStack.field_190927_a;

    public PortalModBetterStuffTab() {
        super("portalmodbetterstuff");
    }

    private void updateDynamicIcon() {
        long millis = Util.func_211177_b();
        // Each 1500 ms step moves the index on by one, so the five icons repeat every 7500 ms;
        // e.g. millis 7,600 gives cycle 5 and index 0, the elevator.
        long cycle = millis / 1500L;
        int index = (int) (cycle % 5);

        switch (index) {
            case 0:
                // Elevador
                currentIcon = new ItemStack(BlockInit.ELEVATOR.get());
                break;
            case 1:
                // Pedestal PG
                currentIcon = new ItemStack(BlockInit.PORTAL_GUN_PEDESTAL.get());
                break;
            case 2:
                currentIcon = new ItemStack(BlockInit.HIGH_ENERGY_PELLET_EMITTER.get());
                break;
            case 3:
                // Screwdriver
                currentIcon = new ItemStack(ItemInit.SCREWDRIVER.get());
                break;
            default:
                // Paint Gun (Padrão)
                currentIcon = new ItemStack(ItemInit.PAINT_GUN.get());
                break;
        }
    }

    @Override
    public ItemStack func_78016_d() {
        // Builds an icon only while currentIcon is still empty, so the first call returns a real
        // stack.
        if (currentIcon.func_190926_b()) updateDynamicIcon();
        return this.currentIcon;
    }

    @Override
    public ItemStack func_151244_d() {
        // Recomputing on every call is what makes the shown icon follow the clock.
        updateDynamicIcon();
        return this.currentIcon;
    }
    
    @Override
    public void func_78018_a(NonNullList<ItemStack> items) {
        super.func_78018_a(items);
    }
}
