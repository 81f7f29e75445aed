/*
 * Works the same way as the newer rotating-icon tab, but cycles through three blocks from
 * BlockInitOld. PORTALMOD_BETTERSTUFF_TAB_OLD is a second reference to the same INSTANCE, typed as
 * plain ItemGroup.
 */
package net.melvotia.portalmodbetterstuff;

import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;

public class PortalModBetterStuffTabOld extends ItemGroup {
    
    public static final PortalModBetterStuffTabOld INSTANCE = new PortalModBetterStuffTabOld();
    public static final ItemGroup PORTALMOD_BETTERSTUFF_TAB_OLD = PortalModBetterStuffTabOld.INSTANCE; 

    private ItemStack currentIcon = ItemStack.field_190927_a;

    public PortalModBetterStuffTabOld() {
        super("portalmodbetterstufftabold"); 
    }

    private void updateDynamicIcon() {
        long millis = Util.func_211177_b();
        long cycle = millis / 1500;
        // Three choices at 1500 ms each repeat every 4500 ms; e.g. millis 4,000 gives cycle 2 and
        // index 2, which the default branch handles.
        int index = (int) (cycle % 3);

        switch (index) {
            case 0:
                currentIcon = new ItemStack(BlockInitOld.EXCURSION_FUNNEL_OLD.get());
                break;
            case 1:
                currentIcon = new ItemStack(BlockInitOld.HIGH_ENERGY_PELLET_EMITTER_OLD.get());
                break;
            default:
                currentIcon = new ItemStack(BlockInitOld.HARD_LIGHT_BRIDGE_EMITTER_OLD.get());
                break;
        }
    }

    @Override
    public ItemStack func_78016_d() {
        // Fills the icon only on first use, while currentIcon is still empty.
        if (currentIcon.func_190926_b()) updateDynamicIcon();
        return this.currentIcon;
    }

    @Override
    public ItemStack func_151244_d() {
        // Refreshed on every call, so the icon follows the clock.
        updateDynamicIcon();
        return this.currentIcon;
    }
    
    @Override
    public void func_78018_a(NonNullList<ItemStack> items) {
        super.func_78018_a(items);
    }
}
