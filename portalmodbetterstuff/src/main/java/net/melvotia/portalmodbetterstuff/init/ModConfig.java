/*
 * Defines the mod's config entries inside one named section and builds SPEC from them; ModCommands
 * updates and saves SPEC at runtime. Everything happens in the static block in a fixed order:
 * push, every define, pop, then build. So SPEC is only created after each field holds its value.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue LASER_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue EXCURSION_FUNNEL_CFG;
    public static final ForgeConfigSpec.DoubleValue EXCURSION_FUNNEL_FOV_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue GEL_FIZZLER_BLOCKER;
    // Configuração de texto
    public static final ForgeConfigSpec.ConfigValue<String> RADIO_SONG_TYPE;

    static {
        BUILDER.push("PortalModBetterStuff Configuration");

        LASER_DAMAGE = BUILDER
                .comment("Defines if lasers should deal damage to entities.")
                .define("laserDamage", true);

        EXCURSION_FUNNEL_CFG = BUILDER
                .comment("If true, prevents players from exploiting the Crouch Fly Glitch (CFG) inside the funnel. If false, protection is disabled.")
                .define("excursionFunnelCFG", true);

        // The spec treats a stored number outside 0.05 to 2.5 as invalid; the command argument
        // uses the same limits.
        EXCURSION_FUNNEL_FOV_MULTIPLIER = BUILDER
                .comment("FOV multiplier applied to the player inside an excursion funnel (between 0.05 and 2.5).")
                .defineInRange("excursionFunnelFOVMultiplier", 0.85, 0.05, 2.5);
    
        GEL_FIZZLER_BLOCKER = BUILDER
                .comment("Placeholder or logic for gel drops passing through fizzlers.")
                .define("gelFizzlerBlocker", true);

        // This define accepts any string, so the allowed list in the comment is enforced only by
        // the radioSongType command.
        RADIO_SONG_TYPE = BUILDER
                .comment("Defines the background music loop for the Radio. Allowed values: normal, p1, futur, alt, p2, clean, incompressed, remix, portalmod")
                .define("radioSongType", "normal");

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
