/*
 * Defines a plain item whose only custom behaviour is one gray translated tooltip line, with no
 * use or interaction logic.
 */
package net.melvotia.portalmodbetterstuff.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class PotatOSItem extends Item {

    public PotatOSItem(Properties properties) {
        super(properties);
    }

    /**
     * Does not call the base tooltip method, so this single line is all that this override adds.
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.potatos").func_240699_a_(TextFormatting.GRAY));
    }
}
