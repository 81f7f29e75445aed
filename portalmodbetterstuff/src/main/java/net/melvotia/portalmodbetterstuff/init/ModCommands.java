/*
 * Registers the portalmodextraconfig command tree. Each of its four subcommands reads one
 * argument, stores it in a ModConfig value, saves the config spec and reports the new value to the
 * command source in white text. The requirement check sits on the root, so it gates every
 * subcommand. Booleans, and the double limited to 0.05 to 2.5, are checked by their argument types
 * before a handler runs. The song name arrives as any single word and is checked by hand against
 * ALLOWED_SONGS.
 */
package net.melvotia.portalmodbetterstuff.init;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class ModCommands {

    /**
     * Entries are lowercase because the input is lowercased before the lookup. The invalid-value
     * message and the comment on RADIO_SONG_TYPE repeat these names as literal text, so a change
     * here must be copied to both.
     */
    private static final List<String> ALLOWED_SONGS = Arrays.asList(
        "normal", "p1", "futur", "alt", "p2", 
        "clean", "incompressed", "remix", "portalmod"
    );

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("portalmodextraconfig")
                .requires(source -> source.func_197034_c(2)) 
                
                // COMANDO: laserDamage
                .then(Commands.func_197057_a("laserDamage")
                    .then(Commands.func_197056_a("value", BoolArgumentType.bool())
                    .executes(context -> {
                        boolean value = BoolArgumentType.getBool(context, "value");
                        // set only changes the value in memory; the save call after it writes the
                        // spec to its file so the change is kept.
                        ModConfig.LASER_DAMAGE.set(value);
                        ModConfig.SPEC.save(); 
                        context.getSource().func_197030_a(new StringTextComponent("Config laserDamage is now set to: " + value).func_240699_a_(TextFormatting.WHITE), true);
                        // Returning 1 tells Brigadier the command succeeded once.
                        return 1;
                    })))
                    
                // COMANDO: excursionFunnelCFG
                .then(Commands.func_197057_a("excursionFunnelCFG")
                    .then(Commands.func_197056_a("value", BoolArgumentType.bool())
                    .executes(context -> {
                        boolean value = BoolArgumentType.getBool(context, "value");
                        ModConfig.EXCURSION_FUNNEL_CFG.set(value);
                        ModConfig.SPEC.save();
                        context.getSource().func_197030_a(new StringTextComponent("Config excursionFunnelCFG is now set to: " + value).func_240699_a_(TextFormatting.WHITE), true);
                        return 1;
                    })))

                // COMANDO: excursionFunnelFOVMultiplier
                .then(Commands.func_197057_a("excursionFunnelFOVMultiplier")
                    .then(Commands.func_197056_a("value", DoubleArgumentType.doubleArg(0.05, 2.5)) // Aceita decimais (0.05 a 2.5)
                    .executes(context -> {
                        // Values outside 0.05 to 2.5 are already rejected while parsing. Those
                        // bounds equal the defineInRange limits in ModConfig, so set never
                        // receives an out-of-range number.
                        double value = DoubleArgumentType.getDouble(context, "value");
                        ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.set(value);
                        ModConfig.SPEC.save();
                        context.getSource().func_197030_a(new StringTextComponent("Config excursionFunnelFOVMultiplier is now set to: " + value).func_240699_a_(TextFormatting.WHITE), true);
                        return 1;
                    })))

                // COMANDO: radioSongType
                .then(Commands.func_197057_a("radioSongType")
                    .then(Commands.func_197056_a("value", StringArgumentType.word())
                    .executes(context -> {
                        // Lowercasing lets mixed case match, and the lowercased form is what gets
                        // stored: typing Remix saves remix.
                        String value = StringArgumentType.getString(context, "value").toLowerCase();
                        if (ALLOWED_SONGS.contains(value)) {
                            ModConfig.RADIO_SONG_TYPE.set(value);
                            ModConfig.SPEC.save();
                            context.getSource().func_197030_a(new StringTextComponent("Config radioSongType is now set to: " + value).func_240699_a_(TextFormatting.WHITE), true);
                            return 1;
                        } else {
                            context.getSource().func_197021_a(new StringTextComponent("Invalid value! Choose between: normal, p1, futur, alt, p2, clean, incompressed, remix, portalmod").func_240699_a_(TextFormatting.RED));
                            // Returning 0 reports failure, and nothing was set or saved.
                            return 0;
                        }
                    })))
        );
    }
}
