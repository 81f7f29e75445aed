/*
 * Checks the tooltip lines that item stacks give, flattened to strings that come out here as the
 * translation keys themselves. The elevator is read twice: first with no key held, then with left
 * Control pressed through the host client's key input. A finally block always sends the release,
 * so the key is up for the last check and for later tests even when the second assertion fails.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TooltipTest extends HostTest {

    @Test
    void longTooltipsShowNameAndHintUnlessCtrlIsHeld() {
        // Shared prefix of the tooltip line keys; the name keys use the block. and item. prefixes
        // instead.
        String t = "tooltip.portalmodbetterstuff.";
        assertEquals(Arrays.asList("block.portalmodbetterstuff.elevator", t + "hold_control"), tooltip("elevator"));
        HOST.client.keyInput(GLFW.GLFW_KEY_LEFT_CONTROL, 0, GLFW.GLFW_PRESS, 0);
        try {
            assertEquals(Arrays.asList("block.portalmodbetterstuff.elevator", t + "elevator", t + "elevator_wrench_info",
                    t + "elevator_wrench_use"), tooltip("elevator"));
        } finally {
            HOST.client.keyInput(GLFW.GLFW_KEY_LEFT_CONTROL, 0, GLFW.GLFW_RELEASE, 0);
        }
        // two lines are left whole
        assertEquals(Arrays.asList("item.portalmodbetterstuff.potatos", t + "potatos"), tooltip("potatos"));
    }

    private List<String> tooltip(String itemId) {
        // A fresh one-item stack is asked with the client's field_71439_g as the player and the
        // NORMAL flag, not the ADVANCED one.
        List<ITextComponent> lines = new ItemStack(item(itemId)).func_82840_a(HOST.client.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        return lines.stream().map(ITextComponent::getString).collect(Collectors.toList());
    }
}
