// Stand-in for the net.portalmod mod: its registered blocks, items and entity types (stand-in entry point), written from the mod's callers.
package net.portalmod;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import net.portalmod.common.sorted.antline.timer.TimerBlock;
import net.portalmod.common.sorted.gel.GelBlock;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.common.sorted.turret.TurretEntity;

/**
 * The portal mod's objects this mod relies on. The host calls {@link #register()} once before it
 * constructs the mod: it puts everything into the Forge registries under "portalmod:" and gives the
 * turret its attribute map.
 */
public final class PortalModBlocks {
    public static final String MODID = "portalmod";

    public static final IndicatorBlock ANTLINE_INDICATOR = new IndicatorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F));
    public static final TimerBlock ANTLINE_TIMER = new TimerBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F));
    public static final GelBlock PROPULSION_GEL = new GelBlock(gelProperties(), "propulsion");
    public static final GelBlock REPULSION_GEL = new GelBlock(gelProperties(), "repulsion");

    public static final BlockItem ANTLINE_INDICATOR_ITEM = new BlockItem(ANTLINE_INDICATOR, new Item.Properties());
    public static final BlockItem ANTLINE_TIMER_ITEM = new BlockItem(ANTLINE_TIMER, new Item.Properties());
    public static final BlockItem PROPULSION_GEL_ITEM = new BlockItem(PROPULSION_GEL, new Item.Properties());
    public static final BlockItem REPULSION_GEL_ITEM = new BlockItem(REPULSION_GEL, new Item.Properties());
    public static final PortalGun PORTAL_GUN = new PortalGun(new Item.Properties().func_200917_a(1));

    public static final EntityType<PortalEntity> PORTAL = EntityType.Builder.<PortalEntity>func_220322_a(PortalEntity::new, EntityClassification.MISC)
            .func_220321_a(1.0F, 2.0F).func_206830_a(MODID + ":portal");
    public static final EntityType<TurretEntity> TURRET = EntityType.Builder.<TurretEntity>func_220322_a(TurretEntity::new, EntityClassification.MISC)
            .func_220321_a(0.6F, 1.3F).func_206830_a(MODID + ":turret");

    static {
        ANTLINE_INDICATOR.setRegistryName(MODID, "antline_indicator");
        ANTLINE_TIMER.setRegistryName(MODID, "antline_timer");
        PROPULSION_GEL.setRegistryName(MODID, "propulsion_gel");
        REPULSION_GEL.setRegistryName(MODID, "repulsion_gel");
        ANTLINE_INDICATOR_ITEM.setRegistryName(MODID, "antline_indicator");
        ANTLINE_TIMER_ITEM.setRegistryName(MODID, "antline_timer");
        PROPULSION_GEL_ITEM.setRegistryName(MODID, "propulsion_gel");
        REPULSION_GEL_ITEM.setRegistryName(MODID, "repulsion_gel");
        PORTAL_GUN.setRegistryName(MODID, "portal_gun");
        PORTAL.setRegistryName(MODID, "portal");
        TURRET.setRegistryName(MODID, "turret");
    }

    private static boolean registered;

    private PortalModBlocks() {
    }

    private static AbstractBlock.Properties gelProperties() {
        return AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200942_a().func_226896_b_();
    }

    /** Registers the blocks, items and entity types (and the turret's attributes); later calls do nothing. */
    public static synchronized void register() {
        if (registered) return;
        registered = true;
        ForgeRegistries.BLOCKS.register(ANTLINE_INDICATOR);
        ForgeRegistries.BLOCKS.register(ANTLINE_TIMER);
        ForgeRegistries.BLOCKS.register(PROPULSION_GEL);
        ForgeRegistries.BLOCKS.register(REPULSION_GEL);
        ForgeRegistries.ITEMS.register(ANTLINE_INDICATOR_ITEM);
        ForgeRegistries.ITEMS.register(ANTLINE_TIMER_ITEM);
        ForgeRegistries.ITEMS.register(PROPULSION_GEL_ITEM);
        ForgeRegistries.ITEMS.register(REPULSION_GEL_ITEM);
        ForgeRegistries.ITEMS.register(PORTAL_GUN);
        ForgeRegistries.ENTITIES.register(PORTAL);
        ForgeRegistries.ENTITIES.register(TURRET);
        AttributeModifierMap.put(TURRET, TurretEntity.createAttributes().func_233813_a_());
    }
}
