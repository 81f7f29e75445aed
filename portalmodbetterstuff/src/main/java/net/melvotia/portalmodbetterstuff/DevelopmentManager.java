/*
 * Cancels player block placements that a development list forbids, either by registry id alone or
 * by the placed state's direction paired with that id. The static handler reads the placed state,
 * builds string keys and matches them against two fixed lists; a match cancels the event and logs
 * a warning.
 */
package net.melvotia.portalmodbetterstuff;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DevelopmentManager {

    private static final Logger LOGGER = LogManager.getLogger();

    // ----------------------------------------------------
    // PARAMÈTRES
    // ----------------------------------------------------

    // Blocks to effectively disable in development/debug mode
    private static final List<String> LOCKED_BLOCKS = Arrays.asList(
            // add other blocks if needed
    );

    // Facings interdites en DEV : facing + block
    private static final List<String> LOCKED_FACINGS = Arrays.asList(
            "up portalmodbetterstuff:hard_light_bridge_emitter",
            "down portalmodbetterstuff:hard_light_bridge_emitter",
            "up portalmodbetterstuff:hard_light_bridge_segment",
            "down portalmodbetterstuff:hard_light_bridge_segment"
    );

    // ----------------------------------------------------
    // EVENT HANDLER
    // ----------------------------------------------------

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {

        // Apply only to player-placed blocks
        if (!(event.getEntity() instanceof PlayerEntity)) return;

        // Placements by non-player entities have already returned. A block with no registry name
        // cannot be keyed, so the handler lets it through untouched.
        Block placedBlock = event.getPlacedBlock().func_177230_c();
        if (placedBlock.getRegistryName() == null) return;

        // The id has the form namespace:path, e.g. portalmodbetterstuff:hard_light_bridge_emitter,
        // which is the form both lists use.
        String blockId = placedBlock.getRegistryName().toString();

        // Check blocked block
        if (LOCKED_BLOCKS.contains(blockId)) {
            // Exact, case-sensitive match on the full id. The return skips the facing check for a
            // block that is already cancelled.
            event.setCanceled(true);                // cancel placement
            LOGGER.warn("[DevelopmentManager] Prevented placement of blocked block: {}", blockId);
            return;
        }

        // Récupération du facing/horizontal facing si la propriété existe
        String facing = null;
        // Only the first property the state has is read. A state with field_208157_J never has
        // field_208155_H consulted, and a state with neither leaves facing null and is placed
        // normally.
        if (event.getPlacedBlock().func_235901_b_(BlockStateProperties.field_208157_J)) {
            facing = event.getPlacedBlock().func_177229_b(BlockStateProperties.field_208157_J).func_176742_j();
        } else if (event.getPlacedBlock().func_235901_b_(BlockStateProperties.field_208155_H)) {
            facing = event.getPlacedBlock().func_177229_b(BlockStateProperties.field_208155_H).func_176742_j();
        }

        if (facing != null) {
            // Example: the emitter placed facing up gives the key "up
            // portalmodbetterstuff:hard_light_bridge_emitter", which is in LOCKED_FACINGS, so the
            // event is cancelled. The same block with any other facing builds a key not in the
            // list and is placed.
            String key = facing + " " + blockId;
            if (LOCKED_FACINGS.contains(key)) {
                // Placement annulée : le bloc est retiré et l'objet n'est pas consommé
                event.setCanceled(true);
                LOGGER.warn("[DevelopmentManager] Removed block {} because facing '{}' is disabled.", blockId, facing);
            }
        }
    }
}
