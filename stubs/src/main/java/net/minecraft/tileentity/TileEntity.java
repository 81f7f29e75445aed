// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.TileEntity, written from the mod's callers.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeTileEntity;

public abstract class TileEntity implements IForgeTileEntity {
    private final TileEntityType<?> type;
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f; // removed
    @Nullable
    private BlockState cachedBlockState;

    public TileEntity(TileEntityType<?> type) {
        this.type = type;
    }

    // getType
    public TileEntityType<?> func_200662_C() {
        return type;
    }

    // getWorld
    @Nullable
    public World func_145831_w() {
        return field_145850_b;
    }

    // stand-in: the world sets this when the tile is put at a position
    public void setWorldAndPos(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos.func_185334_h();
    }

    // getPos
    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    // getBlockState: the state at the tile's position, or the one it was read with when not in a world
    public BlockState func_195044_w() {
        if (field_145850_b != null) {
            return field_145850_b.func_180495_p(field_174879_c);
        }
        return cachedBlockState != null ? cachedBlockState : Blocks.field_150350_a.func_176223_P();
    }

    // read
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.cachedBlockState = state;
        if (nbt.func_74764_b("x") && nbt.func_74764_b("y") && nbt.func_74764_b("z")) {
            this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        }
    }

    // write: id, x, y, z
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        return writeInternal(nbt);
    }

    private CompoundNBT writeInternal(CompoundNBT nbt) {
        ResourceLocation id = type.getRegistryName();
        if (id != null) {
            nbt.func_74778_a("id", id.toString());
        }
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    // getUpdatePacket: none unless the tile makes one (then sent to clients on each block update)
    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        return null;
    }

    // getUpdateTag
    public CompoundNBT func_189517_E_() {
        return writeInternal(new CompoundNBT());
    }

    // markDirty
    public void func_70296_d() {
        if (field_145850_b != null) {
            this.cachedBlockState = field_145850_b.func_180495_p(field_174879_c);
        }
    }

    // remove
    public void func_145843_s() {
        this.field_145846_f = true;
    }

    // isRemoved
    public boolean func_145837_r() {
        return field_145846_f;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type.getRegistryName() + " at " + field_174879_c + "]";
    }
}
