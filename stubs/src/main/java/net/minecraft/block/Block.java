// Stand-in for Minecraft 1.16.5: net.minecraft.block.Block, written from the mod's callers.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import javax.annotation.Nullable;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.IItemProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeBlock;

public class Block extends AbstractBlock implements IItemProvider, IForgeBlock {
    // stateContainer
    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        this.func_206840_a(builder);
        this.field_176227_L = builder.create(BlockState::new);
        this.func_180632_j(this.field_176227_L.func_177621_b());
    }

    // fillStateContainer: subclasses add their properties
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
    }

    // getDefaultState
    public final BlockState func_176223_P() {
        return defaultState;
    }

    // setDefaultState
    protected final void func_180632_j(BlockState state) {
        // Minecraft only stores the state; this check, which throws for a state of another block,
        // exists only in this stub.
        if (state.func_177230_c() != this) throw new IllegalArgumentException(state + " is not a state of " + this);
        this.defaultState = state;
    }

    // getStateForPlacement
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P();
    }

    // onBlockPlacedBy
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // onBlockHarvested
    public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
    }

    // onEntityWalk
    public void func_176199_a(World worldIn, BlockPos pos, Entity entityIn) {
    }

    // animateTick
    public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand) {
    }

    // addInformation
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
    }

    // asItem
    @Override
    public Item func_199767_j() {
        return Item.func_150898_a(this);
    }

    // getTranslationKey
    public String func_149739_a() {
        ResourceLocation id = getRegistryName();
        return id == null ? "block.unregistered" : "block." + id.func_110624_b() + "." + id.func_110623_a();
    }

    // stand-in for the loot table: the block's own item unless it has no drops
    public List<ItemStack> getDrops(BlockState state) {
        if (properties.noDrops || properties.isAir) return Collections.emptyList();
        ItemStack stack = new ItemStack(func_199767_j());
        if (stack.func_190926_b()) return Collections.emptyList();
        List<ItemStack> l = new ArrayList<>();
        l.add(stack);
        return l;
    }

    // makeCuboidShape, in pixels (1/16 block)
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.func_197881_a(new AxisAlignedBB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
    }

    // isOpaque: true when the shape's boxes fill the whole unit cube
    public static boolean func_208062_a(VoxelShape shape) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (AxisAlignedBB box : shape.func_197756_d()) boxes.add(box);
        if (boxes.isEmpty()) return false;
        TreeSet<Double> xs = cuts(), ys = cuts(), zs = cuts();
        for (AxisAlignedBB b : boxes) {
            addCut(xs, b.field_72340_a); addCut(xs, b.field_72336_d);
            addCut(ys, b.field_72338_b); addCut(ys, b.field_72337_e);
            addCut(zs, b.field_72339_c); addCut(zs, b.field_72334_f);
        }
        Double[] ax = xs.toArray(new Double[0]), ay = ys.toArray(new Double[0]), az = zs.toArray(new Double[0]);
        for (int i = 0; i + 1 < ax.length; i++) {
            double mx = (ax[i] + ax[i + 1]) / 2;
            for (int j = 0; j + 1 < ay.length; j++) {
                double my = (ay[j] + ay[j + 1]) / 2;
                for (int k = 0; k + 1 < az.length; k++) {
                    double mz = (az[k] + az[k + 1]) / 2;
                    boolean covered = false;
                    for (AxisAlignedBB b : boxes) {
                        if (mx > b.field_72340_a && mx < b.field_72336_d && my > b.field_72338_b && my < b.field_72337_e
                                && mz > b.field_72339_c && mz < b.field_72334_f) {
                            covered = true;
                            break;
                        }
                    }
                    if (!covered) return false;
                }
            }
        }
        return true;
    }

    private static TreeSet<Double> cuts() {
        TreeSet<Double> s = new TreeSet<>();
        s.add(0.0D);
        s.add(1.0D);
        return s;
    }

    private static void addCut(TreeSet<Double> s, double v) {
        if (v > 0.0D && v < 1.0D) s.add(v);
    }

    @Override
    public String toString() {
        ResourceLocation id = getRegistryName();
        return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }
}
