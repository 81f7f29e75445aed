// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.BlockStateProperties, written from the mod's callers.
package net.minecraft.state.properties;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.util.Direction;

public class BlockStateProperties {
    public static final BooleanProperty field_208180_g = BooleanProperty.func_177716_a("enabled");   // ENABLED
    public static final BooleanProperty field_208190_q = BooleanProperty.func_177716_a("lit");       // LIT
    public static final BooleanProperty field_208192_s = BooleanProperty.func_177716_a("occupied");  // OCCUPIED
    public static final BooleanProperty field_208193_t = BooleanProperty.func_177716_a("open");      // OPEN
    public static final BooleanProperty field_208194_u = BooleanProperty.func_177716_a("powered");   // POWERED
    public static final BooleanProperty field_208149_B = BooleanProperty.func_177716_a("up");        // UP
    public static final BooleanProperty field_208150_C = BooleanProperty.func_177716_a("down");      // DOWN
    public static final BooleanProperty field_208151_D = BooleanProperty.func_177716_a("north");     // NORTH
    public static final BooleanProperty field_208152_E = BooleanProperty.func_177716_a("east");      // EAST
    public static final BooleanProperty field_208153_F = BooleanProperty.func_177716_a("south");     // SOUTH
    public static final BooleanProperty field_208154_G = BooleanProperty.func_177716_a("west");      // WEST
    // FACING: all six directions
    public static final DirectionProperty field_208155_H = DirectionProperty.func_196962_a("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    // HORIZONTAL_FACING
    public static final DirectionProperty field_208157_J = DirectionProperty.func_177712_a("facing", Direction.Plane.HORIZONTAL);
    // FACE
    public static final EnumProperty<AttachFace> field_208158_K = EnumProperty.func_177709_a("face", AttachFace.class);
}
