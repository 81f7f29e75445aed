/*
 * Renders the mod's entities and tiles on the client into a RecordingBuffer, then checks the
 * recorded textures, vertex positions, colours and light, plus the player model's arm poses and
 * the hand swing. The tests place or summon things on the server side and tick the host. draw then
 * finds the client copy by entity id, and drawClient or drawTile pushes it through the entity or
 * tile dispatcher. texture reads the first textured render type, and assertVertex compares a
 * vertex to within 0.001, packing its colour as 0xRRGGBB.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.RecordingVertexBuilder.Vertex;
import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RecordingBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.BipedModel.ArmPose;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** What the renderers the client setup registered draw, read from the recorded vertices. */
class RendererTest extends HostTest {
    /**
     * This packed light is passed to every entity draw, and it is the light the fizzler field and
     * laser beam vertices must carry. 0xF000F0 puts 0xF0 in both the low and the high 16-bit
     * halves.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    /**
     * This is the client's own player entity, read once when the instance is built. It is separate
     * from player, which the tests give items to and act through.
     */
    private final ClientPlayerEntity me = HOST.client.field_71439_g;

    private Entity summon(String id, BlockPos pos) {
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("portalmodbetterstuff", id));
        // The entity is spawned in the world the tests share, at pos, with SpawnReason.COMMAND.
        return type.func_220331_a(world, null, null, pos, SpawnReason.COMMAND, true, false);
    }

    /** Draws the client's copy of a server entity through the render manager, the camera at its feet. */
    private RecordingBuffer draw(Entity serverEntity) {
        // Server and client copies share an entity id, so this finds the copy a tick has already
        // sent to the client. get() throws if no tick has added it yet, which is why every caller
        // ticks before drawing.
        Entity e = HOST.client.field_71441_e.getEntities().stream()
                .filter(c -> c.func_145782_y() == serverEntity.func_145782_y()).findFirst().get();
        return drawClient(e);
    }

    private static RecordingBuffer drawClient(Entity e) {
        RecordingBuffer buffer = new RecordingBuffer();
        // Position 0, 0, 0 keeps the entity at the camera, with the entity's own yaw and a partial
        // tick of 1.0. The assert requires the dispatcher call to answer true.
        assertTrue(HOST.client.func_175598_ae().func_229084_a_(e, 0, 0, 0, e.field_70177_z, 1.0F, new MatrixStack(), buffer, FULL_BRIGHT));
        return buffer;
    }

    /** Draws the client's tile at pos through the tile renderer dispatcher, the camera at the world origin. */
    private static RecordingBuffer drawTile(BlockPos pos) {
        RecordingBuffer buffer = new RecordingBuffer();
        // No offset is applied to the MatrixStack, so recorded positions are in world coordinates.
        // That is why later checks add the block's own x and z, such as a's x + 0.5.
        assertTrue(TileEntityRendererDispatcher.field_147556_a.func_228850_a_(HOST.client.field_71441_e.func_175625_s(pos), 1.0F, new MatrixStack(), buffer));
        return buffer;
    }

    private static String texture(RecordingBuffer buffer) {
        // This takes the first render type that has a texture and returns only its path part. It
        // throws if no render type has a texture.
        return buffer.getRenderTypes().stream().filter(t -> t.getTexture() != null).findFirst().get().getTexture().func_110623_a();
    }

    private static void assertVertex(Vertex v, double x, double y, double z, int rgb) {
        assertEquals(x, v.x, 1e-3, v.toString());
        assertEquals(y, v.y, 1e-3, v.toString());
        assertEquals(z, v.z, 1e-3, v.toString());
        // Pure green packs as 0 << 16 | 255 << 8 | 0 = 0x00FF00. v.toString() names the failing
        // vertex in the message.
        assertEquals(rgb, v.red << 16 | v.green << 8 | v.blue, v.toString());
    }

    @Test
    void cubesCrabAndGelDropDrawTheirModelWithTheTextureOfTheirTypeOrGel() {
        // Each row is an entity id and the path under textures/entity/ it must draw with. The
        // first four rows are cube types, which also have their geometry checked.
        String[][] entities = {{"cube", "cube/reflection_cube"}, {"dirty_storage_cube", "cube/dirty/dirty_storage_cube"},
                {"dirty_companion_cube", "cube/dirty/dirty_companion_cube"}, {"dirty_reflection_cube", "cube/dirty/dirty_reflection_cube"},
                {"wheatley_crab", "wheatley_crab"}};
        for (int i = 0; i < entities.length; i++) {
            // For i = 0 to 4 the x offsets are -4, -2, 0, 2, 4, so the five entities stand two
            // apart and never overlap.
            Entity e = summon(entities[i][0], origin.func_177982_a(2 * i - 4, 0, 2));
            HOST.tick();
            RecordingBuffer drawn = draw(e);
            assertEquals("textures/entity/" + entities[i][1] + ".png", texture(drawn));
            if (i < 4) { // DirtyCubeModel: one box, 0.8 tall like the cube's hitbox
                List<Vertex> box = drawn.getAllVertices();
                // 24 vertices make one box: 6 faces with 4 corners each.
                assertEquals(24, box.size());
                double low = box.stream().mapToDouble(v -> v.y).min().getAsDouble(), high = box.stream().mapToDouble(v -> v.y).max().getAsDouble();
                assertEquals(0.8, high - low, 1e-3);
            }
        }
        // The drop is built with a gel name, here repulsion, and the expected texture
        // gel_repulsion.png follows that name.
        GelDropEntity drop = new GelDropEntity(world, origin.func_177958_n() + 0.5, 68, origin.func_177952_p() + 0.5, "repulsion");
        world.func_217376_c(drop);
        HOST.tick();
        assertEquals("textures/entity/gel_repulsion.png", texture(draw(drop)));
    }

    @Test
    void radioTextureFollowsItsStateOffOnAndActiveBesideAPedestal() {
        // Placing the radio gives a RadioEntity, which is then found in origin's box.
        place("radio", origin);
        RadioEntity radio = world.func_217357_a(RadioEntity.class, new AxisAlignedBB(origin)).get(0);
        HOST.tick();
        assertEquals("textures/entity/radio/radio_off.png", texture(draw(radio)));
        radio.func_184230_a(player, Hand.MAIN_HAND);
        HOST.tick();
        assertEquals("textures/entity/radio/radio_on.png", texture(draw(radio)));
        // A pedestal east of the radio, after two ticks, takes the texture from on to active.
        place("portal_gun_pedestal", origin.func_177974_f());
        HOST.tick(2);
        assertEquals("textures/entity/radio/radio_active.png", texture(draw(radio)));
    }

    @Test
    void sentryTextureAndLaserColourFollowItsStateAndTheLaserStopsAtThePlayer() {
        BlockPos base = origin.func_177970_e(3);
        place("rocket_sentry_base", base);
        RocketSentryEntity sentry = world.func_217357_a(RocketSentryEntity.class, new AxisAlignedBB(base)).get(0);
        HOST.tick(5);
        // facing the player north; the line leaves the barrel, 17/32 to the sentry's left and 1.15 up, and runs
        // north to the player's front (z -2.2, 5.7 from the sentry) less those 17/32
        float length = 5.7F - 17 / 32F;
        RecordingBuffer idle = draw(sentry);
        assertEquals("textures/entity/rocket_sentry.png", texture(idle));
        // The laser is the two-vertex line in this render type. While the sentry is idle it runs
        // from the barrel to the player in green.
        List<Vertex> laser = idle.getVertices(RenderType.func_228659_m_());
        assertEquals(2, laser.size());
        assertVertex(laser.get(0), -17 / 32F, 1.15, 0, 0x00FF00);
        assertVertex(laser.get(1), -17 / 32F, 1.15, -length, 0x00FF00);

        // RocketSentryTest shows a lock needs at least 40 still ticks. After that, state 1 swaps
        // in the prepared texture and turns the same far vertex orange, 0xFF8000.
        HOST.tick(40);
        assertEquals(1, sentry.getSentryState());
        RecordingBuffer locked = draw(sentry);
        assertEquals("textures/entity/rocket_sentry_prepared.png", texture(locked));
        assertVertex(locked.getVertices(RenderType.func_228659_m_()).get(1), -17 / 32F, 1.15, -length, 0xFF8000);

        // RocketSentryTest shows an unpowered indicator beside the base leaves the sentry not
        // activated. Here that leaves no laser vertices at all.
        place("portalmod:antline_indicator", base.func_177976_e());
        HOST.tick();
        assertTrue(draw(sentry).getVertices(RenderType.func_228659_m_()).isEmpty());
    }

    @Test
    void seatDrawsNothing() {
        place("office_chair", origin);
        // Using the chair with no item ties player.func_184187_bx() to a SeatEntity, as SeatTest
        // checks. Drawing that entity must record no render types.
        use(null, origin, Direction.UP);
        HOST.tick();
        try {
            assertTrue(draw(player.func_184187_bx()).getRenderTypes().isEmpty());
        } finally {
            // This runs in finally so the player is let go from the seat even if the assert fails.
            player.func_184210_p();
        }
    }

    @Test
    void deathFizzlerFieldRunsItsSyncedDistanceAndGoesWhenUnpaired() {
        // a and b end up 6 apart in x, with b to the east, as the field's far vertex shows. Each
        // is placed while the player looks a different way.
        BlockPos a = origin.func_177985_f(3), b = origin.func_177965_g(3);
        look(Direction.WEST);
        place("death_fizzler", a);
        look(Direction.EAST);
        place("death_fizzler", b);
        HOST.tick();
        // The field geometry is picked out by its texture's render type, so anything else the
        // renderer draws is not counted.
        RenderType fieldType = RenderType.func_228642_d_(new ResourceLocation("portalmodbetterstuff", "textures/death_fizzler/death_fizzler_itself.png"));
        List<Vertex> field = drawTile(a).getVertices(fieldType);
        // both faces of a plane through a's centre, 6 blocks east to b's, 1/16 in from the 2 block height
        assertEquals(8, field.size());
        // Worked corners with origin at y 64: vertex 0 is at 64 + 1/16 = 64.0625 on a's centre
        // line, and vertex 2 is at 64 + 2 - 1/16 = 65.9375 and 6 further east. The u of 6.0 there
        // repeats the texture once per block.
        double x = a.func_177958_n() + 0.5, z = a.func_177952_p() + 0.5;
        assertVertex(field.get(0), x, 64.0625, z, 0xFFFFFF);
        assertVertex(field.get(2), x + 6, 65.9375, z, 0xFFFFFF);
        assertEquals(6.0F, field.get(2).u);
        assertTrue(field.stream().allMatch(v -> v.light == FULL_BRIGHT));

        // Breaking b leaves a without a partner, and a's tile then draws nothing at all.
        HOST.breakBlock(player, b);
        HOST.tick();
        assertTrue(drawTile(a).getRenderTypes().isEmpty());
    }

    @Test
    void laserRendererDrawsTheSyncedPathAsRedLines() {
        // The emitter is used on the east face of stone just west of origin. A cube 3 east of
        // origin with yaw 0 turns the beam, and stone at offset (3, 0, 2) ends it.
        stone(origin.func_177976_e());
        use("laser_emitter", origin.func_177976_e(), Direction.EAST);
        Entity cube = summon("cube", origin.func_177965_g(3));
        cube.field_70177_z = 0; // turns the beam south
        stone(origin.func_177982_a(3, 0, 2));
        HOST.tick(2);
        // path: emitter, cube centre 2.625 on, 0.7 south out of the cube, the stone at z 2; each leg a line (drawn twice)
        List<Vertex> beam = drawTile(origin).getVertices(RenderType.func_228659_m_());
        // Three legs, each a two-vertex line recorded twice, give 12 vertices. Index 0 is the
        // emitter end, 1 the cube centre, 5 the end of the leg leaving the cube at z 0.5 + 0.7 =
        // 1.2, and 9 the end at the stone's face, z 2.0.
        assertEquals(12, beam.size());
        // The cube's centre is origin x + 3.5. The beam starts 2.625 before it, at origin x +
        // 0.875.
        double x = origin.func_177958_n() + 3.5;
        assertVertex(beam.get(0), x - 2.625, 64.5, 0.5, 0xFF0000);
        assertVertex(beam.get(1), x, 64.5, 0.5, 0xFF0000);
        assertVertex(beam.get(5), x, 64.5, 1.2, 0xFF0000);
        assertVertex(beam.get(9), x, 64.5, 2.0, 0xFF0000);
        assertTrue(beam.stream().allMatch(v -> v.light == FULL_BRIGHT));
    }

    @Test
    void pedestalDrawsItsStoredItemAboveItTurnedByItsFacing() {
        // The item renderer keeps a list of what it was asked to draw. clear() drops earlier
        // entries, so the empty check sees only the draw of the empty pedestal.
        ItemRenderer items = HOST.client.func_175599_af();
        place("portal_gun_pedestal", origin);
        items.clear();
        drawTile(origin);
        assertTrue(items.getRenderedItems().isEmpty());

        ((PedestalTileEntity) world.func_175625_s(origin)).setStoredItem(new ItemStack(Items.field_151031_f));
        world.func_180501_a(origin, state(origin).func_206870_a(HorizontalBlock.field_185512_D, Direction.EAST), 3);
        drawTile(origin);
        ItemRenderer.RenderedItem drawn = items.getRenderedItems().get(0);
        assertEquals(Items.field_151031_f, drawn.stack.func_77973_b());
        assertEquals(ItemCameraTransforms.TransformType.FIXED, drawn.transformType);
        // 1.45 above the block's centre, at 0.7 size, turned -90 degrees about Y (180 - 270 for east)
        assertEquals(origin.func_177958_n() + 0.5, drawn.pose.get(0, 3), 1e-3);
        assertEquals(65.45, drawn.pose.get(1, 3), 1e-3);
        // For a Y turn of θ at scale s, entry (0,0) is s·cos θ, (0,2) is s·sin θ and (2,0) is
        // -s·sin θ. With θ = -90 and s = 0.7 these are 0, -0.7 and 0.7.
        assertEquals(-0.7, drawn.pose.get(0, 2), 1e-4);
        assertEquals(0.7, drawn.pose.get(2, 0), 1e-4);
        assertEquals(0.0, drawn.pose.get(0, 0), 1e-4);
    }

    @Test
    void paintGunRaisesTheMainArmAsForABow() {
        // The model belongs to the player renderer, so its pose fields are read back after each
        // drawClient.
        PlayerModel<ClientPlayerEntity> model = HOST.client.func_175598_ae().getPlayerRenderer().func_217764_d();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("paint_gun")));
        HOST.tick();
        // With the main hand RIGHT, the bow pose lands in field_187076_m and field_187075_l stays
        // EMPTY. After switching to LEFT, the two fields swap.
        drawClient(me);
        assertEquals(ArmPose.BOW_AND_ARROW, model.field_187076_m);
        assertEquals(ArmPose.EMPTY, model.field_187075_l);
        me.func_184819_a(HandSide.LEFT);
        try {
            drawClient(me);
            assertEquals(ArmPose.BOW_AND_ARROW, model.field_187075_l);
            assertEquals(ArmPose.EMPTY, model.field_187076_m);
        } finally {
            // This runs in finally so the main hand goes back to RIGHT even if an assert fails.
            me.func_184819_a(HandSide.RIGHT);
        }
        // A vanilla item in the same hand gives ITEM, which shows the bow pose comes from the
        // paint gun and not from holding any item.
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151031_f));
        HOST.tick();
        drawClient(me);
        assertEquals(ArmPose.ITEM, model.field_187076_m);
    }

    @Test
    void paintGunHidesTheHandSwing() {
        // First the baseline: with an empty hand, a swing raises field_70733_aJ and sets
        // field_82175_bq, and renderHand leaves both as they are.
        me.func_184609_a(Hand.MAIN_HAND);
        HOST.tick(2);
        HOST.client.renderHand(Hand.MAIN_HAND, 1.0F, new MatrixStack(), new RecordingBuffer(), FULL_BRIGHT);
        assertTrue(me.field_70733_aJ > 0 && me.field_82175_bq, "an empty hand swings");

        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("paint_gun")));
        HOST.tick(5);
        me.func_184609_a(Hand.MAIN_HAND);
        HOST.tick(2);
        assertTrue(me.field_70733_aJ > 0);
        // With the paint gun held, renderHand itself resets both swing values to 0 and the flag to
        // false, and a further tick keeps field_70733_aJ at 0.
        HOST.client.renderHand(Hand.MAIN_HAND, 1.0F, new MatrixStack(), new RecordingBuffer(), FULL_BRIGHT);
        assertEquals(0.0F, me.field_70733_aJ);
        assertEquals(0.0F, me.field_70732_aI);
        assertFalse(me.field_82175_bq);
        HOST.tick();
        assertEquals(0.0F, me.field_70733_aJ);
    }
}
