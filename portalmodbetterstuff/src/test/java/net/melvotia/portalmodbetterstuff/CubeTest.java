/*
 * Tests the mod's cube entities: summon() spawns one by its registry id on the server world, and
 * onClient() finds the client copy that has the same entity id. The tests check that the name "Big
 * FAT cube" widens the box on both sides, and that a player can stand on a cube until it fizzles.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.entities.TestElementEntity;
import org.junit.jupiter.api.Test;

class CubeTest extends HostTest {

    static Entity summon(String id, BlockPos pos) {
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("portalmodbetterstuff", id));
        // Spawns with reason COMMAND. An unknown id makes getValue return nothing usable, and the
        // call then fails.
        return type.func_220331_a(HOST.world, null, null, pos, SpawnReason.COMMAND, true, false);
    }

    static Entity onClient(Entity e) {
        // Matches the client copy by entity id, which is only there after a host tick has synced
        // it; findFirst().get() throws otherwise.
        return HOST.client.field_71441_e.getEntities().stream().filter(c -> c.func_145782_y() == e.func_145782_y()).findFirst().get();
    }

    @Test
    void cubesNamedFatGetTheirOtherBoxOnServerAndClient() {
        String[] cubes = {"cube", "dirty_storage_cube", "dirty_companion_cube", "dirty_reflection_cube"};
        for (int i = 0; i < cubes.length; i++) {
            // x offsets -3, -1, 1 and 3 for i from 0 to 3 keep the four cubes apart.
            Entity cube = summon(cubes[i], origin.func_177982_a(2 * i - 3, 0, 2));
            cube.func_200203_b(new StringTextComponent("Big FAT cube"));
            // The tick is needed before the client check, so the new name reaches the client
            // world.
            HOST.tick();
            assertEquals(0.98, cube.func_174813_aQ().func_216364_b(), 1e-6, cubes[i]);
            assertEquals(0.98, onClient(cube).func_174813_aQ().func_216364_b(), 1e-6, cubes[i]);
            cube.func_200203_b(new StringTextComponent("cube"));
            // Renaming back shrinks the server box to 0.8 at once, with no tick.
            assertEquals(0.8, cube.func_174813_aQ().func_216364_b(), 1e-6, cubes[i]);
        }
    }

    @Test
    void aCubeCanBeStoodOnUntilItFizzles() {
        TestElementEntity cube = (TestElementEntity) summon("cube", origin.func_177970_e(2));
        player.func_70107_b(cube.func_226277_ct_(), 65.0, cube.func_226281_cx_());
        HOST.tick(5);
        // The player dropped from 65 rests at 64.8, which is on top of the cube.
        assertEquals(64.8, player.func_226278_cu_(), 1e-6);
        cube.startFizzling();
        HOST.tick(5);
        // Once the cube fizzles, the player falls the rest of the way to 64.0.
        assertEquals(64.0, player.func_226278_cu_(), 1e-6);
    }
}
