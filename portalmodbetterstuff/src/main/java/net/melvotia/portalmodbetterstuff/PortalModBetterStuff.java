/*
 * Mod entry point that wires content, networking and client setup at load time. The constructor
 * registers the common config, one message on each of two network channels, the deferred
 * registries and the attribute listener on the mod bus, and client-only handlers when running on
 * the client. It then registers itself on the Forge bus so onRegisterCommands fires, and tries an
 * optional development hook by reflection. FunnelKeysPacket carries two floats from the local
 * player: ClientFunnelHandler sends one each tick while either float is non-zero, and the server
 * copies them with a tick stamp into the sender's persistent data.
 */
package net.melvotia.portalmodbetterstuff;

import java.util.function.Supplier;

import net.melvotia.portalmodbetterstuff.client.renderer.CubeRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.DirtyCompanionCubeRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.DirtyReflectionCubeRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.DirtyStorageCubeRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.GelDropRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.LaserEmitterRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.LightFixtureTileEntityRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.PedestalRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.RadioRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.RocketSentryRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.SeatRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.WheatleyCrabRenderer;
import net.melvotia.portalmodbetterstuff.client.sound.ClientSoundHandler;
import net.melvotia.portalmodbetterstuff.entity.DirtyCompanionCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.DirtyReflectionCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.DirtyStorageCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.melvotia.portalmodbetterstuff.entity.WheatleyCrabEntity;
import net.melvotia.portalmodbetterstuff.entity.cubeEntity;
import net.melvotia.portalmodbetterstuff.events.ElevatorClientEvents;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.melvotia.portalmodbetterstuff.init.ItemInit;
import net.melvotia.portalmodbetterstuff.init.ItemInitOld;
import net.melvotia.portalmodbetterstuff.init.ModCommands;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.melvotia.portalmodbetterstuff.network.PaintGunShootPacket;
import net.melvotia.portalmodbetterstuff.network.PortalModPacketHandler;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("portalmodbetterstuff")
public class PortalModBetterStuff {

	public static final String MOD_ID = "portalmodbetterstuff";
	public static final String PROTOCOL_VERSION = "1";
	/**
	 * Handshake rules: the supplier announces "1", and both acceptors take only a remote version
	 * exactly equal to it, so a peer announcing "2" is refused on this channel.
	 */
	public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
	new ResourceLocation(MOD_ID, "paint_channel"),
	() -> PROTOCOL_VERSION,
	PROTOCOL_VERSION::equals,
	PROTOCOL_VERSION::equals
	);

    /**
     * A second channel with its own literal version, not tied to PROTOCOL_VERSION; changing
     * PROTOCOL_VERSION leaves this channel's handshake unchanged.
     */
    public static final SimpleChannel FUNNEL_NETWORK = NetworkRegistry.newSimpleChannel(
	    new ResourceLocation(MOD_ID, "funnel_keys"),
	    () -> "1",
	    "1"::equals,
	    "1"::equals
    );

    /**
     * Fires only because the constructor registers this instance on MinecraftForge.EVENT_BUS. The
     * dispatcher is handed to ModCommands to add the commands.
     */
    @SubscribeEvent
public void onRegisterCommands(RegisterCommandsEvent event) {
    ModCommands.register(event.getDispatcher());
}

	  public PortalModBetterStuff() {
	    // Register ModConfig
	    ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, net.melvotia.portalmodbetterstuff.init.ModConfig.SPEC);
	  
	    // Registries and lifecycle events such as attribute creation and client setup go on this
	    // mod bus, while gameplay events go on MinecraftForge.EVENT_BUS.
	    IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
	
	    // 1. Packets (Réseau)
	    PortalModPacketHandler.register();
	    // Discriminators are scoped per channel, so 99 only has to differ from other messages
	    // registered on NETWORK.
	    int packetId = 99; // Assure-toi que cet ID est unique
	    // The encoder writes the payload, the decoder rebuilds it on the receiving side, and
	    // handle runs it there. Both ends must register the same id for the same class.
	    NETWORK.registerMessage(packetId,
	            PaintGunShootPacket.class,
	            PaintGunShootPacket::encode,
	            PaintGunShootPacket::decode,
	            PaintGunShootPacket::handle
    	);
        int funnelPacketId = 100;
        // The client sends this message from ClientFunnelHandler, and the server stores its values
        // in FunnelKeysPacket.handle.
        FUNNEL_NETWORK.registerMessage(
        funnelPacketId,
        FunnelKeysPacket.class,
        FunnelKeysPacket::encode,
        FunnelKeysPacket::decode,
        FunnelKeysPacket::handle
        );

	
	    // 2. Registres des contenus
	    // On enregistre uniquement ce qui concerne l'objet (pas de ScreenFactory ici)
	    BlockInit.BLOCKS.register(bus);
	    // Each DeferredRegister must be attached to the mod bus here, or its entries are never
	    // created and a later get() on them fails. BlockInit holds a tile entity register separate
	    // from TileEntityInit's, and the Old classes carry their own sets.
	    ItemInit.ITEMS.register(bus);
	    TileEntityInit.TILE_ENTITIES.register(bus);
	    BlockInit.TILE_ENTITIES.register(bus);
	    EntityInit.ENTITIES.register(bus);
	    SoundInit.SOUNDS.register(bus);
	
	    BlockInitOld.TILE_ENTITIES.register(bus);

	    BlockInitOld.BLOCKS.register(bus);
	    ItemInitOld.ITEMS.register(bus);
	
	    // 3. CONFIGURATION DES ATTRIBUTS
	    bus.addListener(this::setupAttributes);
	    // 4. Logique Client Only (Renderers, Layers, Bindings)
	    // On utilise FMLEnvironment.dist pour vérifier si on est côté client
	    if (FMLEnvironment.dist == Dist.CLIENT) {
	        // ClientOnly is only touched inside this check, so its renderer and client handler
	        // classes are not loaded on a dedicated server.
	        ClientOnly.registerClient(bus);
	    }
	
	    // The instance, not the class, is registered because onRegisterCommands is not static.
	    MinecraftForge.EVENT_BUS.register(this);
	    // Looks up a public static no-argument init by reflection. If the class is absent or the
	    // call throws, the exception is swallowed, the message is not printed, and loading goes
	    // on.
	    try {
	        // Cible spécifiquement la classe de dev
	        Class.forName("net.melvotia.portalmodbetterstuff.dev.DevCompanion")
	            .getMethod("init")
	            .invoke(null); // null car c'est une méthode static
	        System.out.println("[DEV] Mode multijoueur forcé avec succès !");
	    } catch (Exception ignored) {
	    	
	    }

	}

    /** CONFIGURATION DES ATTRIBUTS (HP, Vitesse, etc.) */
    private void setupAttributes(EntityAttributeCreationEvent event) {
        // Each listed entity type gets an attribute map built by its entity class and finished
        // with func_233813_a_. GEL_DROP and SEAT get renderers in ClientOnly but no entry here.
        event.put(EntityInit.CUBE.get(), cubeEntity.prepareAttributes().func_233813_a_());
        event.put(EntityInit.WHEATLEY_CRAB.get(), WheatleyCrabEntity.createAttributes().func_233813_a_());
        event.put(EntityInit.RADIO.get(), RadioEntity.prepareAttributes().func_233813_a_());
        event.put(EntityInit.ROCKET_SENTRY.get(), RocketSentryEntity.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_STORAGE_CUBE.get(), DirtyStorageCubeEntity.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_COMPANION_CUBE.get(), DirtyCompanionCubeEntity.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_REFLECTION_CUBE.get(), DirtyReflectionCubeEntity.createAttributes().func_233813_a_());
    }

    /**
     * Client-to-server message holding two floats from the local player; its fields are final, so
     * it does not change after construction.
     */
    public static class FunnelKeysPacket {
    public final float xxa;
    public final float zza;

    public FunnelKeysPacket(float xxa, float zza) {
        this.xxa = xxa;
        this.zza = zza;
    }

    /**
     * Writes 8 bytes, xxa then zza. decode must read in this same order, or the two values come
     * out swapped.
     */
    public static void encode(FunnelKeysPacket pkt, PacketBuffer buf) {
        buf.writeFloat(pkt.xxa);
        buf.writeFloat(pkt.zza);
    }

    public static FunnelKeysPacket decode(PacketBuffer buf) {
        // Java evaluates constructor arguments left to right, so the first float read becomes xxa
        // and the second becomes zza, matching encode.
        return new FunnelKeysPacket(
                buf.readFloat(),
                buf.readFloat()
        );
    }

    /**
     * enqueueWork moves the body onto the server's main thread, where touching player data is
     * allowed. setPacketHandled runs at once on the network thread to mark the message consumed.
     */
    public static void handle(FunnelKeysPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Stocke les inputs dans le NBT du joueur
            // Ce qui permet à FunnelProcedure.execute de les lire
            ServerPlayerEntity player = ctx.get().getSender();
            // getSender is null when the message did not come from a connected player, and then
            // nothing is stored.
            if (player != null) {
                CompoundNBT pd = player.getPersistentData();
                // Each message overwrites all three keys. The client stops sending once both
                // values are near zero, so the stored floats keep their last non-zero values; only
                // the fl_keys_tick stamp shows how old they are.
                pd.func_74772_a("fl_keys_tick", player.field_70170_p.func_82737_E());
                pd.func_74776_a("fl_xxa", pkt.xxa);
                pd.func_74776_a("fl_zza", pkt.zza);
            }
        });
        ctx.get().setPacketHandled(true);
    }
	}
	
	/** ENREGISTREMENT CLIENT ONLY (S'échappe si on est Server) */
	private static class ClientOnly {
		/**
		 * Adds the setup listener on the mod bus, then three registrations on the Forge bus.
		 * ElevatorClientEvents is registered as a class, so only its static handlers are picked
		 * up.
		 */
		private static void registerClient(IEventBus bus) {
			bus.addListener(ClientOnly::clientSetup);
			
	    	// On enregistre le handler de sons ici
	    	MinecraftForge.EVENT_BUS.register(new ClientSoundHandler());
            MinecraftForge.EVENT_BUS.register(
            new ClientFunnelHandler()
			);
            
            MinecraftForge.EVENT_BUS.register(ElevatorClientEvents.class);
		}
	
	
	    /**
	     * Entity renderers are registered directly in the event. Render layers and tile renderers
	     * are queued with enqueueWork so they run on the main thread after the parallel setup
	     * stage.
	     */
	    private static void clientSetup(FMLClientSetupEvent event) {
	        // Entités / Renderers
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.CUBE.get(), CubeRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.GEL_DROP.get(), GelDropRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.WHEATLEY_CRAB.get(), WheatleyCrabRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.SEAT.get(), SeatRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.RADIO.get(), RadioRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.ROCKET_SENTRY.get(), RocketSentryRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_STORAGE_CUBE.get(), DirtyStorageCubeRenderer::new);                                
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_COMPANION_CUBE.get(), DirtyCompanionCubeRenderer::new);
	        RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_REFLECTION_CUBE.get(), DirtyReflectionCubeRenderer::new);


	

	        event.enqueueWork(() -> {
	            // --- RENDER LAYERS ---
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.STASIS_BED_BLOCK.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.STASIS_BED_EXTENSION.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.COMPUTER_BOX.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.SECURITY_CAMERA.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.COMPUTER_SCREEN.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.OFFICE_CHAIR.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK_MORE_SIDE.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK_TURN.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK_STAIRS.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK_ALL_WAY.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CATWALK_ONE_BARRIER.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.APERTURE_GLASS.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.APERTURE_GLASS_PANE.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.LASER_EMITTER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.LASER_RECEIVER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.LASER_BEAM.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.THERMAL_DISCOURAGEMENT_BEAM_RELAY.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.HARD_LIGHT_BRIDGE_EMITTER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.HIGH_ENERGY_PELLET_EMITTER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.HIGH_ENERGY_PELLET_RECEIVER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.PNEUMATIC_TUBE.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.SMALL_PNEUMATIC_TUBE.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.MOVING_PLATFORM.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.GLASS_PLATFORM.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CONNECTION_PANEL.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CLAWS.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.DESK_TABLE.get(), RenderType.func_228643_e_());
	            RenderTypeLookup.setRenderLayer(BlockInit.CLAWS_CABLE.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.PORTAL_GUN_PEDESTAL.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.DEATH_FIZZLER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.DEATH_FIZZLER_EXT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LIGHT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.ELEVATOR.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.ELEVATOR_EXT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.ELEVATOR_SUPPORT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.EXCURSION_FUNNEL.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.LIGHT_FIXTURE.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.GEL_DROPPER.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.GEL_DROPPER_EXT.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.DESTROYED_WALL.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.COLD_IRON_FRAME.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.BARRED_COLD_IRON_FRAME.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInit.MESHED_COLD_IRON_FRAME.get(), RenderType.func_228645_f_());
	            
	            // The Old bridge blocks come from their own register and need their own entries.
	            RenderTypeLookup.setRenderLayer(BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get(), RenderType.func_228645_f_());
	            RenderTypeLookup.setRenderLayer(BlockInitOld.HARD_LIGHT_BRIDGE_EMITTER_OLD.get(), RenderType.func_228645_f_());
	
	            // --- TILE ENTITY RENDERERS ---
	            ClientRegistry.bindTileEntityRenderer(TileEntityInit.PEDESTAL.get(), PedestalRenderer::new);
	            // PEDESTAL's type comes from TileEntityInit, while these two types come from
	            // BlockInit's own tile register.
	            ClientRegistry.bindTileEntityRenderer(BlockInit.LASER_EMITTER_TILE.get(), LaserEmitterRenderer::new);
	            ClientRegistry.bindTileEntityRenderer(BlockInit.LIGHT_LIGHT_FIXTURE_TILE.get(), LightFixtureTileEntityRenderer::new);
	        });
	    }
	}	

    /**
     * Registered as an instance on the Forge bus from ClientOnly.registerClient, so it runs only
     * on the client.
     */
    public static class ClientFunnelHandler {
    
    /**
     * LivingUpdateEvent fires for every ticking living entity, so the handler narrows down to one
     * player before sending anything.
     */
    @SubscribeEvent
    public void onPlayerTick(LivingEvent.LivingUpdateEvent event) {
        // On ne traite que le joueur local
        if (!(event.getEntityLiving() instanceof ClientPlayerEntity)) return;
        ClientPlayerEntity player = (ClientPlayerEntity) event.getEntityLiving();
        
        // The instanceof test alone is not enough; this identity check keeps only the instance
        // held in Minecraft.func_71410_x().field_71439_g.
        if (player != Minecraft.func_71410_x().field_71439_g) return;

        // On n'envoie le packet que si le joueur bouge réellement
        if (Math.abs(player.field_70702_br) > 0.001F || Math.abs(player.field_191988_bg) > 0.001F) {
            // A packet is sent only when either field exceeds 0.001 in magnitude. For example,
            // values 0.0005 and 0 send nothing, while 0 and -0.98 send one packet. While input is
            // held, this repeats once per tick of the player.
            PortalModBetterStuff.FUNNEL_NETWORK.sendToServer(new FunnelKeysPacket(
                    player.field_70702_br,
                    player.field_191988_bg
            ));
        }
    }
}

	
}
