/*
 * Declares the mod's sound events as deferred registrations under the portalmodbetterstuff
 * namespace and attaches them to an event bus through register. Each field pairs a registry name
 * with a supplier that builds a SoundEvent whose ResourceLocation uses the same path. No
 * SoundEvent is built when the class loads. The suppliers run only after register has attached
 * SOUNDS to a bus and Forge fires its registry events, and the RegistryObject fields resolve only
 * from then on.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundInit {

    /**
     * The namespace here and the one in every ResourceLocation below are typed separately; if they
     * differed, a sound's registry name and its own location would disagree.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "portalmodbetterstuff");

    //Sound Event Registration
    public static final RegistryObject<SoundEvent> WRENCH_USE = SOUNDS.register("wrench_use", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "wrench_use")));
    /**
     * The path is written twice per entry, once as registry name and once as location path. For
     * example, screwdriver_use becomes portalmodbetterstuff:screwdriver_use in both places, and
     * editing one copy alone splits them.
     */
    public static final RegistryObject<SoundEvent> SCREWDRIVER_USE = SOUNDS.register("screwdriver_use", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "screwdriver_use")));
    public static final RegistryObject<SoundEvent> TEST_MUSIC = SOUNDS.register("test_music", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "test_music")));

    /**
     * Adding a sound follows the same pattern: one new field whose name string and location path
     * match, with nothing else in this class changing.
     */
    public static final RegistryObject<SoundEvent> LASER_SHOOT = SOUNDS.register("laser_shoot", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "laser_shoot")));

    // Pedestal Sound Event Registration
    public static final RegistryObject<SoundEvent> PEDESTAL_TURN = SOUNDS.register("pedestal_rotate", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "pedestal_rotate")));
    /**
     * The field before this one is called PEDESTAL_TURN but registers the path pedestal_rotate.
     * Code refers to the field name, while the registry and any name-based lookup use the path.
     */
    public static final RegistryObject<SoundEvent> PEDESTAL_SHOOT = SOUNDS.register("pedestal_shoot", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "pedestal_shoot")));

    // Entrance Door Sound Event Registration
    public static final RegistryObject<SoundEvent> ENTRANCE_DOOR_OPEN = SOUNDS.register("entrance_door_open", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "entrance_door_open")));
    public static final RegistryObject<SoundEvent> ENTRANCE_DOOR_CLOSE = SOUNDS.register("entrance_door_close", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "entrance_door_close")));

    // Excursion Funnel Sound Event Registration
    public static final RegistryObject<SoundEvent> FUNNEL = SOUNDS.register("funnel", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel")));
    public static final RegistryObject<SoundEvent> FUNNEL_EXIT = SOUNDS.register("funnel_exit", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel_exit")));
    public static final RegistryObject<SoundEvent> FUNNEL_ENTER = SOUNDS.register("funnel_enter", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel_enter")));

    // Funnel Emitter Sound Event Registration
    public static final RegistryObject<SoundEvent> FUNNEL_EMITTER = SOUNDS.register("funnel_emitter", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel_emitter")));
    public static final RegistryObject<SoundEvent> FUNNEL_EMITTER_OFF = SOUNDS.register("funnel_emitter_off", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel_emitter_off")));
    public static final RegistryObject<SoundEvent> FUNNEL_EMITTER_ON = SOUNDS.register("funnel_emitter_on", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel_emitter_on")));

    // Radio Sound Event Registration
    public static final RegistryObject<SoundEvent> RADIO_LOOP = SOUNDS.register("radio_loop", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop")));
    /**
     * These entries only register the radio loops; nothing in this class maps radioSongType config
     * names such as alt or clean to these fields.
     */
    public static final RegistryObject<SoundEvent> RADIO_LOOP_ALT = SOUNDS.register("radio_loop_alt", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop_alt")));
    public static final RegistryObject<SoundEvent> RADIO_LOOP_CLEAN = SOUNDS.register("radio_loop_clean", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop_clean")));
    /**
     * Sits with the radio entries but is registered the same way as the rest, under the path
     * dinosaur1.
     */
    public static final RegistryObject<SoundEvent> DINOSAUR1 = SOUNDS.register("dinosaur1", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "dinosaur1")));
    
    // Elevator Sound Event Registration
    public static final RegistryObject<SoundEvent> ELEVATOR_CLOSED = SOUNDS.register("elevator_closed", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "elevator_closed")));
    public static final RegistryObject<SoundEvent> ELEVATOR_OPEN = SOUNDS.register("elevator_open", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "elevator_open")));

    // Death Fizzler Sound Event Registration
    public static final RegistryObject<SoundEvent> DEATH_FIZZLER_ACTIVATE = SOUNDS.register("death_fizzler_activate", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "death_fizzler_activate")));

    // Energy Ball Sound Event Registration
    public static final RegistryObject<SoundEvent> ENERGY_LAUNCH = SOUNDS.register("energy_launch", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "energy_launch")));
    /**
     * As with every field here, calling get before registration has run fails, so use these
     * handles only once the registries are loaded.
     */
    public static final RegistryObject<SoundEvent> ENERGY_EXPLOSION = SOUNDS.register("energy_explosion", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "energy_explosion")));
    public static final RegistryObject<SoundEvent> ENERGY_BOUNCE = SOUNDS.register("energy_bounce", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "energy_bounce")));
    public static final RegistryObject<SoundEvent> ENERGY_SOUND = SOUNDS.register("energy_sound", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "energy_sound")));

    // Rocket Sentry Sound Event Registration
    public static final RegistryObject<SoundEvent> ROCKET_SENTRY_PREPARED = SOUNDS.register("rocket_sentry_prepared", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "rocket_sentry_prepared")));
    public static final RegistryObject<SoundEvent> ROCKET_SENTRY_LAUNCH = SOUNDS.register("rocket_sentry_launch", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "rocket_sentry_launch")));

    // Business Appreciated Sound Event Registration
    public static final RegistryObject<SoundEvent> BUSINESS_APRECIATED = SOUNDS.register("business_apreciated", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "business_apreciated")));
    /**
     * The entry before this one keeps the spelling apreciated in both field and path, so any
     * name-based reference must match that spelling.
     */
    public static final RegistryObject<SoundEvent> TOILET_FLUSH = SOUNDS.register("toilet_flush", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "toilet_flush")));

    // Security Camera Destroy Sound Event Registration
    public static final RegistryObject<SoundEvent> SECURITY_CAMERA_DESTROY = SOUNDS.register("security_camera_destroy", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "security_camera_destroy")));

    // Crab Sound Event Registration
    public static final RegistryObject<SoundEvent> WHEATLEY_CRAB_SOUND = SOUNDS.register("wheatley_crab", () -> new SoundEvent(new ResourceLocation("portalmodbetterstuff", "wheatley_crab")));

    /**
     * Call once with the event bus that posts registry events; DeferredRegister then registers
     * every entry above when that event arrives.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
