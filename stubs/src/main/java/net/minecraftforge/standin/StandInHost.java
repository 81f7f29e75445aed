// Stand-in for the Forge/Minecraft host program: finds the mod, constructs it, fires its events, runs a world and a console.
package net.minecraftforge.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.AutomaticEventSubscriber;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.GameData;
import net.portalmod.PortalModBlocks;

/**
 * Does the host's part and no more: reads META-INF/mods.toml, finds the @Mod class, subscribes the
 * @Mod.EventBusSubscriber classes, constructs the mod, fires the registry, attribute, setup and command events,
 * loads the configs, then runs a server world with a player (and the client's view of them) and a console.
 */
public final class StandInHost {
    private static StandInHost instance;

    public final String modId;
    public final IEventBus modBus;
    public final MinecraftServer server;
    public final ServerWorld world;
    public final ServerPlayerEntity player;
    public final Minecraft client;
    public final CommandSource console;
    public final Path runDir;
    private final ClientEntityMirror entityMirror = new ClientEntityMirror();

    private StandInHost(Path runDir, Consumer<ITextComponent> output) throws Exception {
        this.runDir = runDir;
        FMLEnvironment.dist = Dist.CLIENT;
        // The mod this one builds on, and the vanilla sounds, are loaded before it.
        Class.forName("net.minecraft.util.SoundEvents");
        PortalModBlocks.register();

        URL toml = StandInHost.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        this.modId = readModId(toml);
        Class<?> modClass = findModClass(toml, modId);

        this.modBus = FMLJavaModLoadingContext.begin(modId).getModEventBus();
        AutomaticEventSubscriber.inject(modId, modClass.getPackage().getName(), FMLEnvironment.dist, modBus);
        modClass.getConstructor().newInstance();

        GameData.fireRegistryEvents(modBus);
        modBus.post(new EntityAttributeCreationEvent());
        ModLoadingContext.get().loadConfigs(runDir.resolve("config"));
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runQueuedWork();
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runQueuedWork();
        // The client then builds the entity renderers from the registered factories.
        RenderingRegistry.loadEntityRenderers(Minecraft.func_71410_x().func_175598_ae());

        // Server start: the command manager posts RegisterCommandsEvent when it is created.
        this.server = new MinecraftServer();
        this.world = server.getWorld();
        server.func_195571_aL();
        this.player = new ServerPlayerEntity(world, "Player");
        player.func_70107_b(0.5, 64, 0.5);
        world.func_217376_c(player);
        SimpleChannel.serverPlayer = () -> player;
        this.console = new CommandSource(4, output);

        // The client joins its integrated server.
        this.client = Minecraft.func_71410_x();
        ClientWorld clientWorld = new ClientWorld();
        client.field_71441_e = clientWorld;
        world.clientWorld = clientWorld;
        client.field_71439_g = new ClientPlayerEntity(clientWorld, "Player");
        client.field_71439_g.func_70107_b(0.5, 64, 0.5);
    }

    /** Starts the host once per JVM, in runDir; later calls answer the same host. */
    public static synchronized StandInHost start(Path runDir, Consumer<ITextComponent> output) {
        if (instance == null) {
            try {
                instance = new StandInHost(runDir, output);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("The mod failed to load", e);
            }
        }
        return instance;
    }

    /** One game tick: the server world, the work packets queued for it, what the server sends the client, then the client. */
    public void tick() {
        server.tick();
        NetworkEvent.Context.runQueuedWork();
        entityMirror.sync(world, player, client);
        client.tickClient();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Runs one console line as a command with full permission; errors go to the console output. */
    public int runCommand(String line) {
        return server.func_195571_aL().func_197059_a(console, line);
    }

    /** A right-click on a block face with what the hand holds, as the game does it: the event, the block, then the item. */
    public ActionResultType useItemOn(PlayerEntity who, Hand hand, BlockPos pos, Direction face) {
        Vector3d hitVec = new Vector3d(pos.func_177958_n() + 0.5 + face.func_82601_c() * 0.5,
                pos.func_177956_o() + 0.5 + face.func_96559_d() * 0.5, pos.func_177952_p() + 0.5 + face.func_82599_e() * 0.5);
        BlockRayTraceResult hit = new BlockRayTraceResult(hitVec, face, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(who, hand, pos, hit))) {
            return ActionResultType.FAIL;
        }
        ItemStack held = who.func_184586_b(hand);
        // sneaking with an item in either hand skips the block, unless both hands' items let the click through
        ItemStack main = who.func_184614_ca(), off = who.func_184592_cb();
        boolean skipBlock = who.func_225608_bj_() && (!main.func_190926_b() || !off.func_190926_b())
                && !(main.doesSneakBypassUse(who.field_70170_p, pos, who) && off.doesSneakBypassUse(who.field_70170_p, pos, who));
        if (!skipBlock) {
            ActionResultType result = who.field_70170_p.func_180495_p(pos).func_227031_a_(who.field_70170_p, who, hand, hit);
            if (result.func_226246_a_()) {
                return result;
            }
        }
        return held.func_190926_b() ? ActionResultType.PASS : held.func_77973_b().func_195939_a(new ItemUseContext(who, hand, hit));
    }

    /** A player breaking a block: the left-click event, onBlockHarvested, then the removal (drops unless creative). */
    public boolean breakBlock(PlayerEntity who, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(who, pos, Direction.UP))) {
            return false;
        }
        World w = who.field_70170_p;
        BlockState state = w.func_180495_p(pos);
        state.func_177230_c().func_176208_a(w, pos, state, who);
        return w.func_175655_b(pos, !who.func_184812_l_());
    }

    /** A chat line from a player: the chat event, then, unless cancelled, the line to every player. */
    public void chat(ServerPlayerEntity who, String message) {
        ITextComponent line = new StringTextComponent("<" + who.func_200200_C_().getString() + "> " + message);
        ServerChatEvent event = new ServerChatEvent(who, message, line);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            for (ServerPlayerEntity p : server.getPlayerList()) {
                p.func_145747_a(event.getComponent(), who.func_110124_au());
            }
        }
    }

    private static String readModId(URL toml) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = toml.openStream();
             BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String l;
            while ((l = r.readLine()) != null) {
                text.append(l).append('\n');
            }
        }
        Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!m.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        return m.group(1);
    }

    /** Looks through the classes beside mods.toml for the @Mod class of modId. */
    private static Class<?> findModClass(URL toml, String modId) throws Exception {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            Enumeration<JarEntry> en = ((JarURLConnection) toml.openConnection()).getJarFile().entries();
            while (en.hasMoreElements()) {
                String n = en.nextElement().getName();
                if (n.endsWith(".class")) {
                    names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                }
            }
        } else {
            File root = Paths.get(toml.toURI()).getParent().getParent().toFile();
            collect(root, "", names);
        }
        ClassLoader loader = StandInHost.class.getClassLoader();
        for (String n : names) {
            Class<?> c;
            try {
                c = Class.forName(n, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                return c;
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside mods.toml");
    }

    private static void collect(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, prefix + f.getName() + ".", out);
            } else if (f.getName().endsWith(".class")) {
                out.add(prefix + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    /** The start: loads the mod in ./run, then ticks the world 20 times a second and runs each line typed as a command. */
    public static void main(String[] args) throws Exception {
        Path run = Paths.get(args.length > 0 ? args[0] : "run");
        StandInHost host = start(run, message -> System.out.println(message.getString()));
        System.out.println("Loaded mod " + host.modId + "; type a command (e.g. portalmodextraconfig laserDamage false), end with Ctrl-D");
        final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        final String eof = new String("EOF");
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String l;
                while ((l = r.readLine()) != null) {
                    lines.add(l);
                }
            } catch (IOException ignored) {
            }
            lines.add(eof);
        }, "Console");
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == eof) {
                break;
            }
            if (line != null && !line.trim().isEmpty()) {
                host.runCommand(line.trim());
            }
            host.tick();
        }
    }
}
