/*
 * Declares the blocks and tile entity types of the portalmodbetterstuff namespace as static
 * RegistryObject handles, queued on two DeferredRegisters whose suppliers build each object only
 * when its registry is filled. Most blocks are instances of dedicated classes configured through
 * chained AbstractBlock.Properties calls. Several decorative pieces are anonymous subclasses
 * defined inline with their own state properties, per-facing shapes and placement state: the
 * aperture glass pane, exit sign, catwalk family, computer screen and box, and elevator. Tile
 * entity type suppliers call get() on block handles declared here, so they rely on the block
 * registry being filled before the tile entity registry. The GlassType enum and the static type
 * and paneled properties feed only the aperture glass pane's states.
 */
package net.melvotia.portalmodbetterstuff.init;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.block.AntlineTransporterBlock;
import net.melvotia.portalmodbetterstuff.block.ApertureGlassBlock;
import net.melvotia.portalmodbetterstuff.block.CabinetBlock;
import net.melvotia.portalmodbetterstuff.block.ClawsBlock;
import net.melvotia.portalmodbetterstuff.block.ClawsCableBlock;
import net.melvotia.portalmodbetterstuff.block.ClipboardBlock;
import net.melvotia.portalmodbetterstuff.block.ConnectionPanelBlock;
import net.melvotia.portalmodbetterstuff.block.CustomStairsBlock;
import net.melvotia.portalmodbetterstuff.block.DeathFizzlerBlock;
import net.melvotia.portalmodbetterstuff.block.DeathFizzlerExtensionBlock;
import net.melvotia.portalmodbetterstuff.block.DecorativePosterBlock;
import net.melvotia.portalmodbetterstuff.block.DeskTableBlock;
import net.melvotia.portalmodbetterstuff.block.DestroyedWallBlock;
import net.melvotia.portalmodbetterstuff.block.DirectionalSignBlock;
import net.melvotia.portalmodbetterstuff.block.ElectricFieldBlock;
import net.melvotia.portalmodbetterstuff.block.ElevatorBlock;
import net.melvotia.portalmodbetterstuff.block.ElevatorExtensionBlock;
import net.melvotia.portalmodbetterstuff.block.ElevatorSupportBlock;
import net.melvotia.portalmodbetterstuff.block.EnergyPelletBlock;
import net.melvotia.portalmodbetterstuff.block.EnergyPelletDummyBlock;
import net.melvotia.portalmodbetterstuff.block.EntranceDoorBlock;
import net.melvotia.portalmodbetterstuff.block.ExcursionFunnelBlock;
import net.melvotia.portalmodbetterstuff.block.GelDropperBlock;
import net.melvotia.portalmodbetterstuff.block.GelDropperExtBlock;
import net.melvotia.portalmodbetterstuff.block.GiantMetalTilesBlock;
import net.melvotia.portalmodbetterstuff.block.GlassPlatformBlock;
import net.melvotia.portalmodbetterstuff.block.HalfLunecastBlock;
import net.melvotia.portalmodbetterstuff.block.HardLightBridgeEmitterBlock;
import net.melvotia.portalmodbetterstuff.block.HardLightBridgeSegmentBlock;
import net.melvotia.portalmodbetterstuff.block.IncineratorClosedBlock;
import net.melvotia.portalmodbetterstuff.block.IncineratorOpenedBlock;
import net.melvotia.portalmodbetterstuff.block.InformationalSignBlock;
import net.melvotia.portalmodbetterstuff.block.LaserBeamBlock;
import net.melvotia.portalmodbetterstuff.block.LaserBlock;
import net.melvotia.portalmodbetterstuff.block.LightFixtureBlock;
import net.melvotia.portalmodbetterstuff.block.LightPanelBaseBlock;
import net.melvotia.portalmodbetterstuff.block.LightPanelTopBlock;
import net.melvotia.portalmodbetterstuff.block.LightVerticalBlock;
import net.melvotia.portalmodbetterstuff.block.LittleTabBlock;
import net.melvotia.portalmodbetterstuff.block.MediumPlatformBeamBlock;
import net.melvotia.portalmodbetterstuff.block.MetalTileCornerBlock;
import net.melvotia.portalmodbetterstuff.block.MetalTilesBlock;
import net.melvotia.portalmodbetterstuff.block.MovingPlatformBeamBlock;
import net.melvotia.portalmodbetterstuff.block.MovingPlatformBlock;
import net.melvotia.portalmodbetterstuff.block.MugBlock;
import net.melvotia.portalmodbetterstuff.block.NeurotoxinEmitterBlock;
import net.melvotia.portalmodbetterstuff.block.OfficeChairBlock;
import net.melvotia.portalmodbetterstuff.block.OldLampBlock;
import net.melvotia.portalmodbetterstuff.block.OldSpeakerBlock;
import net.melvotia.portalmodbetterstuff.block.PneumaticTubeBlock;
import net.melvotia.portalmodbetterstuff.block.PortalGunPedestalBlock;
import net.melvotia.portalmodbetterstuff.block.RocketSentryBaseBlock;
import net.melvotia.portalmodbetterstuff.block.SecurityCameraBlock;
import net.melvotia.portalmodbetterstuff.block.SmallMetalTilesBlock;
import net.melvotia.portalmodbetterstuff.block.SmallPneumaticTubeBlock;
import net.melvotia.portalmodbetterstuff.block.SoundGeneratorBlock;
import net.melvotia.portalmodbetterstuff.block.StasisBedBlock;
import net.melvotia.portalmodbetterstuff.block.StasisBedExtensionBlock;
import net.melvotia.portalmodbetterstuff.block.ThermalDiscouragementBeamRelayBlock;
import net.melvotia.portalmodbetterstuff.block.TimerBlock;
import net.melvotia.portalmodbetterstuff.block.ToiletBlock;
import net.melvotia.portalmodbetterstuff.block.TurretRedemptionLineBlock;
import net.melvotia.portalmodbetterstuff.block.WallLightBlock;
import net.melvotia.portalmodbetterstuff.blocks.DecorativeChairBlock;
import net.melvotia.portalmodbetterstuff.blocks.DecorativeClosetBlock;
import net.melvotia.portalmodbetterstuff.blocks.DecorativePaintingBlock;
import net.melvotia.portalmodbetterstuff.blocks.WallpaperBlock;
import net.melvotia.portalmodbetterstuff.tileentity.AntlineTransporterTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.DeathFizzlerTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.DecorativePosterTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.EnergyPelletEmitterTile;
import net.melvotia.portalmodbetterstuff.tileentity.HardLightBridgeEmitterTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.LaserEmitterTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.LightFixtureTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.MovingPlatformBeamTile;
import net.melvotia.portalmodbetterstuff.tileentity.NeurotoxinEmitterTile;
import net.melvotia.portalmodbetterstuff.tileentity.SoundGeneratorTile;
import net.melvotia.portalmodbetterstuff.tileentity.ThermalDiscouragementBeamRelayTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.blocks.FrameBlock;
import net.portalmod.common.sorted.platform.PlatformBlock;

/**
 * Holds only static registrations, with no per-instance state; every handle is public static final
 * so other code reads the same registered objects through these fields.
 */
public class BlockInit {

    /**
     * Private so the holder cannot be instantiated; access goes through the static fields and
     * registerDestroyedPlatform.
     */
    private BlockInit() {}

    /**
     * Every block supplier below is queued here under the portalmodbetterstuff namespace and runs
     * later, when the block registry event fires, so block constructors do not run while this
     * class loads. This field must stay above every register call, because static fields
     * initialise in textual order and an earlier use would find it null.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "portalmodbetterstuff");
    /**
     * Tile entity types go into a separate register with the same namespace; registry names are
     * per registry, so a tile id equal to a block id does not clash.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "portalmodbetterstuff");

    /**
     * The chain pattern used throughout: start from a Material with func_200945_a or copy another
     * block with func_200950_a, then add numeric and SoundType settings; entries differ only in
     * class, id and these arguments.
     */
    public static final RegistryObject<Block> CLIPBOARD = BLOCKS.register("clipboard", () -> new ClipboardBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(0.2F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * The int lambda is evaluated per state: a state whose DeathFizzlerBlock.CONNECTED value is
     * true yields 15, any other yields 0, so the value follows the connection property as it
     * changes.
     */
    public static final RegistryObject<Block> DEATH_FIZZLER = BLOCKS.register("death_fizzler", () -> new DeathFizzlerBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(DeathFizzlerBlock.CONNECTED) ? 15 : 0)));
    /**
     * Bound to exactly the DEATH_FIZZLER block, so only that block can host this tile; the
     * supplier calls DEATH_FIZZLER.get(), which needs the block registry already filled when it
     * runs. Like every tile type here, func_206865_a receives null.
     */
    public static final RegistryObject<TileEntityType<DeathFizzlerTileEntity>> DEATH_FIZZLER_TILE = TILE_ENTITIES.register("death_fizzler_tile", () -> TileEntityType.Builder.func_223042_a(DeathFizzlerTileEntity::new, DEATH_FIZZLER.get()).func_206865_a(null));
    /**
     * Same settings and CONNECTED-based lambda as DEATH_FIZZLER, keyed on
     * DeathFizzlerExtensionBlock.CONNECTED instead, and no tile type is bound to this extension.
     */
    public static final RegistryObject<Block> DEATH_FIZZLER_EXT = BLOCKS.register("death_fizzler_ext", () -> new DeathFizzlerExtensionBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(DeathFizzlerExtensionBlock.CONNECTED) ? 15 : 0)));

    /**
     * No SoundType call is chained for the cable, unlike the transporter and most other metal
     * entries.
     */
    public static final RegistryObject<Block> CLAWS_CABLE = BLOCKS.register("claws_cable", () -> new ClawsCableBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F).func_226896_b_()));

    /**
     * ANTLINE_TRANSPORTER_TILE, registered further down, binds its tile type back to this handle.
     */
    public static final RegistryObject<Block> ANTLINE_TRANSPORTER = BLOCKS.register("antline_transporter", () -> new AntlineTransporterBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.5F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * Lunecast and blackplate stairs are two CustomStairsBlock instances with identical settings;
     * only the registry id tells them apart.
     */
    public static final RegistryObject<Block> LUNECAST_STAIRS = BLOCKS.register("lunecast_stairs", () -> new CustomStairsBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(2.0F).func_200947_a(SoundType.field_185851_d).func_235861_h_()));
    public static final RegistryObject<Block> BLACKPLATE_STAIRS = BLOCKS.register("blackplate_stairs", () -> new CustomStairsBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(2.0F).func_200947_a(SoundType.field_185851_d).func_235861_h_()));

    /**
     * The stasis bed and its extension share one settings chain, passing 3.0 twice to
     * func_200948_a where most entries pass one value to func_200943_b.
     */
    public static final RegistryObject<Block> STASIS_BED_BLOCK = BLOCKS.register("stasis_bed", () -> new StasisBedBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0F, 3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    public static final RegistryObject<Block> STASIS_BED_EXTENSION = BLOCKS.register("stasis_bed_extension", () -> new StasisBedExtensionBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0F, 3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * Metal tile stairs reuse CustomStairsBlock but pass 3.0 and the metal SoundType
     * field_185852_e, while lab wall stairs match the lunecast settings exactly.
     */
    public static final RegistryObject<Block> METAL_TILE_STAIRS = BLOCKS.register("metal_tile_stairs", () -> new CustomStairsBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_235861_h_()));
    public static final RegistryObject<Block> LAB_WALL_STAIRS = BLOCKS.register("lab_wall_stairs", () -> new CustomStairsBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(2.0F).func_200947_a(SoundType.field_185851_d).func_235861_h_()));

    /**
     * Desk table and cabinet both use material field_151575_d and SoundType field_185848_a and
     * differ in the numeric argument, 2.0 against 2.5.
     */
    public static final RegistryObject<Block> DESK_TABLE = BLOCKS.register("desk_table", () -> new DeskTableBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.0F).func_226896_b_().func_200947_a(SoundType.field_185848_a)));
    public static final RegistryObject<Block> CABINET = BLOCKS.register("cabinet", () -> new CabinetBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * Claws add func_235861_h_, which the moving platform beam and turret line beside it omit.
     */
    public static final RegistryObject<Block> CLAWS = BLOCKS.register("claws", () -> new ClawsBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235861_h_()));
    /**
     * MOVING_PLATFORM_BEAM_TILE binds a tile type to this handle near the end of the class.
     */
    public static final RegistryObject<Block> MOVING_PLATFORM_BEAM = BLOCKS.register("moving_platform_beam", () -> new MovingPlatformBeamBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    public static final RegistryObject<Block> TURRET_REDEMPTION_LINE = BLOCKS.register("turret_redemption_line", () -> new TurretRedemptionLineBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /**
     * The three-argument predicate ignores its inputs and returns false for every state, world and
     * position.
     */
    public static final RegistryObject<Block> MOVING_PLATFORM = BLOCKS.register("moving_platform", () -> new MovingPlatformBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_226896_b_().func_235828_a_((state, world, pos) -> false)));

    /**
     * The 0.1 value here is the smallest numeric setting in the file, shared only with the
     * decorative poster.
     */
    public static final RegistryObject<Block> MUG = BLOCKS.register("mug", () -> new MugBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(0.1F).func_200947_a(SoundType.field_185851_d).func_226896_b_()));

    /**
     * SOUND_GENERATOR_TILE is bound to this block further down.
     */
    public static final RegistryObject<Block> SOUND_GENERATOR = BLOCKS.register("sound_generator", () -> new SoundGeneratorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    public static final RegistryObject<Block> DECORATIVE_LITTLE_TAB = BLOCKS.register("decorative_little_tab", () -> new LittleTabBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    public static final RegistryObject<Block> DECORATIVE_TOILET = BLOCKS.register("decorative_toilet", () -> new ToiletBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(1.5F).func_200947_a(SoundType.field_185851_d).func_226896_b_()));

    public static final RegistryObject<Block> TIMER = BLOCKS.register("timer", () -> new TimerBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /**
     * Material field_151592_s and SoundType field_185853_f pair up here and again on both
     * pneumatic tubes.
     */
    public static final RegistryObject<Block> GLASS_PLATFORM = BLOCKS.register("glass_platform", () -> new GlassPlatformBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(2.0F).func_200947_a(SoundType.field_185853_f).func_226896_b_()));

    /**
     * Painting, chair and closet come from the blocks package rather than the block package of
     * most other classes, and all three use the same material and SoundType.
     */
    public static final RegistryObject<Block> DECORATIVE_PAINTING = BLOCKS.register("decorative_painting", () -> new DecorativePaintingBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.0F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    public static final RegistryObject<Block> DECORATIVE_CHAIR = BLOCKS.register("decorative_chair", () -> new DecorativeChairBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(1.5F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    public static final RegistryObject<Block> DECORATIVE_CLOSET = BLOCKS.register("decorative_closet", () -> new DecorativeClosetBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.0F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    /**
     * func_200942_a appears on only four entries: this poster, the old lamp, the laser beam and
     * the elevator support. DECORATIVE_POSTER_TILE is bound to this block.
     */
    public static final RegistryObject<Block> DECORATIVE_POSTER = BLOCKS.register("decorative_poster", () -> new DecorativePosterBlock(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200943_b(0.1F).func_200942_a().func_226896_b_()));

    /**
     * Wallpaper chains no func_226896_b_, unlike the painting and closet registered with the same
     * material.
     */
    public static final RegistryObject<Block> WALLPAPER_BLOCK = BLOCKS.register("wallpaper_block", () -> new WallpaperBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.0F).func_200947_a(SoundType.field_185848_a)));

    /**
     * The (2.0, 6.0) pair passed to func_200948_a is the same one the lab wall and labo floor use.
     */
    public static final RegistryObject<Block> DESTROYED_WALL = BLOCKS.register("destroyed_wall", () -> new DestroyedWallBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 6.0f).func_200947_a(SoundType.field_185851_d)));

    /**
     * A plain Block with no custom class: its settings are copied from Blocks.field_150348_b and
     * then adjusted by the two chained calls.
     */
    public static final RegistryObject<Block> DESK_FLOOR = BLOCKS.register("desk_floor", () -> new Block(AbstractBlock.Properties.func_200950_a(Blocks.field_150348_b).func_200943_b(2.0F).func_200947_a(SoundType.field_185851_d)));

    /**
     * Small, giant and corner tiles chain func_226896_b_ while METAL_TILES does not; the giant
     * tiles pass 3.0 where the others pass 2.0.
     */
    public static final RegistryObject<Block> SMALL_METAL_TILES = BLOCKS.register("small_metal_tiles", () -> new SmallMetalTilesBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_226896_b_()));
    public static final RegistryObject<Block> METAL_TILES = BLOCKS.register("metal_tiles", () -> new MetalTilesBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F)));
    public static final RegistryObject<Block> GIANT_METAL_TILES = BLOCKS.register("giant_metal_tiles", () -> new GiantMetalTilesBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_226896_b_()));
    public static final RegistryObject<Block> METAL_TILE_CORNER = BLOCKS.register("metal_tile_corner", () -> new MetalTileCornerBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_226896_b_()));

    /**
     * Lab wall and labo floor are plain Blocks with identical settings; lab_wall_platform and
     * labo_floor_platform are registered at the end under matching id prefixes.
     */
    public static final RegistryObject<Block> LAB_WALL = BLOCKS.register("lab_wall", () -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 6.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()));
    public static final RegistryObject<Block> LABO_FLOOR = BLOCKS.register("labo_floor", () -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 6.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()));

    /**
     * The electric field passes (3.5, 6.0) and, unlike its metal neighbours, chains no SoundType.
     */
    public static final RegistryObject<Block> ELECTRIC_FIELD = BLOCKS.register("electric_field", () -> new ElectricFieldBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.5f, 6.0f).func_226896_b_()));

    /**
     * Plain and rusty medium beams are two instances of one class with identical settings; the
     * rusty one differs only by id.
     */
    public static final RegistryObject<Block> MEDIUM_PLATFORM_BEAM = BLOCKS.register("medium_platform_beam", () -> new MediumPlatformBeamBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 6.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    public static final RegistryObject<Block> RUSTY_MEDIUM_PLATFORM_BEAM = BLOCKS.register("rusty_medium_platform_beam", () -> new MediumPlatformBeamBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 6.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /**
     * Large beams use the vanilla RotatedPillarBlock directly with no custom class and no
     * func_226896_b_, and again the rusty variant differs only by id.
     */
    public static final RegistryObject<Block> LARGE_PLATFORM_BEAM = BLOCKS.register("large_platform_beam", () -> new RotatedPillarBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 6.0f).func_200947_a(SoundType.field_185852_e)));
    public static final RegistryObject<Block> RUSTY_LARGE_PLATFORM_BEAM = BLOCKS.register("rusty_large_platform_beam", () -> new RotatedPillarBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 6.0f).func_200947_a(SoundType.field_185852_e)));

    /**
     * Blocks.field_150339_S is the template copied by most func_200950_a entries in this class.
     */
    public static final RegistryObject<Block> OLD_SPEAKER = BLOCKS.register("old_speaker", () -> new OldSpeakerBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * Closed and opened incinerators are two separate registrations with identical settings.
     */
    public static final RegistryObject<Block> INCINERATOR_CLOSED = BLOCKS.register("incinerator_closed", () -> new IncineratorClosedBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(5.0F).func_226896_b_()));
    public static final RegistryObject<Block> INCINERATOR_OPENED = BLOCKS.register("incinerator_opened", () -> new IncineratorOpenedBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(5.0F).func_226896_b_()));

    /**
     * The gel dropper and its extension share one settings chain.
     */
    public static final RegistryObject<Block> GEL_DROPPER = BLOCKS.register("gel_dropper", () -> new GelDropperBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_226896_b_()));
    public static final RegistryObject<Block> GEL_DROPPER_EXT = BLOCKS.register("gel_dropper_ext", () -> new GelDropperExtBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_226896_b_()));

    /**
     * Constant 15 for every state, plus two three-argument predicates that return false regardless
     * of state, world or position.
     */
    public static final RegistryObject<Block> LIGHT_VERTICAL = BLOCKS.register("light_vertical", () -> new LightVerticalBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(1.5F, 6.0F).func_235838_a_(state -> 15).func_226896_b_().func_235842_b_((state, world, pos) -> false).func_235847_c_((state, world, pos) -> false)));

    /**
     * Static EnumProperty named type over GlassType; in this file only the aperture glass pane
     * reads or writes it, through its default state, property list, placement and neighbour
     * updates.
     */
    public static final EnumProperty<GlassType> type = EnumProperty.func_177709_a("type", GlassType.class);
    /**
     * Static BooleanProperty named paneled; the pane sets it to false in its default state and on
     * placement, and no code in this file sets it to true.
     */
    public static final BooleanProperty paneled = BooleanProperty.func_177716_a("paneled");

    /**
     * ApertureGlassBlock copying the glass template field_150359_w; it carries none of the pane
     * overrides below.
     */
    public static final RegistryObject<Block> APERTURE_GLASS = BLOCKS.register("aperture_glass", () -> new ApertureGlassBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150359_w).func_226896_b_()));

    /**
     * Registered through a constructor reference, so RocketSentryBaseBlock's no-argument
     * constructor supplies its own settings instead of a chain here.
     */
    public static final RegistryObject<Block> ROCKET_SENTRY_BASE = BLOCKS.register("rocket_sentry_base", RocketSentryBaseBlock::new);

    /**
     * An anonymous ApertureGlassBlock subclass that adds a facing plus the two static properties,
     * a thin shape per facing, and stacking logic that marks a pane BOTTOM when another pane sits
     * above it. Its settings match APERTURE_GLASS, but as a separate instance it is a different
     * block for the identity check in the neighbour update.
     */
    public static final RegistryObject<Block> APERTURE_GLASS_PANE = BLOCKS.register("aperture_glass_pane", () -> new ApertureGlassBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150359_w).func_226896_b_()) {

        {
            // The instance initialiser runs after the ApertureGlassBlock constructor, so this
            // default state of paneled false, type NORMAL and facing NORTH replaces whatever
            // default the parent chose. The three properties set here are exactly the ones
            // declared in func_206840_a below.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(paneled, false).func_206870_a(type, GlassType.NORMAL).func_206870_a(HorizontalBlock.field_185512_D, Direction.NORTH));
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> stateContainer) {
            stateContainer.func_206894_a(paneled, type, HorizontalBlock.field_185512_D);
        }

        // Each shape spans 0 to 16 on two axes and one unit on the third: NORTH and SOUTH differ
        // only in the third and sixth arguments (0 to 1 against 15 to 16), EAST and WEST in the
        // first and fourth.
        private final VoxelShape SHAPE_NORTH = Block.func_208617_a(0, 0, 0, 16, 16, 1);
        private final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0, 0, 15, 16, 16, 16);
        private final VoxelShape SHAPE_EAST = Block.func_208617_a(15, 0, 0, 16, 16, 16);
        private final VoxelShape SHAPE_WEST = Block.func_208617_a(0, 0, 0, 1, 16, 16);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            // The shape depends on facing alone; type and paneled never change it. NORTH shares
            // its branch with default, so any other value falls back to the north slab.
            switch(state.func_177229_b(HorizontalBlock.field_185512_D)) {
                case NORTH: default: return SHAPE_NORTH;
                case SOUTH: return SHAPE_SOUTH;
                case EAST: return SHAPE_EAST;
                case WEST: return SHAPE_WEST;
            }
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // The facing comes from the use context's Direction passed through func_176734_d,
            // while paneled and type are reset to false and NORMAL, so a freshly placed pane
            // starts unstacked before any neighbour update.
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d()).func_206870_a(paneled, false).func_206870_a(type, GlassType.NORMAL);
        }

        @Override
        public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
            // Only the neighbour above affects type. When the state on the UP side belongs to this
            // very block instance the pane becomes BOTTOM; anything else above, including
            // APERTURE_GLASS, sets NORMAL. Example: in a stack of two panes the lower one becomes
            // BOTTOM and the upper one stays NORMAL, since this method never assigns TOP.
            if (facing == Direction.UP) {
                if (facingState.func_177230_c() == this) {
                    return stateIn.func_206870_a(type, GlassType.BOTTOM);
                }
                return stateIn.func_206870_a(type, GlassType.NORMAL);
            }
            // Updates from every other side defer to ApertureGlassBlock, leaving type as it was.
            return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    });

    /**
     * Registers a PlatformBlock under the given id with settings copied from
     * Blocks.field_196828_iC. It uses BLOCKS directly, so static callers must come after BLOCKS is
     * initialised, as the three calls at the end do; passing the same id twice makes a duplicate
     * registration in BLOCKS.
     */
    public static RegistryObject<Block> registerDestroyedPlatform(String idName){
        return BLOCKS.register(idName, () -> new PlatformBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_196828_iC)));
    }

    /**
     * HARD_LIGHT_BRIDGE_EMITTER_TILE is bound to this emitter further down.
     */
    public static final RegistryObject<Block> HARD_LIGHT_BRIDGE_EMITTER = BLOCKS.register("hard_light_bridge_emitter", () -> new HardLightBridgeEmitterBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 6.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /**
     * The segment uses Material field_175972_I, a constant 15 for every state and the (-1.0,
     * 3600000.0) pair also given to the laser beam. It also chains func_222380_e, which no other
     * entry uses.
     */
    public static final RegistryObject<Block> HARD_LIGHT_BRIDGE_SEGMENT = BLOCKS.register("hard_light_bridge_segment", () -> new HardLightBridgeSegmentBlock(AbstractBlock.Properties.func_200945_a(Material.field_175972_I).func_200948_a(-1.0f, 3600000.0f).func_235838_a_(state -> 15).func_226896_b_().func_222380_e()));

    public static final RegistryObject<Block> EXCURSION_FUNNEL = BLOCKS.register("excursion_funnel", () -> new ExcursionFunnelBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * The four-argument predicate returns false for every state, world, position and entity type.
     */
    public static final RegistryObject<Block> PNEUMATIC_TUBE = BLOCKS.register("pneumatic_tube", () -> new PneumaticTubeBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3f).func_200947_a(SoundType.field_185853_f).func_226896_b_().func_235827_a_((state, world, pos, entityType) -> false)));
    /**
     * The small tube passes the pair (2.0, 3.0) where the larger tube passes the single value 0.3.
     */
    public static final RegistryObject<Block> SMALL_PNEUMATIC_TUBE = BLOCKS.register("small_pneumatic_tube", () -> new SmallPneumaticTubeBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200948_a(2.0f, 3.0f).func_200947_a(SoundType.field_185853_f).func_226896_b_()));

    /**
     * Wall light and both light panel parts share a constant 15 lambda; panel base and top are
     * separate blocks with identical settings.
     */
    public static final RegistryObject<Block> WALL_LIGHT = BLOCKS.register("wall_light", () -> new WallLightBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0f).func_235838_a_(state -> 15).func_226896_b_()));
    public static final RegistryObject<Block> LIGHT_PANEL_BASE = BLOCKS.register("light_panel_base", () -> new LightPanelBaseBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0f).func_235838_a_(state -> 15).func_226896_b_()));
    public static final RegistryObject<Block> LIGHT_PANEL_TOP = BLOCKS.register("light_panel_top", () -> new LightPanelTopBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0f).func_235838_a_(state -> 15).func_226896_b_()));

    /**
     * The old lamp combines glass material, a constant 15 and func_200942_a.
     */
    public static final RegistryObject<Block> OLD_LAMP = BLOCKS.register("old_lamp", () -> new OldLampBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3f).func_235838_a_(state -> 15).func_226896_b_().func_200942_a()));

    /**
     * A plain Block subclass rather than a HorizontalBlock, so it declares the HorizontalBlock
     * facing property itself, defaults to NORTH and picks one of four thin boxes by facing.
     */
    public static final RegistryObject<Block> EXIT_SIGN = BLOCKS.register("exit_sign", () -> new Block(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_()) {

        {
            // Sets facing NORTH as the default; the property exists on this block only because
            // func_206840_a below adds it.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(HorizontalBlock.field_185512_D, Direction.NORTH));
        }

        // Each box is 12 units square (2 to 14) and two deep; the NORTH box sits at 14 to 16 on
        // the third axis, the opposite side from the glass pane's NORTH slab at 0 to 1.
        private final VoxelShape SHAPE_NORTH = Block.func_208617_a(2, 2, 14, 14, 14, 16);
        private final VoxelShape SHAPE_SOUTH = Block.func_208617_a(2, 2, 0, 14, 14, 2);
        private final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 2, 2, 2, 14, 14);
        private final VoxelShape SHAPE_WEST = Block.func_208617_a(14, 2, 2, 16, 14, 14);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            // The same facing switch as the pane, with default sharing NORTH's branch.
            switch(state.func_177229_b(HorizontalBlock.field_185512_D)) {
                case NORTH: default: return SHAPE_NORTH;
                case SOUTH: return SHAPE_SOUTH;
                case EAST: return SHAPE_EAST;
                case WEST: return SHAPE_WEST;
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> state) {
            // The facing is the only property this block adds.
            state.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // The facing comes from the use context's Direction passed through func_176734_d;
            // every directional block defined inline below repeats this expression unchanged.
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * DirectionalSignBlock with the copied iron-template settings and a value of 1.0.
     */
    public static final RegistryObject<Block> EXIT_SIGN_DIRECTION = BLOCKS.register("exit_sign_direction", () -> new DirectionalSignBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_().func_200943_b(1.0f)));

    /**
     * A HorizontalBlock subclass whose shape is a thin floor with railings on two opposite sides;
     * the layout is symmetric, so opposite facings share one cached shape.
     */
    public static final RegistryObject<Block> CATWALK = BLOCKS.register("catwalk", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // The floor is 0.5 thick below y 0 (y from -0.5 to 0) and reaches from -1 to 17 on the
        // first axis, past the 0 to 16 range, to sit under both rails.
        private final VoxelShape FLOOR = Block.func_208617_a(-1, -0.5, 0, 17, 0, 16);

        // Left rail: posts one unit wide at both ends of the third axis (0 to 1 and 15 to 16),
        // with bars at heights 8 to 9 and 15 to 16 spanning the gap from 1 to 15; func_197872_a
        // combines two shapes.
        private final VoxelShape LEFT_POSTS = VoxelShapes.func_197872_a(Block.func_208617_a(-1, 0, 0, -0.5, 16, 1), Block.func_208617_a(-1, 0, 15, -0.5, 16, 16));
        private final VoxelShape LEFT_BARS = VoxelShapes.func_197872_a(Block.func_208617_a(-1, 8, 1, -0.5, 9, 15), Block.func_208617_a(-1, 15, 1, -0.5, 16, 15));

        // The right rail mirrors the left at 16.5 to 17 on the first axis.
        private final VoxelShape RIGHT_POSTS = VoxelShapes.func_197872_a(Block.func_208617_a(16.5, 0, 0, 17, 16, 1), Block.func_208617_a(16.5, 0, 15, 17, 16, 16));
        private final VoxelShape RIGHT_BARS = VoxelShapes.func_197872_a(Block.func_208617_a(16.5, 8, 1, 17, 9, 15), Block.func_208617_a(16.5, 15, 1, 17, 16, 15));

        // NORTH and SOUTH use this union of floor and both rails; func_216384_a takes any number
        // of shapes where func_197872_a takes two.
        private final VoxelShape SHAPE_NS = VoxelShapes.func_216384_a(FLOOR, LEFT_POSTS, LEFT_BARS, RIGHT_POSTS, RIGHT_BARS);

        // The east-west set swaps the first and third axes: the floor spans -1 to 17 on the third
        // axis, and posts and bars sit at -1 to -0.5 and 16.5 to 17 there.
        private final VoxelShape FLOOR_EW = Block.func_208617_a(0, -0.5, -1, 16, 0, 17);
        private final VoxelShape POSTS_EW = VoxelShapes.func_216384_a(Block.func_208617_a(0, 0, -1, 1, 16, -0.5), Block.func_208617_a(15, 0, -1, 16, 16, -0.5), Block.func_208617_a(0, 0, 16.5, 1, 16, 17), Block.func_208617_a(15, 0, 16.5, 16, 16, 17));
        private final VoxelShape BARS_EW = VoxelShapes.func_216384_a(Block.func_208617_a(1, 8, -1, 15, 9, -0.5), Block.func_208617_a(1, 15, -1, 15, 16, -0.5), Block.func_208617_a(1, 8, 16.5, 15, 9, 17), Block.func_208617_a(1, 15, 16.5, 15, 16, 17));
        private final VoxelShape SHAPE_EW = VoxelShapes.func_216384_a(FLOOR_EW, POSTS_EW, BARS_EW);


        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
           // Example: a catwalk with facing EAST or WEST gets SHAPE_EW, whose rails lie at both
           // ends of the third axis; NORTH and SOUTH get SHAPE_NS.
           Direction dir = state.func_177229_b(HorizontalBlock.field_185512_D);
           if (dir == Direction.NORTH || dir == Direction.SOUTH) {
               return SHAPE_NS;
           }
           return SHAPE_EW;
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            // The facing is the only property declared for this catwalk.
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * InformationalSignBlock with metal material and a value of 1.0.
     */
    public static final RegistryObject<Block> INFORMATIONAL_SIGN = BLOCKS.register("informational_sign", () -> new InformationalSignBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_226896_b_()));

    /**
     * A catwalk with a railing on one side only: the floor is fixed per axis pair, and the facing
     * picks which side carries the single wall.
     */
    public static final RegistryObject<Block> CATWALK_MORE_SIDE = BLOCKS.register("catwalk_more_side", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // The floors are offset rather than symmetric: -0.75 to 16.5 on the third axis for NORTH
        // and SOUTH, and on the first axis for EAST and WEST.
        private final VoxelShape FLOOR_NS = Block.func_208617_a(-1, -0.5, -0.75, 17, 0, 16.5);
        private final VoxelShape FLOOR_EW = Block.func_208617_a(-0.75, -0.5, -1, 16.5, 0, 17);

        // Four full-height walls, each 0.5 thick and outside one edge: two across the first axis
        // for NORTH and SOUTH, two across the third for EAST and WEST.
        private final VoxelShape BAR_LEFT_X = Block.func_208617_a(-1, 0, -0.75, -0.5, 16, 16.5);
        private final VoxelShape BAR_RIGHT_X = Block.func_208617_a(16.5, 0, -0.75, 17, 16, 16.5);
        private final VoxelShape BAR_NORTH_Z = Block.func_208617_a(-0.75, 0, -1, 16.5, 16, -0.5);
        private final VoxelShape BAR_SOUTH_Z = Block.func_208617_a(-0.75, 0, 16.5, 16.5, 16, 17);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            Direction dir = state.func_177229_b(HorizontalBlock.field_185512_D);
            
            // NORTH gets BAR_LEFT_X at -1 to -0.5 on the first axis, SOUTH gets BAR_RIGHT_X, EAST
            // gets BAR_NORTH_Z and WEST gets BAR_SOUTH_Z. Unlike CATWALK's cached shapes, these
            // unions are rebuilt on every call, and any other value returns the bare NS floor.
            switch (dir) {
                case NORTH:
                    return VoxelShapes.func_197872_a(FLOOR_NS, BAR_LEFT_X);
                case SOUTH:
                    return VoxelShapes.func_197872_a(FLOOR_NS, BAR_RIGHT_X);
                
                case EAST:
                    return VoxelShapes.func_197872_a(FLOOR_EW, BAR_NORTH_Z);
                case WEST:
                    return VoxelShapes.func_197872_a(FLOOR_EW, BAR_SOUTH_Z);
                default:
                    return FLOOR_NS;
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * A corner piece: the floor plus two walls meeting at one corner, where each facing shares one
     * wall with the next in the order NORTH, EAST, SOUTH, WEST.
     */
    public static final RegistryObject<Block> CATWALK_TURN = BLOCKS.register("catwalk_turn", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        private final VoxelShape FLOOR = Block.func_208617_a(-1, -0.5, -0.75, 17, 0, 16.5);

        // W_NORTH sits at -0.75 to -0.25 and W_SOUTH at 15.5 to 16.5 on the third axis, while
        // W_WEST and W_EAST are 0.5 thick at the first-axis edges.
        private final VoxelShape W_WEST = Block.func_208617_a(-1, 0, -0.75, -0.5, 16, 16.5);
        private final VoxelShape W_NORTH = Block.func_208617_a(-0.5, 0, -0.75, 17, 16, -0.25);
        private final VoxelShape W_EAST = Block.func_208617_a(16.5, 0, -0.75, 17, 16, 16.5);
        private final VoxelShape W_SOUTH = Block.func_208617_a(-0.5, 0, 15.5, 17, 16, 16.5);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            Direction dir = state.func_177229_b(HorizontalBlock.field_185512_D);

            // Each case unions the floor with two walls. Example: EAST yields FLOOR, W_NORTH and
            // W_EAST; SOUTH keeps W_EAST and swaps W_NORTH for W_SOUTH. The shapes are built anew
            // on each call.
            switch(dir) {
                case NORTH:
                    return VoxelShapes.func_216384_a(FLOOR, W_WEST, W_NORTH);
                case EAST:
                    return VoxelShapes.func_216384_a(FLOOR, W_NORTH, W_EAST);
                case SOUTH:
                    return VoxelShapes.func_216384_a(FLOOR, W_EAST, W_SOUTH);
                case WEST:
                    return VoxelShapes.func_216384_a(FLOOR, W_SOUTH, W_WEST);
                default:
                    return FLOOR;
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }


        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * A plain Block with no facing and no added state properties, so every state gets the same
     * thin floor.
     */
    public static final RegistryObject<Block> CATWALK_ALL_WAY = BLOCKS.register("catwalk_all_way", () -> new Block(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // Unlike the other catwalk floors, this one stays within 0 to 16 on both horizontal axes.
        private final VoxelShape SHAPE = Block.func_208617_a(0, -0.5, 0, 16, 0, 16);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return SHAPE;
        }
    });


    /**
     * Stair catwalk: each facing combines a low floor, a raised section from 0.25 to 7.5 high and
     * two full-height side walls.
     */
    public static final RegistryObject<Block> CATWALK_STAIRS = BLOCKS.register("catwalk_stairs", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // For NORTH the floor covers 0 to 9 on the third axis and the raised part 7 to 16,
        // overlapping from 7 to 9; SOUTH swaps those ranges. Side walls sit at -1 to -0.5 and 16.5
        // to 17 on the first axis.
        private final VoxelShape SHAPE_NORTH = VoxelShapes.func_216384_a(Block.func_208617_a(-1, -0.5,  0, 17,  0,   9), Block.func_208617_a(-1, 0.25,  7, 17,  7.50  , 16), Block.func_208617_a(-1, 0, 0, -0.5, 16, 16), Block.func_208617_a(16.5, 0, 0, 17, 16, 16));
        private final VoxelShape SHAPE_SOUTH = VoxelShapes.func_216384_a(Block.func_208617_a(-1, -0.5,  7, 17,  0,  16), Block.func_208617_a(-1, 0.25,  0, 17,  7.50  ,  9), Block.func_208617_a(-1, 0, 0, -0.5, 16, 16), Block.func_208617_a(16.5, 0, 0, 17, 16, 16));

        // EAST and WEST repeat the pattern on the first axis: EAST puts the floor at 7 to 16 and
        // the raised part at 0 to 9, WEST the reverse, with walls at both ends of the third axis.
        private final VoxelShape SHAPE_EAST = VoxelShapes.func_216384_a(Block.func_208617_a(7 , -0.5,  -1, 16,  0,  17), Block.func_208617_a(0  , 0.25,  -1, 9 ,  7.50  ,  17), Block.func_208617_a(0, 0, -1, 16, 16, -0.5), Block.func_208617_a(0, 0, 16.5, 16, 16, 17));
        private final VoxelShape SHAPE_WEST= VoxelShapes.func_216384_a(Block.func_208617_a(0 , -0.5,  -1,  9,  0,  17), Block.func_208617_a(7  , 0.25,  -1, 16,  7.50  ,  17), Block.func_208617_a(0, 0, -1, 16, 16, -0.5), Block.func_208617_a(0, 0, 16.5, 16, 16, 17));


        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            Direction dir = state.func_177229_b(HorizontalBlock.field_185512_D);
            // Any value outside the four cases falls back to the NORTH shape.
            switch(dir) {
                case NORTH:
                    return SHAPE_NORTH;
                case SOUTH:
                    return SHAPE_SOUTH;
                case EAST:
                    return SHAPE_EAST;
                case WEST:
                    return SHAPE_WEST;
                default:
                    return SHAPE_NORTH;
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * Catwalk with a single barrier, where the facing picks one wall from four fixed boxes.
     */
    public static final RegistryObject<Block> CATWALK_ONE_BARRIER = BLOCKS.register("catwalk_one_barrier", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // The floor reaches -1 only on the low end of the first axis and stays 0 to 16 on the
        // third.
        private final VoxelShape FLOOR = Block.func_208617_a(-1, -0.5, 0, 16, 0, 16);

        // WALL_N and WALL_W are 0.5 thick outside the low edges, while WALL_S and WALL_E are 1.5
        // thick, from 15.5 to 17.
        private final VoxelShape WALL_N = Block.func_208617_a(0, 0, -1, 16, 16, -0.5);
        private final VoxelShape WALL_S = Block.func_208617_a(0, 0, 15.5, 16, 16, 17);
        private final VoxelShape WALL_E = Block.func_208617_a(15.5, 0, 0, 17, 16, 16);
        private final VoxelShape WALL_W = Block.func_208617_a(-1, 0, 0, -0.5, 16, 16);
        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            Direction dir = state.func_177229_b(HorizontalBlock.field_185512_D);
            // Each facing takes the wall of the direction before it in the order NORTH, EAST,
            // SOUTH, WEST: NORTH wraps round to WALL_W, EAST takes WALL_N, SOUTH WALL_E, WEST
            // WALL_S.
            switch (dir) {
                case NORTH:
                    return VoxelShapes.func_197872_a(FLOOR, WALL_W);
                case EAST:
                    return VoxelShapes.func_197872_a(FLOOR,WALL_N);
                case SOUTH:
                    return VoxelShapes.func_197872_a(FLOOR,WALL_E);
                case WEST:
                    return VoxelShapes.func_197872_a(FLOOR,WALL_S);
                default:
                    return FLOOR;
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * A directional block whose int lambda returns 13 for every state, the only 13 in the file.
     */
    public static final RegistryObject<Block> COMPUTER_SCREEN = BLOCKS.register("computer_screen", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> 13)) {

        // The box rises to 19, past the 16 top used elsewhere, and is thin on the third axis (5.5
        // to 10.5).
        private final VoxelShape STATIC_SHAPE = Block.func_208617_a(0, 4.5, 5.5, 16, 19, 10.5);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            // The state is ignored, so the stored facing never rotates the box; with facing EAST
            // or WEST the thin side still lies on the third axis.
            return STATIC_SHAPE;
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * A directional block copying the iron template with a value of 4.0.
     */
    public static final RegistryObject<Block> COMPUTER_BOX = BLOCKS.register("computer_box", () -> new HorizontalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(4.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // A centred square box, 3.5 to 12.5 on both horizontal axes and 12 high, so one shape fits
        // every facing.
        private final VoxelShape STATIC_SHAPE = Block.func_208617_a(3.5, 0, 3.5, 12.5, 12, 12.5);

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return STATIC_SHAPE;
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(HorizontalBlock.field_185512_D);
        }

        @Nullable
        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
        }
    });

    /**
     * The pedestal copies the iron template and adds only func_226896_b_.
     */
    public static final RegistryObject<Block> PORTAL_GUN_PEDESTAL = BLOCKS.register("portal_gun_pedestal", () -> new PortalGunPedestalBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_()));

    public static final RegistryObject<Block> SECURITY_CAMERA = BLOCKS.register("security_camera", () -> new SecurityCameraBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    public static final RegistryObject<Block> OFFICE_CHAIR = BLOCKS.register("office_chair", () -> new OfficeChairBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * The connection panel adds func_235861_h_ to the standard metal chain.
     */
    public static final RegistryObject<Block> CONNECTION_PANEL = BLOCKS.register("connection_panel", () -> new ConnectionPanelBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235861_h_()));

    /**
     * The half lunecast passes (1.5, 6.0) and chains no func_226896_b_.
     */
    public static final RegistryObject<Block> HALF_LUNECAST = BLOCKS.register("half_lunecast", () -> new HalfLunecastBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(1.5f, 6.0f).func_200947_a(SoundType.field_185851_d)));

    /**
     * The beam combines func_200942_a, func_226896_b_, the (-1.0, 3600000.0) pair shared with the
     * bridge segment, and a constant 15.
     */
    public static final RegistryObject<Block> LASER_BEAM = BLOCKS.register("laser_beam", () -> new LaserBeamBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200942_a().func_226896_b_().func_200948_a(-1.0f, 3600000.0f).func_235838_a_(state -> 15)));
    /**
     * Emitter and receiver are two LaserBlock instances with identical settings;
     * LASER_EMITTER_TILE binds only the emitter, so the receiver gets no tile type from this file.
     */
    public static final RegistryObject<Block> LASER_EMITTER = BLOCKS.register("laser_emitter", () -> new LaserBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    public static final RegistryObject<Block> LASER_RECEIVER = BLOCKS.register("laser_receiver", () -> new LaserBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0f).func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * The relay's int lambda returns 10 while ThermalDiscouragementBeamRelayBlock.POWERED is true
     * and 0 otherwise; THERMAL_RELAY_TILE is bound to it.
     */
    public static final RegistryObject<Block> THERMAL_DISCOURAGEMENT_BEAM_RELAY = BLOCKS.register("thermal_discouragement_beam_relay", () -> new ThermalDiscouragementBeamRelayBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0f).func_226896_b_().func_235861_h_().func_235838_a_(state -> state.func_177229_b(ThermalDiscouragementBeamRelayBlock.POWERED) ? 10 : 0)));

    /**
     * One EnergyPelletBlock class serves emitter and receiver; the trailing boolean, true for the
     * emitter and false for the receiver, is the only difference, and PELLET_EMITTER_TILE binds to
     * the emitter alone.
     */
    public static final RegistryObject<Block> HIGH_ENERGY_PELLET_EMITTER = BLOCKS.register("high_energy_pellet_emitter", () -> new EnergyPelletBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_226896_b_(), true));
    public static final RegistryObject<Block> HIGH_ENERGY_PELLET_RECEIVER = BLOCKS.register("high_energy_pellet_receiver", () -> new EnergyPelletBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_226896_b_(), false));

    /**
     * Constant 15 for every state; LIGHT_LIGHT_FIXTURE_TILE binds a tile type to this block.
     */
    public static final RegistryObject<Block> LIGHT_FIXTURE = BLOCKS.register("light_fixture", () -> new LightFixtureBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_235838_a_(state -> 15).func_226896_b_()));

    public static final RegistryObject<Block> ENTRANCE_DOOR = BLOCKS.register("entrance_door", () -> new EntranceDoorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(5.0F).func_226896_b_()));


    /**
     * The dummy uses stone-template material field_151576_e with a value of 3.5.
     */
    public static final RegistryObject<Block> ENERGY_PELLET_DUMMY = BLOCKS.register("energy_pellet_dummy", () -> new EnergyPelletDummyBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_226896_b_().func_200943_b(3.5f)));
    public static final RegistryObject<Block> NEUROTOXIN_EMITTER = BLOCKS.register("neurotoxin_emitter", () -> new NeurotoxinEmitterBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_226896_b_().func_200943_b(3f)));
    /**
     * Each tile type below names one block handle and calls get() on it inside its supplier; all
     * those blocks are queued above, so every handle exists by the time tile suppliers run.
     */
    public static final RegistryObject<TileEntityType<NeurotoxinEmitterTile>> NEUROTOXIN_EMITTER_TILE = TILE_ENTITIES.register("neurotoxin_emitter_tile", () -> TileEntityType.Builder.func_223042_a(NeurotoxinEmitterTile::new, NEUROTOXIN_EMITTER.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<EnergyPelletEmitterTile>> PELLET_EMITTER_TILE = TILE_ENTITIES.register("pellet_emitter_tile", () -> TileEntityType.Builder.func_223042_a(EnergyPelletEmitterTile::new, HIGH_ENERGY_PELLET_EMITTER.get()).func_206865_a(null));
    /**
     * Registered as laser_emitter in the tile register; the block of the same id lives in a
     * different registry, so the two do not collide.
     */
    public static final RegistryObject<TileEntityType<LaserEmitterTileEntity>> LASER_EMITTER_TILE = TILE_ENTITIES.register("laser_emitter", () -> TileEntityType.Builder.func_223042_a(LaserEmitterTileEntity::new, LASER_EMITTER.get()).func_206865_a(null));
    /**
     * Bound to the relay block under the id thermal_relay.
     */
    public static final RegistryObject<TileEntityType<ThermalDiscouragementBeamRelayTileEntity>> THERMAL_RELAY_TILE = TILE_ENTITIES.register("thermal_relay", () -> TileEntityType.Builder.func_223042_a(ThermalDiscouragementBeamRelayTileEntity::new, THERMAL_DISCOURAGEMENT_BEAM_RELAY.get()).func_206865_a(null));


    /**
     * The only tile type here bound to a block from the decorative set.
     */
    public static final RegistryObject<TileEntityType<DecorativePosterTileEntity>> DECORATIVE_POSTER_TILE = TILE_ENTITIES.register("decorative_poster_tile", () -> TileEntityType.Builder.func_223042_a(DecorativePosterTileEntity::new, DECORATIVE_POSTER.get()).func_206865_a(null));


    public static final RegistryObject<TileEntityType<HardLightBridgeEmitterTileEntity>> HARD_LIGHT_BRIDGE_EMITTER_TILE = TILE_ENTITIES.register("hard_light_bridge_emitter_tile", () -> TileEntityType.Builder.func_223042_a(HardLightBridgeEmitterTileEntity::new, HARD_LIGHT_BRIDGE_EMITTER.get()).func_206865_a(null));

    /**
     * Three FrameBlock registrations share one copied template; the boolean is false for the plain
     * frame and true for both barred and meshed frames, so those two differ only by id.
     */
    public static final RegistryObject<Block> COLD_IRON_FRAME = BLOCKS.register("cold_iron_frame", () -> new FrameBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_(), false));
    public static final RegistryObject<Block> BARRED_COLD_IRON_FRAME = BLOCKS.register("barred_cold_iron_frame", () -> new FrameBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_(), true));
    public static final RegistryObject<Block> MESHED_COLD_IRON_FRAME = BLOCKS.register("meshed_cold_iron_frame", () -> new FrameBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_226896_b_(), true));

    /**
     * Bound to MOVING_PLATFORM_BEAM registered earlier.
     */
    public static final RegistryObject<TileEntityType<MovingPlatformBeamTile>> MOVING_PLATFORM_BEAM_TILE = TILE_ENTITIES.register("moving_platform_beam_tile", () -> TileEntityType.Builder.func_223042_a(MovingPlatformBeamTile::new, MOVING_PLATFORM_BEAM.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<SoundGeneratorTile>> SOUND_GENERATOR_TILE = TILE_ENTITIES.register("sound_generator_tile", () -> TileEntityType.Builder.func_223042_a(SoundGeneratorTile::new, SOUND_GENERATOR.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<AntlineTransporterTileEntity>> ANTLINE_TRANSPORTER_TILE = TILE_ENTITIES.register("antline_transporter_tile", () -> TileEntityType.Builder.func_223042_a(AntlineTransporterTileEntity::new, ANTLINE_TRANSPORTER.get()).func_206865_a(null));
    /**
     * The field is named LIGHT_LIGHT_FIXTURE_TILE but registered under light_fixture_tile and
     * bound to LIGHT_FIXTURE.
     */
    public static final RegistryObject<TileEntityType<LightFixtureTileEntity>> LIGHT_LIGHT_FIXTURE_TILE = TILE_ENTITIES.register("light_fixture_tile", () -> TileEntityType.Builder.func_223042_a(LightFixtureTileEntity::new, LIGHT_FIXTURE.get()).func_206865_a(null));

    /**
     * An ElevatorBlock subclass that reports a tile entity for every state and creates it from
     * TileEntityInit.ELEVATOR_TILE rather than from a type registered in this class.
     */
    public static final RegistryObject<Block> ELEVATOR = BLOCKS.register("elevator", () -> new ElevatorBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_()) {

        // Returns true regardless of state, so each elevator state is given a tile through
        // createTileEntity.
        @Override
        public boolean hasTileEntity(BlockState state) {
            return true;
        }

        // Builds a fresh tile from the ELEVATOR_TILE type through func_200968_a on every call;
        // nothing is cached here.
        @Override
        public TileEntity createTileEntity(BlockState state, IBlockReader world) {
            return TileEntityInit.ELEVATOR_TILE.get().func_200968_a();
        }
    });
    /**
     * The extension returns a constant 15 for every state.
     */
    public static final RegistryObject<Block> ELEVATOR_EXT = BLOCKS.register("elevator_ext", () -> new ElevatorExtensionBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_235838_a_(state -> 15).func_226896_b_()));
    /**
     * The support adds func_200942_a to the copied iron template.
     */
    public static final RegistryObject<Block> ELEVATOR_SUPPORT = BLOCKS.register("elevator_support", () -> new ElevatorSupportBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S).func_200943_b(2.0F).func_226896_b_().func_200942_a()));

    /**
     * The three platform blocks go through the helper; as static initialisers placed after BLOCKS,
     * they run once BLOCKS exists.
     */
    public static final RegistryObject<Block> LAB_WALL_PLATFORM = registerDestroyedPlatform("lab_wall_platform");
    public static final RegistryObject<Block> LABO_FLOOR_PLATFORM = registerDestroyedPlatform("labo_floor_platform");
    public static final RegistryObject<Block> METAL_TILE_PLATFORM = registerDestroyedPlatform("metal_tile_platform");

    /**
     * Values of the static type property, each carrying a lowercase name.
     */
    public enum GlassType implements IStringSerializable {
        NORMAL("normal"),
        TOP("top"),
        BOTTOM("bottom");
        /**
         * Fixed per constant at construction.
         */
        private final String name;

        GlassType(String sn){
            this.name = sn;
        }

        /**
         * Returns the lowercase name given to the constant, the string IStringSerializable exposes
         * for it; the three names must stay distinct, since each names one value of the type
         * property.
         */
        @Override
        public String func_176610_l() {
            return this.name;
        }
    }




}
