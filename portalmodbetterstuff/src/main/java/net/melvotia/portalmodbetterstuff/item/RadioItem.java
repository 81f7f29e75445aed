/*
 * Defines a radio item that stacks to one and places a radio entity when used on a block. On the
 * server it spawns the entity against the clicked face and turns it to face back toward the
 * placing player. It then uses up the stack unless that player is in creative mode. The client
 * side only reports success, and the tooltip adds two gray lines.
 */
package net.melvotia.portalmodbetterstuff.item;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.PortalModBetterStuffTab;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class RadioItem extends Item {

    public RadioItem() {
        super(new Item.Properties().func_200916_a(PortalModBetterStuffTab.INSTANCE).func_200917_a(1)); // Máx 1
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        // The client returns SUCCESS without spawning anything, so only the server creates the
        // entity.
        if (world.field_72995_K) return ActionResultType.SUCCESS;

        BlockPos pos = context.func_195995_a();
        Direction face = context.func_196000_l();
        // The entity goes in the block next to the clicked face; for example, clicking the top of
        // the block at (0, 64, 0) spawns it at (0, 65, 0).
        BlockPos spawnPos = pos.func_177972_a(face);

        ServerWorld sw = (ServerWorld) world;
        // The spawn passes the held stack, the player and the SPAWN_EGG reason to the RADIO entity
        // type.
        EntityType<?> type = EntityInit.RADIO.get();
        
        // Spawn de la entidad
        RadioEntity entity = (RadioEntity) type.func_220331_a(sw, context.func_195996_i(), context.func_195999_j(), spawnPos, SpawnReason.SPAWN_EGG, true, true);

        // A null result means the spawn did not happen, and the method falls through to FAIL with
        // the stack untouched.
        if (entity != null) {
            // Rotación: alinear según el jugador
            float yaw = (context.func_195999_j() != null) ? context.func_195999_j().field_70177_z + 180.0F : 0;
            // Adding 180 to the player's yaw turns the radio to face the player; with no player it
            // uses yaw 0. The rotation and the head yaw are both set, so the two agree.
            entity.func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), yaw, 0.0F);
            entity.func_70034_d(yaw);

            // Creative players keep the item, and when the context has no player nothing is taken.
            if (context.func_195999_j() != null && !context.func_195999_j().func_184812_l_()) {
                context.func_195996_i().func_190918_g(1);
            }
            return ActionResultType.CONSUME;
        }

        return ActionResultType.FAIL;
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.radio_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.radio_secret").func_240699_a_(TextFormatting.GRAY));
    }
}
