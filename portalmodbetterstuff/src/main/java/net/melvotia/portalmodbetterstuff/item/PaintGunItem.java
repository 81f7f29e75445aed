/*
 * Defines a gun item whose right-click launches nothing by itself. Gel is fired only through
 * fireGel, which the shoot packet handler calls on the server with the gel type the client sent.
 * fireGel spawns a gel drop just below the player's eye height and sends it along the look
 * direction. The tooltip adds six gray translated lines.
 */
package net.melvotia.portalmodbetterstuff.item;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class PaintGunItem extends Item {

    public PaintGunItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.NONE;
    }

    /**
     * Only wraps the held stack in the result and spawns no entity, so holding and clicking the
     * gun alone never fires it.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // El disparo se hace con un paquete de red que llama a fireGel en el servidor
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    /**
     * Runs only on the server and returns at once on the client. The gelType string goes to the
     * entity as received; for example, a look vector of (0, 0, 1) gives a velocity of (0, 0, 1.3).
     */
    public void fireGel(World world, PlayerEntity player, String gelType) {
        if (world.field_72995_K) return;

        double spawnX = player.func_226277_ct_();
        double spawnY = player.func_226280_cw_() - 0.2D;
        double spawnZ = player.func_226281_cx_();

        GelDropEntity gelEntity = new GelDropEntity(world, spawnX, spawnY, spawnZ, gelType);

        Vector3d lookVec = player.func_70040_Z();
        // The look vector has unit length, so this sets the launch speed at 1.3 blocks per tick in
        // any direction.
        double shootPower = 1.3D;

        gelEntity.func_213293_j(
            lookVec.field_72450_a * shootPower,
            lookVec.field_72448_b * shootPower,
            lookVec.field_72449_c * shootPower
        );

        // The entity is added to the world last, so its velocity is already set before it first
        // ticks.
        world.func_217376_c(gelEntity);
    }

    /**
     * Keeps the base tooltip lines, then appends six gray translation keys in a fixed order.
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.paint_gun_gel").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.paint_gun_gel_list").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.none").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.paint_gun_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_travel").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_funnel").func_240699_a_(TextFormatting.GRAY));
    }
}
