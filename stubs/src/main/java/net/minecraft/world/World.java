// Stand-in for Minecraft 1.16.5: net.minecraft.world.World, written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.server.ServerTickList;
import net.minecraft.world.server.ServerWorld;

/**
 * An in-memory world: block states by position (air elsewhere), tile entities, entities, scheduled block ticks
 * and game time. {@link #tick()} advances it by one game tick. Sounds, particles, explosions, drops and block
 * updates sent to clients are recorded in public lists.
 */
public abstract class World implements IWorld {
    // the order neighbours are told of a change (neighborChanged) and updated (updatePostPlacement)
    private static final Direction[] NOTIFY_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final boolean field_72995_K; // isRemote
    public final Random field_73012_v = new Random(); // rand
    public final List<TileEntity> field_147482_g = new ArrayList<>(); // loadedTileEntityList

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final ServerTickList<Block> blockTicks;
    private final WorldBorder worldBorder = new WorldBorder();
    private long gameTime;
    protected long dayTime; // the time of day (0 sunrise, 13000 night), advancing with the game time
    @Nullable
    protected MinecraftServer server;

    // stand-in records a run can read
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
        this.blockTicks = new ServerTickList<>(this::func_82737_E, !isRemote);
    }

    // ---- blocks ----

    public static boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256;
    }

    private static BlockState air() {
        return Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Positions never set, including those outside the build height, read as plain air here;
        // Minecraft gives void air for positions outside the build height.
        return state != null ? state : air();
    }

    public boolean func_201670_d() {
        return field_72995_K;
    }

    // setBlockState; flags: 1 tell neighbours (neighborChanged), 2 send to clients and update neighbours'
    // shapes (updatePostPlacement), 16 no neighbour shape updates, 32 no drops from those updates, 64 moving
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    public boolean setBlockState(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.func_185334_h();
        BlockState old = func_180495_p(pos);
        if (old == state) return false;
        boolean isMoving = (flags & 64) != 0;
        Block oldBlock = old.func_177230_c();
        Block newBlock = state.func_177230_c();
        if (state.func_196958_f()) blocks.remove(pos); else blocks.put(pos, state);

        if (!field_72995_K) {
            oldBlock.func_196243_a(old, this, pos, state, isMoving);
        } else if ((oldBlock != newBlock || !state.hasTileEntity()) && old.hasTileEntity()) {
            func_175713_t(pos);
        }
        if (func_180495_p(pos).func_177230_c() != newBlock) return false;
        if (!field_72995_K) {
            newBlock.func_220082_b(state, this, pos, old, isMoving);
        }
        if (state.hasTileEntity() && func_180495_p(pos) == state && loadedTile(pos) == null) {
            TileEntity te = newBlock.createTileEntity(state, this);
            if (te != null) func_175690_a(pos, te);
        }

        if (func_180495_p(pos) == state) {
            if ((flags & 2) != 0) {
                func_184138_a(pos, old, state, flags);
            }
            // Only the six neighbours are told here, while Minecraft also updates nearby
            // comparators when the new state has comparator input.
            if ((flags & 1) != 0) {
                func_195593_d(pos, oldBlock);
            }
            // This stub updates neighbour shapes only when flag 2 is set; Minecraft runs them
            // whenever flag 16 is clear, and it also does the diagonal updates that redstone wire
            // relies on.
            if ((flags & 2) != 0 && (flags & 16) == 0 && recursionLeft > 0) {
                updateNeighbourShapes(pos, state, flags & ~(1 | 32), recursionLeft - 1);
            }
        }
        return true;
    }

    // each neighbour's updatePostPlacement, with the new state as the facing state; the answer replaces it
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction d : UPDATE_ORDER) {
            BlockPos np = pos.func_177972_a(d);
            BlockState neighbour = func_180495_p(np);
            BlockState updated = neighbour.func_177230_c().func_196271_a(neighbour, d.func_176734_d(), state, this, np, pos);
            if (updated != neighbour) {
                if (updated.func_196958_f()) {
                    if (!field_72995_K) destroyBlock(np, (flags & 32) == 0, recursionLeft);
                } else {
                    setBlockState(np, updated, flags & ~32, recursionLeft);
                }
            }
        }
    }

    // setBlockState with flags 3
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    @Override
    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        return func_180501_a(pos, air(), 3 | (isMoving ? 64 : 0));
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, 512);
    }

    private boolean destroyBlock(BlockPos pos, boolean dropBlock, int recursionLeft) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) return false;
        if (dropBlock) {
            spawnDrops(state, pos);
        }
        // The block always becomes air here, whereas Minecraft leaves the block of the fluid it
        // held (water stays after a waterlogged block) and also plays the block break event.
        return setBlockState(pos, air(), 3, recursionLeft);
    }

    // There are no loot tables here: the block's getDrops (its own item) each become an item entity.
    public void spawnDrops(BlockState state, BlockPos pos) {
        // The doTileDrops game rule is never checked here, while Minecraft drops nothing when that
        // rule is off.
        if (field_72995_K) return;
        for (ItemStack stack : state.func_177230_c().getDrops(state)) {
            if (stack.func_190926_b()) continue;
            drops.add(stack);
            double x = pos.func_177958_n() + 0.5D + jitter();
            double y = pos.func_177956_o() + 0.5D + jitter() - 0.125D;
            double z = pos.func_177952_p() + 0.5D + jitter();
            func_217376_c(new ItemEntity(this, x, y, z, stack.func_77946_l()));
        }
    }

    private double jitter() {
        return field_73012_v.nextDouble() * 0.5D - 0.25D;
    }

    private static int floor(double v) {
        return (int) Math.floor(v);
    }

    // notifyBlockUpdate: sends the block (and its tile) to clients; recorded here
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(pos.func_185334_h());
    }

    // notifyNeighborsOfStateChange: neighborChanged on the six neighbours
    public void func_195593_d(BlockPos pos, Block fromBlock) {
        for (Direction d : NOTIFY_ORDER) {
            neighborChanged(pos.func_177972_a(d), fromBlock, pos);
        }
    }

    public void neighborChanged(BlockPos pos, Block fromBlock, BlockPos fromPos) {
        if (field_72995_K) return;
        BlockState state = func_180495_p(pos);
        state.func_177230_c().func_220069_a(state, this, pos, fromBlock, fromPos, false);
    }

    public WorldBorder func_175723_af() {
        return worldBorder;
    }

    // ---- tile entities ----

    @Nullable
    private TileEntity loadedTile(BlockPos pos) {
        TileEntity te = tileEntities.get(pos);
        if (te != null && te.func_145837_r()) {
            tileEntities.remove(pos);
            field_147482_g.remove(te);
            return null;
        }
        return te;
    }

    // getTileEntity: creates the tile when the block has one and none is there yet
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return null;
        TileEntity te = loadedTile(pos);
        if (te == null) {
            BlockState state = func_180495_p(pos);
            if (state.hasTileEntity()) {
                te = state.func_177230_c().createTileEntity(state, this);
                if (te != null) func_175690_a(pos, te);
            }
        }
        return te;
    }

    // setTileEntity: replaces (and removes) any tile already there
    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        // The tile is stored whatever block stands at pos, while Minecraft's chunk accepts it only
        // when that block has a tile entity.
        if (isOutsideBuildHeight(pos) || te == null || te.func_145837_r()) return;
        pos = pos.func_185334_h();
        TileEntity old = tileEntities.get(pos);
        if (old != null && old != te) {
            old.func_145843_s();
            field_147482_g.remove(old);
        }
        te.setWorldAndPos(this, pos);
        tileEntities.put(pos, te);
        if (!field_147482_g.contains(te)) field_147482_g.add(te);
        te.onLoad();
    }

    // stand-in: the chunk holding pos is saved and loaded again, as on a world reload: the tile is dropped without
    // being removed, and a new one of its type is read from the tag it wrote
    public void reloadTileEntity(BlockPos pos) {
        TileEntity old = tileEntities.remove(pos.func_185334_h());
        if (old == null) return;
        field_147482_g.remove(old);
        TileEntity te = old.func_200662_C().func_200968_a();
        te.func_230337_a_(func_180495_p(pos), old.func_189515_b(new CompoundNBT()));
        func_175690_a(pos, te);
    }

    // removeTileEntity
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    // ---- scheduled ticks, time ----

    public ITickList<Block> func_205220_G_() {
        return blockTicks;
    }

    // getGameTime
    public long func_82737_E() {
        return gameTime;
    }

    // getDayTime
    public long func_72820_D() {
        return dayTime;
    }

    /**
     * One game tick: time advances, due scheduled block ticks run (server only), entities tick (dead ones are
     * removed, the rest collide with the blocks their box overlaps), then ticking tile entities tick.
     */
    public void tick() {
        gameTime++;
        // Day time always advances with the game time here, while Minecraft advances it only when
        // the doDaylightCycle rule is on.
        dayTime++;
        if (this instanceof ServerWorld) {
            for (ServerTickList.Entry<Block> e : blockTicks.takeDue(gameTime)) {
                BlockState state = func_180495_p(e.pos);
                if (state.func_177230_c() == e.target) {
                    e.target.func_225534_a_(state, (ServerWorld) this, e.pos, field_73012_v);
                }
            }
        }
        entities.removeIf(en -> en.field_70128_L);
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.field_70128_L) continue;
            entity.func_70071_h_();
            // Collisions run after each tick of a living entity, whether or not it moved; in
            // Minecraft they run from within the entity's move.
            if (!entity.field_70128_L) doBlockCollisions(entity);
        }
        entities.removeIf(en -> en.field_70128_L);
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (!(te instanceof ITickableTileEntity) || te.func_145837_r() || te.func_145831_w() != this) continue;
            // as in Minecraft, a tile ticks only while its position holds a block its type was built for
            if (te.func_200662_C().isValidBlock(func_180495_p(te.func_174877_v()).func_177230_c())) {
                ((ITickableTileEntity) te).func_73660_a();
            }
        }
    }

    // onEntityCollision of every non-air block whose cell the entity's box overlaps
    public void doBlockCollisions(Entity entity) {
        AxisAlignedBB box = entity.func_174813_aQ();
        int x0 = floor(box.field_72340_a + 0.001D), x1 = floor(box.field_72336_d - 0.001D);
        int y0 = floor(box.field_72338_b + 0.001D), y1 = floor(box.field_72337_e - 0.001D);
        int z0 = floor(box.field_72339_c + 0.001D), z1 = floor(box.field_72334_f - 0.001D);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = func_180495_p(pos);
                    if (!state.func_196958_f()) {
                        state.func_177230_c().func_196262_a(state, this, pos, entity);
                        // The scan stops at the first block that kills the entity, while Minecraft
                        // goes on through the remaining cells.
                        if (entity.field_70128_L) return;
                    }
                }
            }
        }
    }

    // ---- entities ----

    public boolean func_217376_c(Entity entity) {
        // A duplicate is refused by identity here; Minecraft's server world refuses any entity
        // whose UUID is already in use.
        if (entity.field_70128_L || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    // stand-in: the entities in the world
    public List<Entity> getEntities() {
        return Collections.unmodifiableList(entities);
    }

    @Override
    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (predicate == null || predicate.test(e))) {
                found.add(e);
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, @Nullable Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (cls.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box)) {
                T t = cls.cast(e);
                if (predicate == null || predicate.test(t)) found.add(t);
            }
        }
        return found;
    }

    // ---- redstone ----

    // getRedstonePower: the power the block at pos gives out on side `facing`; a normal cube also passes on
    // the strong power it receives
    public int func_175651_c(BlockPos pos, Direction facing) {
        BlockState state = func_180495_p(pos);
        int weak = state.func_185911_a(this, pos, facing);
        return state.func_215686_e(this, pos) ? Math.max(weak, getStrongPower(pos)) : weak;
    }

    // getStrongPower (func_175676_y): strongest strong power the block at pos receives from its neighbours
    public int getStrongPower(BlockPos pos) {
        int power = 0;
        for (Direction d : Direction.values()) {
            BlockPos np = pos.func_177972_a(d);
            BlockState state = func_180495_p(np);
            power = Math.max(power, state.func_185893_b(this, np, d));
            if (power >= 15) return power;
        }
        return power;
    }

    // isBlockPowered
    public boolean func_175640_z(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (func_175651_c(pos.func_177972_a(d), d) > 0) return true;
        }
        return false;
    }

    // ---- sounds, particles, explosions, server ----

    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // The volume is dropped from the record, though in Minecraft it sets how loud the sound is
        // and how far it carries.
        playedSounds.add(new PlayedSound(player, x, y, z, sound, category, pitch));
    }

    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // This stub records a particle with a count of one on either side and drops the speeds;
        // Minecraft's World shows particles only on the client and ignores the call on a server
        // world.
        particles.add(new SpawnedParticle(particle, x, y, z, 1));
    }

    // createExplosion
    public Explosion func_217385_a(@Nullable Entity exploder, double x, double y, double z, float size, Explosion.Mode mode) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size, mode);
        explosion.explode();
        explosions.add(explosion);
        return explosion;
    }

    // getServer
    @Nullable
    public MinecraftServer func_73046_m() {
        return server;
    }

    public static final class PlayedSound {
        @Nullable
        public final PlayerEntity player;
        public final double x, y, z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float pitch;

        public PlayedSound(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float pitch) {
            this.player = player;
            this.x = x;
            this.y = y;
            this.z = z;
            this.sound = sound;
            this.category = category;
            this.pitch = pitch;
        }

        @Override
        public String toString() {
            return "Sound[" + sound + " " + category + " at " + x + "," + y + "," + z + "]";
        }
    }

    public static final class SpawnedParticle {
        public final IParticleData data;
        public final double x, y, z;
        public final int count;

        public SpawnedParticle(IParticleData data, double x, double y, double z, int count) {
            this.data = data;
            this.x = x;
            this.y = y;
            this.z = z;
            this.count = count;
        }

        @Override
        public String toString() {
            return "Particle[" + data.func_197555_a() + " x" + count + " at " + x + "," + y + "," + z + "]";
        }
    }
}
