/*
 * Builds a 2x2 floor or ceiling multiblock that runs a lethal field once a floor grid and a
 * ceiling grid face each other within 39 blocks. Placement writes four pieces, each storing its
 * grid slot (CORNER) and a role (CORNER_ORDER), and role 1 marks a master. The floor master's
 * scheduled tick drives the phases off, light and kill, writing LIGHT_ON and KILL_ON to both
 * grids. During the kill phase the ceiling master ticks every tick to damage living entities
 * between them. Removing any piece breaks its whole grid and switches the facing grid off, and
 * while the field kills the client draws particles in that space.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ElectricFieldBlock extends DirectionalBlock {

    /**
     * Slot of a piece in its 2x2 grid: 1 is the base, 2 is one step along the relative right, 3 is
     * one step forward, and 4 is both. setGridState and the removal logic step back from this
     * value to find slot 1.
     */
    public static final IntegerProperty CORNER = IntegerProperty.func_177719_a("corner", 1, 4);
    /**
     * Role of a piece, kept apart from its slot: only order-1 pieces are found by
     * findOppositeMaster and run tick logic. Floor grids give each slot the same order, while
     * ceiling grids swap slots 1 and 3, making slot 3 the ceiling master.
     */
    public static final IntegerProperty CORNER_ORDER = IntegerProperty.func_177719_a("corner_order", 1, 4);
    /**
     * Phase flags, always written together to all four pieces of a grid: light alone is the
     * warning phase, and light plus kill is the lethal phase.
     */
    public static final BooleanProperty LIGHT_ON = BooleanProperty.func_177716_a("light_on");
    public static final BooleanProperty KILL_ON = BooleanProperty.func_177716_a("kill_on");

    // Hitbox de 4.1 de alto
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0D, 0D, 0D, 16D, 4.1D, 16D);
    /**
     * Used for pieces facing DOWN, which hang under a ceiling, so their box fills the top of the
     * block space from 11.9 to 16. Floor pieces use SHAPE_DOWN.
     */
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0D, 11.9D, 0D, 16D, 16D, 16D);

    public ElectricFieldBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.UP)
                .func_206870_a(CORNER, 1)
                .func_206870_a(CORNER_ORDER, 1)
                .func_206870_a(LIGHT_ON, false)
                .func_206870_a(KILL_ON, false));
    }

    /**
     * Scheduled tick that carries the whole cycle. With both masters linked, the floor master
     * spends 80 ticks off, 80 ticks lit and 220 ticks lethal before turning both grids off again,
     * so one full cycle is 380 ticks.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // A tick can still arrive after the block was replaced, and reading this block's
        // properties from a foreign state would throw.
        if (!state.func_203425_a(this))
            return;

        Direction facing = state.func_177229_b(field_176387_N);
        int order = state.func_177229_b(CORNER_ORDER);

        // Only an order-1 piece facing UP runs the cycle; the order-1 piece facing DOWN runs the
        // damage loop below, and every other piece just has its state written by setGridState.
        if (order == 1 && facing == Direction.UP) {
            BlockPos masterOpposite = findOppositeMaster(world, pos, facing);

            // With no facing master, a grid left mid-cycle is switched off and the search is
            // retried every 40 ticks, so a ceiling grid placed later is picked up without any
            // other event.
            if (masterOpposite == null) {
                if (state.func_177229_b(LIGHT_ON) || state.func_177229_b(KILL_ON)) {
                    setGridState(world, pos, facing, false, false);
                }
                world.func_205220_G_().func_205360_a(pos, this, 40);
                return;
            }

            // Ciclo de sincronización de luz/daño
            boolean light = state.func_177229_b(LIGHT_ON);
            boolean kill = state.func_177229_b(KILL_ON);

            // Off phase: both grids light up as a warning, and the next step comes 80 ticks later.
            if (!light && !kill) {
                updateBothGrids(world, pos, masterOpposite, true, false);
                world.func_205220_G_().func_205360_a(pos, this, 80);
            } else if (light && !kill) {
                // Warning phase over: kill is switched on for the next 220 ticks.
                updateBothGrids(world, pos, masterOpposite, true, true);
                world.func_205220_G_().func_205360_a(pos, this, 220);
                // The ceiling master has its own tick, free for the damage loop of the kill phase.
                world.func_205220_G_().func_205360_a(masterOpposite, this, 1);
            } else {
                // Lethal phase over: both grids go dark and the cycle restarts after 80 ticks. The
                // ceiling master then sees KILL_ON false on its next tick and stops rescheduling
                // itself.
                updateBothGrids(world, pos, masterOpposite, false, false);
                world.func_205220_G_().func_205360_a(pos, this, 80);
            }
        }

        // Daño y Auto-reprogramación para mantener el loop vivo
        if (state.func_177229_b(KILL_ON) && order == 1 && facing == Direction.DOWN) {
            // With facing DOWN the search runs downward to the floor master. Damage is skipped if
            // that master is gone, but the one-tick reschedule still runs while KILL_ON holds.
            BlockPos masterOpposite = findOppositeMaster(world, pos, facing);
            if (masterOpposite != null)
                performFieldDamage(world, pos, masterOpposite);

            // IMPORTANTE: 1 tick después vuelve a ejecutarse este mismo tick programado
            world.func_205220_G_().func_205360_a(pos, this, 1);
        }
    }

    /**
     * Each grid is resolved from its own master's facing, and a position that no longer holds this
     * block is skipped.
     */
    private void updateBothGrids(ServerWorld world, BlockPos m1, BlockPos m2, boolean light, boolean kill) {
        BlockState s1 = world.func_180495_p(m1);
        if (s1.func_203425_a(this))
            setGridState(world, m1, s1.func_177229_b(field_176387_N), light, kill);
        BlockState s2 = world.func_180495_p(m2);
        if (s2.func_203425_a(this))
            setGridState(world, m2, s2.func_177229_b(field_176387_N), light, kill);
    }

    /**
     * The kill box is one block wider than the two masters on each X side. It runs from a quarter
     * above the lower master to three quarters above the upper one, and in Z from the lower value
     * to two past the higher. For masters at (0,64,0) and (0,70,0) that gives X -1..1, Y
     * 64.25..70.75 and Z 0..2.
     */
    private void performFieldDamage(World world, BlockPos master1, BlockPos master2) {

        double minX = Math.min(master1.func_177958_n(), master2.func_177958_n()) - 1.0;

        double minY = Math.min(master1.func_177956_o(), master2.func_177956_o()) + 0.25;

        double minZ = Math.min(master1.func_177952_p(), master2.func_177952_p());

        double maxX = Math.max(master1.func_177958_n(), master2.func_177958_n()) + 1.0;

        double maxY = Math.max(master1.func_177956_o(), master2.func_177956_o()) + 0.75;

        double maxZ = Math.max(master1.func_177952_p(), master2.func_177952_p()) + 2.0;

        AxisAlignedBB killZone = new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);

        // A null excluded entity means every entity in the box is returned; only living ones are
        // damaged.
        List<Entity> entities = world.func_72839_b(null, killZone);

        for (Entity entity : entities) {

            if (entity instanceof LivingEntity) {

                // The amount is far above the health of ordinary mobs and players, so one hit
                // normally kills.
                entity.func_70097_a(DamageSource.field_76376_m, 99999.0F);

            }

        }

    }

    /**
     * Client-only visual for the floor master during the lethal phase: six particles per call at
     * random points in a box matching performFieldDamage. Y runs from the floor master plus 0.25
     * to the ceiling master plus 0.75.
     */
    @OnlyIn(Dist.CLIENT)

    @Override

    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {

        // Solo aparecen partículas si está encendido

        if (state.func_177229_b(KILL_ON) && state.func_177229_b(field_176387_N) == Direction.UP
                && state.func_177229_b(CORNER_ORDER) == 1) {

            BlockPos masterOpposite = findOppositeMaster(world, pos, Direction.UP);

            if (masterOpposite != null) {

                double minX = Math.min(pos.func_177958_n(), masterOpposite.func_177958_n()) - 1.0;

                double maxX = Math.max(pos.func_177958_n(), masterOpposite.func_177958_n()) + 1.0;

                double minZ = Math.min(pos.func_177952_p(), masterOpposite.func_177952_p());

                double maxZ = Math.max(pos.func_177952_p(), masterOpposite.func_177952_p()) + 2.0;

                double minY = pos.func_177956_o() + 0.25;

                double maxY = masterOpposite.func_177956_o() + 0.75;

                // Generar unas pocas partículas por tick
                for (int i = 0; i < 6; i++) {

                    // Calcula una posición XYZ totalmente aleatoria dentro de la caja del campo
                    // eléctrico
                    double pX = minX + (rand.nextDouble() * (maxX - minX));

                    double pY = minY + (rand.nextDouble() * (maxY - minY));

                    double pZ = minZ + (rand.nextDouble() * (maxZ - minZ));

                    // Genera la partícula en esa posición
                    world.func_195594_a(ParticleTypes.field_197590_A, pX, pY, pZ, 0.0D, 0.0D, 0.0D);

                }

            }

        }

    }

    /**
     * Walks up to 39 blocks along facing and returns the first order-1 piece facing the opposite
     * way. Other blocks and pieces with other roles are passed over, so the space between need not
     * be empty; null means none was found.
     */
    @Nullable
    private BlockPos findOppositeMaster(World world, BlockPos masterPos, Direction facing) {
        for (int i = 1; i < 40; i++) {
            BlockPos check = masterPos.func_177967_a(facing, i);
            BlockState state = world.func_180495_p(check);
            if (state.func_203425_a(this) && state.func_177229_b(field_176387_N) == facing.func_176734_d()
                    && state.func_177229_b(CORNER_ORDER) == 1) {
                return check;
            }
        }
        return null;
    }

    /**
     * Once a partner exists, the floor master's tick is scheduled 80 ticks ahead. A floor grid
     * schedules itself and a ceiling grid schedules the found floor master, so either placement
     * order starts the cycle. With no partner nothing is scheduled.
     */
    private void checkAndLinkOpposite(World world, BlockPos pos, Direction facing) {
        BlockPos opposite = findOppositeMaster(world, pos, facing);
        if (opposite != null) {
            if (facing == Direction.UP) {
                world.func_205220_G_().func_205360_a(pos, this, 80);
            } else {
                // Si el máster mira hacia abajo (DOWN), programamos al REMOTO (opposite)
                // para que él lleve el ciclo a través de updateBothGrids
                world.func_205220_G_().func_205360_a(opposite, this, 80);
            }
        }
    }

    /**
     * Resolves the grid containing currentPos and writes the phase flags to all four pieces.
     * Example facing UP (right WEST, forward SOUTH): a CORNER 4 piece at (10,64,10) steps east and
     * north to slot 1 at (11,64,9), giving the grid (11,64,9), (10,64,9), (11,64,10), (10,64,10).
     */
    private void setGridState(World world, BlockPos currentPos, Direction facing, boolean light, boolean kill) {
        BlockState state = world.func_180495_p(currentPos);
        if (!state.func_203425_a(this)) {
            return;
        }

        int currentCorner = state.func_177229_b(CORNER);
        Direction dirRight = getRelativeRight(facing);
        Direction dirForward = getRelativeForward(facing);

        BlockPos corner1Pos = currentPos;
        switch (currentCorner) {
            case 2:
                corner1Pos = currentPos.func_177972_a(dirRight.func_176734_d());
                break;
            case 3:
                corner1Pos = currentPos.func_177972_a(dirForward.func_176734_d());
                break;
            case 4:
                corner1Pos = currentPos.func_177972_a(dirRight.func_176734_d())
                        .func_177972_a(dirForward.func_176734_d());
                break;
        }

        BlockPos[] grid = {
                corner1Pos,
                corner1Pos.func_177972_a(dirRight),
                corner1Pos.func_177972_a(dirForward),
                corner1Pos.func_177972_a(dirRight).func_177972_a(dirForward)
        };

        for (BlockPos p : grid) {
            // Unloaded positions are skipped rather than loaded, and positions no longer holding
            // this block are left alone.
            if (world.func_175707_a(p, p)) {
                BlockState currentBlockState = world.func_180495_p(p);
                if (currentBlockState.func_203425_a(this)) {
                    world.func_180501_a(p, currentBlockState
                            .func_206870_a(LIGHT_ON, light)
                            .func_206870_a(KILL_ON, kill), 3);
                }
            }
        }
    }

    /**
     * Returns WEST for every facing, so both floor and ceiling grids extend west from slot 1.
     */
    private Direction getRelativeRight(Direction facing) {
        if (facing == Direction.DOWN)
            return Direction.WEST;
        return Direction.WEST;
    }

    /**
     * Forward is SOUTH for floor grids and NORTH for ceiling grids, so their grids extend in
     * opposite Z directions from slot 1.
     */
    private Direction getRelativeForward(Direction facing) {
        if (facing == Direction.DOWN)
            return Direction.NORTH;
        return Direction.SOUTH;
    }

    /**
     * Runs after the clicked piece is placed and fills in the other three slots on the server. The
     * state for placement has already checked that those spots were replaceable.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
            ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        if (world.field_72995_K)
            return;

        Direction facing = state.func_177229_b(field_176387_N);
        Direction right = getRelativeRight(facing);
        Direction forward = getRelativeForward(facing);

        BlockPos c1 = pos;
        BlockPos c2 = pos.func_177972_a(right);
        BlockPos c3 = pos.func_177972_a(forward);
        BlockPos c4 = pos.func_177972_a(right).func_177972_a(forward);

        // A ceiling grid makes slot 3 its master and gives the clicked slot-1 piece order 3, so
        // the ceiling master sits one block north of the clicked position.
        if (facing == Direction.DOWN) {
            // 1. Configuramos las piezas satélite (2, 3 y 4) con su orden correcto
            world.func_180501_a(c2, state.func_206870_a(field_176387_N, facing)
                    .func_206870_a(CORNER, 2)
                    .func_206870_a(CORNER_ORDER, 2), 3);

            world.func_180501_a(c3, state.func_206870_a(field_176387_N, facing)
                    .func_206870_a(CORNER, 3)
                    .func_206870_a(CORNER_ORDER, 1), 3); // <--- Forzamos a que sea el Remoto/Máster

            world.func_180501_a(c4, state.func_206870_a(field_176387_N, facing)
                    .func_206870_a(CORNER, 4)
                    .func_206870_a(CORNER_ORDER, 4), 3);

            // 2. Configuramos la pieza 1 (La que pusiste tú con el clic)
            // La asignamos con orden 3
            world.func_180501_a(c1, state.func_206870_a(CORNER, 1)
                    .func_206870_a(CORNER_ORDER, 3), 3); // <--- No es el Remoto

            // 3. Buscamos el Máster de abajo (que ahora es la pieza c3)
            checkAndLinkOpposite(world, c3, facing);

        } else {
            world.func_180501_a(c2, state.func_206870_a(field_176387_N, facing).func_206870_a(CORNER, 2)
                    .func_206870_a(CORNER_ORDER, 2), 3);
            world.func_180501_a(c3, state.func_206870_a(field_176387_N, facing).func_206870_a(CORNER, 3)
                    .func_206870_a(CORNER_ORDER, 3), 3);
            world.func_180501_a(c4, state.func_206870_a(field_176387_N, facing).func_206870_a(CORNER, 4)
                    .func_206870_a(CORNER_ORDER, 4), 3);

            // The clicked floor piece stays the master; its first tick was already scheduled when
            // it was added, and this call also schedules it when a ceiling master is in range.
            checkAndLinkOpposite(world, c1, facing);
        }
    }

    /**
     * When a piece turns into a different block, its whole grid is broken with drops, and on the
     * server the facing grid is sent the off state.
     */
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Changes to another state of this same block, such as the phase writes, do not count as
        // removal.
        if (!state.func_203425_a(newState.func_177230_c())) {
            Direction facing = state.func_177229_b(field_176387_N);
            int corner = state.func_177229_b(CORNER);
            Direction dirRight = getRelativeRight(facing);
            Direction dirForward = getRelativeForward(facing);

            BlockPos corner1Pos = pos;
            switch (corner) {
                case 2:
                    corner1Pos = pos.func_177972_a(dirRight.func_176734_d());
                    break;
                case 3:
                    corner1Pos = pos.func_177972_a(dirForward.func_176734_d());
                    break;
                case 4:
                    corner1Pos = pos.func_177972_a(dirRight.func_176734_d())
                            .func_177972_a(dirForward.func_176734_d());
                    break;
            }

            BlockPos[] positions = {
                    corner1Pos, corner1Pos.func_177972_a(dirRight),
                    corner1Pos.func_177972_a(dirForward), corner1Pos.func_177972_a(dirRight)
                            .func_177972_a(dirForward)
            };

            // Each destroy replaces another piece and re-enters this method. Positions that no
            // longer hold this block are skipped, so the cascade ends once all four pieces are
            // gone.
            for (BlockPos p : positions) {
                if (world.func_175707_a(p, p) && world.func_180495_p(p).func_203425_a(this)) {
                    world.func_175655_b(p, true);
                }
            }

            // The search for the facing master starts from a position derived from this piece's
            // order, not from the piece itself. Switching the partner off also ends a running kill
            // loop, since the ceiling master only reschedules while KILL_ON is set.
            if (!world.field_72995_K) {
                int order = state.func_177229_b(CORNER_ORDER);
                BlockPos logicBase = pos;

                // Si el bloque es parte de un suelo (va hacia abajo), calculamos la esquina
                // base 1
                // para que la lógica busque al Máster correcto.
                if (facing == Direction.DOWN) {
                    switch (order) {
                        case 1:
                            logicBase = corner1Pos.func_177972_a(dirRight).func_177972_a(dirForward);
                            break;
                        case 2:
                            logicBase = corner1Pos;
                            break;
                        case 3:
                            logicBase = corner1Pos.func_177972_a(dirRight);
                            break;
                        case 4:
                            logicBase = corner1Pos.func_177972_a(dirForward);
                            break;
                    }
                } else {
                    // Para paredes, el orden coincide con la posición
                    switch (order) {
                        case 2:
                            logicBase = corner1Pos.func_177972_a(dirRight);
                            break;
                        case 3:
                            logicBase = corner1Pos.func_177972_a(dirForward);
                            break;
                        case 4:
                            logicBase = corner1Pos.func_177972_a(dirRight).func_177972_a(dirForward);
                            break;
                        default:
                            logicBase = corner1Pos;
                            break;
                    }
                }

                BlockPos oppositeMaster = findOppositeMaster(world, logicBase, facing);
                if (oppositeMaster != null) {
                    // Enviamos señal de APAGADO al Máster Remoto/Espejo
                    setGridState(world, oppositeMaster, world.func_180495_p(oppositeMaster).func_177229_b(field_176387_N), false, false);
                }
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    /**
     * Checks only the three extra slots, since the base slot goes through normal placement. The
     * loaded check spans the box from slot 2 to slot 4.
     */
    private boolean canPlaceMultiblock(World world, BlockPos base, Direction facing, BlockItemUseContext context) {
        Direction right = getRelativeRight(facing);
        Direction forward = getRelativeForward(facing);

        BlockPos c2 = base.func_177972_a(right);
        BlockPos c3 = base.func_177972_a(forward);
        BlockPos c4 = base.func_177972_a(right).func_177972_a(forward);

        if (!world.func_175707_a(c2, c4))
            return false;
        return world.func_180495_p(c2).func_196953_a(context) &&
                world.func_180495_p(c3).func_196953_a(context) &&
                world.func_180495_p(c4).func_196953_a(context);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N, CORNER, CORNER_ORDER, LIGHT_ON, KILL_ON);
    }

    /**
     * Starts the cycle for a newly placed floor master. The oldState check keeps the phase writes,
     * which replace this block with itself, from scheduling it again.
     */
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Solo el máster (orden 1) que mira hacia arriba arranca el ciclo
        if (!world.field_72995_K && state.func_177229_b(CORNER_ORDER) == 1
                && state.func_177229_b(field_176387_N) == Direction.UP && !oldState.func_203425_a(this)) {

            // Le damos un delay de 80 ticks para empezar a buscar al máster opuesto
            world.func_205220_G_().func_205360_a(pos, this, 80);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return state.func_177229_b(field_176387_N) == Direction.DOWN ? SHAPE_UP : SHAPE_DOWN;
    }

    /**
     * Adds four translated tooltip lines, all in gray.
     */
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.electric_field").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.electric_field_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.electric_field_death").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.electric_field_death_no").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Only a click on a block's top or bottom face places the grid. Side faces or a blocked 2x2
     * footprint return null, which cancels placement. The facing is the clicked face, so placing
     * onto a floor gives UP and placing onto a ceiling gives DOWN.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction facing = context.func_196000_l();
        if (facing == Direction.UP || facing == Direction.DOWN) {
            BlockPos basePos = context.func_195995_a();
            World world = context.func_195991_k();

            if (canPlaceMultiblock(world, basePos, facing, context)) {
                return this.func_176223_P()
                        .func_206870_a(field_176387_N, facing)
                        .func_206870_a(CORNER, 1)
                        .func_206870_a(CORNER_ORDER, 1);
            }
        }
        return null;
    }
}
