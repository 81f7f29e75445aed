// Stand-in for Forge 36: net.minecraftforge.fml.AutomaticEventSubscriber, which subscribes @Mod.EventBusSubscriber classes.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class AutomaticEventSubscriber {
    private static final Logger LOGGER = LogManager.getLogger();

    // Stand-in host hook: finds the classes under basePackage (directories or jars on the class path) carrying
    // @Mod.EventBusSubscriber for modId (or no mod id) and the running dist, and registers each on its bus
    // (MOD: modBus, FORGE: MinecraftForge.EVENT_BUS). Returns the classes subscribed.
    public static List<Class<?>> inject(String modId, String basePackage, Dist dist, IEventBus modBus) {
        List<Class<?>> done = new ArrayList<>();
        // This stub finds its candidates by listing the class files under one package on the class
        // path. Forge's own subscriber works from the mod's scan data instead.
        for (String name : findClassNames(basePackage)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, AutomaticEventSubscriber.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that fails to load is skipped silently here. Forge logs such a failure
                // and aborts the load.
                continue;
            }
            if (subscribe(c, modId, dist, modBus)) {
                done.add(c);
            }
        }
        return done;
    }

    // Registers one class if its @Mod.EventBusSubscriber applies; true when it did.
    public static boolean subscribe(Class<?> c, String modId, Dist dist, IEventBus modBus) {
        Mod.EventBusSubscriber ann = c.getAnnotation(Mod.EventBusSubscriber.class);
        if (ann == null) {
            return false;
        }
        if (!ann.modid().isEmpty() && !ann.modid().equals(modId)) {
            return false;
        }
        if (!Arrays.asList(ann.value()).contains(dist)) {
            return false;
        }
        IEventBus bus = ann.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
        LOGGER.debug("Auto-subscribing {} to {}", c.getName(), ann.bus());
        bus.register(c);
        return true;
    }

    private static List<String> findClassNames(String basePackage) {
        List<String> names = new ArrayList<>();
        String path = basePackage.replace('.', '/');
        try {
            Enumeration<URL> roots = AutomaticEventSubscriber.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    scanDir(new File(Paths.get(url.toURI()).toString()), basePackage, names);
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection conn = url.openConnection();
                    if (conn instanceof JarURLConnection) {
                        JarFile jar = ((JarURLConnection) conn).getJarFile();
                        Enumeration<JarEntry> en = jar.entries();
                        while (en.hasMoreElements()) {
                            String n = en.nextElement().getName();
                            if (n.startsWith(path + "/") && n.endsWith(".class")) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            LOGGER.warn("Could not scan package {}: {}", basePackage, e.toString());
        }
        Collections.sort(names);
        return names;
    }

    private static void scanDir(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class")) {
                out.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }
}
