/*
 * A client-side tooltip listener that only acts on items whose registry namespace is
 * portalmodbetterstuff. When such a tooltip has more than two lines and Control is not held, it
 * keeps the first line and replaces the rest with a gray "hold control" hint. Holding Control
 * leaves the full tooltip in place.
 */
package net.melvotia.portalmodbetterstuff.client;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", value = Dist.CLIENT)
public class TooltipEventHandler {

    @SubscribeEvent
    public static void onItemTooltip(final ItemTooltipEvent event) {
        if(event.getItemStack().func_77973_b().getRegistryName() != null) {
            String modId = event.getItemStack().func_77973_b().getRegistryName().func_110624_b();
            if(modId.equals("portalmodbetterstuff")) {
                List<ITextComponent> tooltip = event.getToolTip();
                
                // Tooltips of two lines or fewer are left as they are. For example, a four-line
                // tooltip without Control shrinks to two lines: the name plus the hint.
                if(tooltip.size() > 2) {
                    if(!Screen.func_231172_r_()) {
                        // The first line is the item name; keep it
                        ITextComponent name = tooltip.get(0);
                        tooltip.clear();
                        tooltip.add(name);
                        
                        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.hold_control")
                            .func_240699_a_(TextFormatting.GRAY));
                    }
                }
            }
        }
    }
}
