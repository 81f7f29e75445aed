package net.melvotia.portalmodbetterstuff.entity;

import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Drop that paints a disc of gel of its type across the struck face when it hits a block, then
 * removes itself.
 */
public class GelDropEntity extends ThrowableEntity {
    private static final DataParameter<String> GEL_TYPE = EntityDataManager.func_187226_a(GelDropEntity.class, DataSerializers.field_187194_d);

    public GelDropEntity(EntityType<? extends ThrowableEntity> type, World worldIn) {
        super(type, worldIn);
    }

    public GelDropEntity(World worldIn, double x, double y, double z, String gelType) {
        super(EntityInit.GEL_DROP.get(), x, y, z, worldIn);
        // The type is set after super, so the entry registered in func_70088_a during construction
        // already exists.
        this.setGelType(gelType);
    }

    @Override
    protected void func_70088_a() {
        // The default type is propulsion. Only propulsion, repulsion and conversion map to a
        // block; any other string places nothing.
        this.field_70180_af.func_187214_a(GEL_TYPE, "propulsion");
    }

    public String getGelType() {
        return this.field_70180_af.func_187225_a(GEL_TYPE);
    }

    public void setGelType(String type) {
        this.field_70180_af.func_187227_b(GEL_TYPE, type);
    }

    @Override
    protected float func_70185_h() {
        return 0.05F;
    }

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        // All block changes happen only when field_72995_K is false.
        if (!this.field_70170_p.field_72995_K) {
            net.minecraft.util.math.BlockPos hitPos = result.func_216350_a(); 
            net.minecraft.block.BlockState hitState = this.field_70170_p.func_180495_p(hitPos); 
            
            // --- PROTECCIÓN GOO ---
            if (hitState.func_177230_c().getRegistryName() != null) {
                String hitBlockName = hitState.func_177230_c().getRegistryName().toString();
                // This is a plain substring match, so any registry name containing goo, namespace
                // included, stops the drop without painting.
                if (hitBlockName.contains("goo")) {
                    this.func_70106_y(); // Muere al contacto
                    return; 
                }
            }

            // --- PROTECCIÓN FIZZLER ---
            if (hitState.func_177230_c().getRegistryName() != null) {
                String hitBlockName = hitState.func_177230_c().getRegistryName().toString();
                if (hitBlockName.contains("fizzler")) {
                    boolean fizzlerBlocksGel = net.melvotia.portalmodbetterstuff.init.ModConfig.GEL_FIZZLER_BLOCKER.get();
                    // With the config value false, the method returns without removing the drop,
                    // so it can strike another block later.
                    if (fizzlerBlocksGel) {
                        // Si el config lo activa, morimos sin ensuciar
                        this.func_70106_y();
                    }
                    // Si no, no hacemos nada y el gel sigue volando
                    return;
                }
            }

            Direction hitDirection = result.func_216354_b();
            BlockPos centerPos = hitPos.func_177972_a(hitDirection);

            // dx²+dy² ≤ 4 keeps 13 offsets: five with dx 0, three each for dx ±1 and one each for
            // dx ±2. For example, (2,1) gives 5 and is left out.
            int radius = 2; // Crea un círculo de radio 2 (13 bloques)

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    if (dx * dx + dy * dy <= radius * radius) {
                        
                        BlockPos targetPos;
                        // Calcula la posición correcta en función de la cara donde golpeó
                        if (hitDirection.func_176740_k() == Direction.Axis.Y) {
                            targetPos = centerPos.func_177982_a(dx, 0, dy);
                        } else if (hitDirection.func_176740_k() == Direction.Axis.X) {
                            targetPos = centerPos.func_177982_a(0, dx, dy);
                        } else {
                            targetPos = new BlockPos(centerPos.func_177958_n() + dx, centerPos.func_177956_o() + dy, centerPos.func_177952_p());
                        }

                        net.minecraft.block.BlockState currentState = this.field_70170_p.func_180495_p(targetPos);

                        // --- COMPROBAR SI SOBREESCRIBIMOS O EXPANDIMOS ---
                        boolean isAirOrReplaceable = this.field_70170_p.func_175623_d(targetPos) || currentState.func_185904_a().func_76222_j();
                        boolean isAlreadyGel = false;
                        
                        if (currentState.func_177230_c().getRegistryName() != null) {
                            String blockName = currentState.func_177230_c().getRegistryName().toString();
                            // Any name containing both portalmod and gel counts as gel, which also
                            // matches names in this mod's own namespace.
                            if (blockName.contains("portalmod") && blockName.contains("gel")) {
                                isAlreadyGel = true;
                            }
                        }

                        // Si es aire/reemplazable o ya hay gel, EXPANDIMOS
                        if (isAirOrReplaceable || isAlreadyGel) {
                            // Comprobar el bloque donde se va a pegar para no dejar gel en el aire
                            BlockPos supportPos = targetPos.func_177972_a(hitDirection.func_176734_d());
                            net.minecraft.block.BlockState supportState = this.field_70170_p.func_180495_p(supportPos);
                            
                            // Existing gel is repainted even without support. A new cell needs the
                            // block one step back against the hit direction to pass both
                            // supportState checks, so no gel is left floating.
                            if (isAlreadyGel || (!supportState.func_196958_f() && supportState.func_200015_d(this.field_70170_p, supportPos))) {
                                tryPlaceGel(targetPos, hitDirection, hitDirection.func_176734_d(), currentState, isAlreadyGel);
                            }
                        }
                    }
                }
            }

            // Morir después de esparcirse
            this.func_70106_y();
        }
    }

    // Método auxiliar para aplicar el cambio al bloque interno
    private void tryPlaceGel(BlockPos pos, Direction hitDirection, Direction oppositeDirection, net.minecraft.block.BlockState currentState, boolean isAlreadyGel) {
        // --- BARRERA Y GOO ---
        if (currentState.func_177230_c().getRegistryName() != null) {
            String currentBlockName = currentState.func_177230_c().getRegistryName().toString();
            if (currentBlockName.equals("minecraft:barrier") || currentBlockName.contains("goo")) {
                return; // Intocable
            }
        }

        String type = getGelType();
        String blockRegistryName = "";
        if (type.equals("propulsion")) blockRegistryName = "portalmod:propulsion_gel";
        else if (type.equals("repulsion")) blockRegistryName = "portalmod:repulsion_gel";
        else if (type.equals("conversion")) blockRegistryName = "portalmod_mod:conversion_gel";
        
        // An unrecognised type leaves the name empty, and the cell stays untouched.
        if (!blockRegistryName.isEmpty()) {
            ResourceLocation loc = new ResourceLocation(blockRegistryName);
            net.minecraft.block.Block foreignBlock = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(loc);
            
            // If the named block is not registered, a fallback block for the type is placed
            // instead. Only repulsion reaches the last fallback branch.
            if (foreignBlock != null && foreignBlock != net.minecraft.block.Blocks.field_150350_a) {
                net.minecraft.block.BlockState targetState = foreignBlock.func_176223_P();

                // Conversion gel writes the hit direction into the first of the two direction
                // properties its block has. The second is tried only when the hit axis passes
                // func_176722_c.
                if (type.equals("conversion")) {
                    if (targetState.func_235901_b_(net.minecraft.state.properties.BlockStateProperties.field_208155_H)) {
                        targetState = targetState.func_206870_a(net.minecraft.state.properties.BlockStateProperties.field_208155_H, hitDirection);
                    } else if (targetState.func_235901_b_(net.minecraft.state.properties.BlockStateProperties.field_208157_J) && hitDirection.func_176740_k().func_176722_c()) {
                        targetState = targetState.func_206870_a(net.minecraft.state.properties.BlockStateProperties.field_208157_J, hitDirection);
                    }
                } else {
                    // --- LÓGICA DE EXPANSIÓN ---
                    if (isAlreadyGel && currentState.func_177230_c() == foreignBlock) {
                        // Mantenemos los lados que ya tenía
                        targetState = currentState;
                    }
                    
                    // Le sumamos el lado nuevo
                    net.minecraft.state.BooleanProperty faceProperty = getPropertyForDirection(oppositeDirection);
                    // The face toward the support is added on top of targetState. The same gel
                    // block keeps its earlier faces, while a different gel is replaced by this
                    // type's default state plus this one face.
                    if (faceProperty != null && targetState.func_235901_b_(faceProperty)) {
                        targetState = targetState.func_206870_a(faceProperty, true);
                    }
                }
                
                this.field_70170_p.func_175656_a(pos, targetState);
            } else {
                // Fallbacks
                if (type.equals("propulsion")) this.field_70170_p.func_175656_a(pos, net.minecraft.block.Blocks.field_150340_R.func_176223_P());
                else if (type.equals("conversion")) this.field_70170_p.func_175656_a(pos, net.minecraft.block.Blocks.field_150339_S.func_176223_P());
                else this.field_70170_p.func_175656_a(pos, net.minecraft.block.Blocks.field_150484_ah.func_176223_P());
            }
        }
    }

    // Pequeño método de ayuda para traducir la dirección a la propiedad del Gel
    private net.minecraft.state.BooleanProperty getPropertyForDirection(Direction dir) {
        // Maps a direction to its face property. Direction has only these six values, so the null
        // branch is never reached with a real direction.
        switch (dir) {
            case NORTH: return net.minecraft.state.properties.BlockStateProperties.field_208151_D;
            case SOUTH: return net.minecraft.state.properties.BlockStateProperties.field_208153_F;
            case EAST: return net.minecraft.state.properties.BlockStateProperties.field_208152_E;
            case WEST: return net.minecraft.state.properties.BlockStateProperties.field_208154_G;
            case UP: return net.minecraft.state.properties.BlockStateProperties.field_208149_B;
            case DOWN: return net.minecraft.state.properties.BlockStateProperties.field_208150_C;
            default: return null;
        }
    }    

    @Override
    public IPacket<?> func_213297_N() {
        // Uses the Forge spawning packet so the client can create this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
