// Stand-in for Minecraft 1.16.5: net.minecraft.block.AbstractBlock, written from the mod's callers.
package net.minecraft.block;

import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    static final VoxelShape FULL_CUBE = VoxelShapes.func_197881_a(new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D));

    // material
    protected final Material field_149764_J;
    protected final boolean canCollide;
    protected final AbstractBlock.Properties properties;

    public AbstractBlock(AbstractBlock.Properties properties) {
        this.properties = properties;
        this.field_149764_J = properties.material;
        this.canCollide = properties.canCollide;
    }

    // asItem
    public abstract Item func_199767_j();

    // onBlockAdded
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    // onReplaced: a tile entity goes with its block
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Forge's version also removes the tile entity when the new state is of the same block but
        // has no tile entity; this stub removes it only when the block changes.
        if (state.hasTileEntity() && !newState.func_203425_a(state.func_177230_c())) {
            worldIn.func_175713_t(pos);
        }
    }

    // neighborChanged
    public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
    }

    // updatePostPlacement
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
        return stateIn;
    }

    // tick (scheduled)
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
    }

    // onEntityCollision
    public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entityIn) {
    }

    // onBlockActivated
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    // getShape
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return FULL_CUBE;
    }

    // getCollisionShape
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Passes the caller's context on, whereas Minecraft calls the state's context-free
        // getShape here, so there the context is not used.
        return canCollide ? func_220053_a(state, worldIn, pos, context) : VoxelShapes.func_197880_a();
    }

    // getWeakPower
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return 0;
    }

    // getStrongPower
    public int func_176211_b(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return 0;
    }

    // canProvidePower
    public boolean func_149744_f(BlockState state) {
        return false;
    }

    // stand-in name for isValidPosition
    public boolean isValidPosition(BlockState state, IWorldReader worldIn, BlockPos pos) {
        return true;
    }

    // rotate
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        return state;
    }

    // mirror
    public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
        return state;
    }

    // isReplaceable: replaceable material, unless the item is this block's own item
    public boolean func_196253_a(BlockState state, BlockItemUseContext useContext) {
        if (!field_149764_J.func_76222_j()) return false;
        ItemStack stack = useContext.func_195996_i();
        return stack.func_190926_b() || stack.func_77973_b() != this.func_199767_j();
    }

    // getAmbientOcclusionLightValue
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return Block.func_208062_a(state.func_196952_d(worldIn, pos)) ? 0.2F : 1.0F;
    }

    // propagatesSkylightDown
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        // Minecraft also requires the state's fluid to be empty before skylight passes down; this
        // stub has no fluid check.
        return !(properties.canOcclude && Block.func_208062_a(state.func_196954_c(reader, pos)));
    }

    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, Map<Property<?>, Comparable<?>> values) {
            super(block, values);
        }

        private BlockState self() {
            return (BlockState) this;
        }

        // getBlock
        public Block func_177230_c() {
            return field_235892_c_;
        }

        // getMaterial
        public Material func_185904_a() {
            return field_235892_c_.field_149764_J;
        }

        // isIn
        public boolean func_203425_a(Block block) {
            return field_235892_c_ == block;
        }

        // isAir
        public boolean func_196958_f() {
            return field_235892_c_.properties.isAir;
        }

        // getLightValue
        public int func_185897_m() {
            return field_235892_c_.properties.lightLevel.applyAsInt(self());
        }

        // rotate
        public BlockState func_185907_a(Rotation rot) {
            return field_235892_c_.func_185499_a(self(), rot);
        }

        // getShape
        public VoxelShape func_196954_c(IBlockReader worldIn, BlockPos pos) {
            return func_215700_a(worldIn, pos, EmptySelectionContext.INSTANCE);
        }

        // getShape(context)
        public VoxelShape func_215700_a(IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return field_235892_c_.func_220053_a(self(), worldIn, pos, context);
        }

        // getCollisionShape
        public VoxelShape func_196952_d(IBlockReader worldIn, BlockPos pos) {
            return func_215685_b(worldIn, pos, EmptySelectionContext.INSTANCE);
        }

        // getCollisionShape(context)
        public VoxelShape func_215685_b(IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return field_235892_c_.func_220071_b(self(), worldIn, pos, context);
        }

        // isReplaceable
        public boolean func_196953_a(BlockItemUseContext useContext) {
            return field_235892_c_.func_196253_a(self(), useContext);
        }

        // isOpaqueCube: occluding block with a full shape
        public boolean func_200015_d(IBlockReader worldIn, BlockPos pos) {
            return field_235892_c_.properties.canOcclude && Block.func_208062_a(func_196954_c(worldIn, pos));
        }

        // isNormalCube (the properties' opaque predicate)
        public boolean func_215686_e(IBlockReader worldIn, BlockPos pos) {
            return field_235892_c_.properties.isOpaque.test(self(), worldIn, pos);
        }

        // full-block collision check
        public boolean func_235785_r_(IBlockReader worldIn, BlockPos pos) {
            return Block.func_208062_a(func_196952_d(worldIn, pos));
        }

        // onBlockActivated
        public ActionResultType func_227031_a_(World worldIn, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
            return field_235892_c_.func_225533_a_(self(), worldIn, hit.func_216350_a(), player, handIn, hit);
        }

        // getWeakPower
        public int func_185911_a(IBlockReader blockAccess, BlockPos pos, Direction side) {
            return field_235892_c_.func_180656_a(self(), blockAccess, pos, side);
        }

        // getStrongPower
        public int func_185893_b(IBlockReader blockAccess, BlockPos pos, Direction side) {
            return field_235892_c_.func_176211_b(self(), blockAccess, pos, side);
        }

        // stand-in name for isValidPosition
        public boolean isValidPosition(IWorldReader worldIn, BlockPos pos) {
            return field_235892_c_.isValidPosition(self(), worldIn, pos);
        }
    }

    public static class Properties {
        Material material;
        /**
         * Only these properties are kept. Minecraft's also include slipperiness, speed and jump
         * factors, random ticking, map colour and a loot table, and none of these has a field
         * here.
         */
        float hardness;
        float resistance;
        boolean canCollide = true;
        boolean canOcclude = true;
        boolean noDrops;
        boolean requiresTool;
        boolean isAir;
        SoundType soundType = SoundType.field_185851_d;
        ToIntFunction<BlockState> lightLevel = state -> 0;
        IPositionPredicate isOpaque = (state, world, pos) ->
                state.func_185904_a().func_76218_k() && Block.func_208062_a(state.func_196952_d(world, pos));
        IPositionPredicate suffocates = (state, world, pos) ->
                state.func_185904_a().func_76230_c() && Block.func_208062_a(state.func_196952_d(world, pos));
        IPositionPredicate blocksVision = suffocates;
        /**
         * Minecraft's default asks instead whether the top face is solid (isSolidSide with
         * Direction.UP) before the light check, not for a solid material with a full collision
         * shape.
         */
        IExtendedPositionPredicate<EntityType<?>> allowsSpawn = (state, world, pos, type) ->
                state.func_185904_a().func_76220_a() && Block.func_208062_a(state.func_196952_d(world, pos)) && state.func_185897_m() < 14;

        private Properties(Material material) {
            this.material = material;
        }

        // create
        public static AbstractBlock.Properties func_200945_a(Material material) {
            return new AbstractBlock.Properties(material);
        }

        // from: a copy of another block's recorded values
        public static AbstractBlock.Properties func_200950_a(AbstractBlock block) {
            Properties src = block.properties;
            Properties p = new Properties(src.material);
            p.hardness = src.hardness;
            p.resistance = src.resistance;
            p.canCollide = src.canCollide;
            p.canOcclude = src.canOcclude;
            p.noDrops = src.noDrops;
            p.requiresTool = src.requiresTool;
            p.isAir = src.isAir;
            p.soundType = src.soundType;
            p.lightLevel = src.lightLevel;
            p.isOpaque = src.isOpaque;
            p.suffocates = src.suffocates;
            p.blocksVision = src.blocksVision;
            p.allowsSpawn = src.allowsSpawn;
            return p;
        }

        // hardnessAndResistance(both)
        public AbstractBlock.Properties func_200943_b(float hardnessAndResistance) {
            return func_200948_a(hardnessAndResistance, hardnessAndResistance);
        }

        // hardnessAndResistance
        public AbstractBlock.Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        // sound
        public AbstractBlock.Properties func_200947_a(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        // doesNotBlockMovement
        public AbstractBlock.Properties func_200942_a() {
            this.canCollide = false;
            this.canOcclude = false;
            return this;
        }

        // noDrops
        public AbstractBlock.Properties func_222380_e() {
            // Minecraft sets the loot table to the empty one here; this stub keeps a flag that its
            // Block.getDrops reads.
            this.noDrops = true;
            return this;
        }

        // notSolid
        public AbstractBlock.Properties func_226896_b_() {
            this.canOcclude = false;
            return this;
        }

        // setAllowsSpawn
        public AbstractBlock.Properties func_235827_a_(IExtendedPositionPredicate<EntityType<?>> predicate) {
            this.allowsSpawn = predicate;
            return this;
        }

        // setOpaque
        public AbstractBlock.Properties func_235828_a_(IPositionPredicate predicate) {
            this.isOpaque = predicate;
            return this;
        }

        // setLightLevel
        public AbstractBlock.Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        // setSuffocates
        public AbstractBlock.Properties func_235842_b_(IPositionPredicate predicate) {
            this.suffocates = predicate;
            return this;
        }

        // setBlocksVision
        public AbstractBlock.Properties func_235847_c_(IPositionPredicate predicate) {
            this.blocksVision = predicate;
            return this;
        }

        // setRequiresTool
        public AbstractBlock.Properties func_235861_h_() {
            this.requiresTool = true;
            return this;
        }

        // stand-in: marks the air block
        AbstractBlock.Properties air() {
            this.isAir = true;
            return this;
        }
    }

    public interface IExtendedPositionPredicate<A> {
        boolean test(BlockState state, IBlockReader reader, BlockPos pos, A value);
    }

    public interface IPositionPredicate {
        boolean test(BlockState state, IBlockReader reader, BlockPos pos);
    }
}
