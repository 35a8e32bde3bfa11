// Stand-in for ARouter (com.alibaba:arouter-api): the real one finds its routes in dex files,
// which a JVM run has not. This one builds its route table by scanning the compiled classes on
// the class path (directories) for the @Route annotation. Called members only.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final String ROUTE_DESCRIPTOR = "L" + Route.class.getName().replace('.', '/') + ";";
    private static Context context;
    private Map<String, Class<?>> routes;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    public static void init(Application application) {
        // Only keeps the context; the library loads its route index here, and its getInstance
        // throws until init has run, which this one never does.
        context = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills the target's fields from its intent through its generated $$ARouter$$Autowired class, if any. */
    public void inject(Object target) {
        try {
            Class<?> cls = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
            ((ISyringe) cls.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The provider whose routed class implements the service type, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        if (routes == null) routes = scan();
        for (Map.Entry<String, Class<?>> e : routes.entrySet()) {
            // Picks the first implementing route in HashMap order; the library looks the service
            // up in its generated provider index.
            if (service.isAssignableFrom(e.getValue())) return (T) navigation(e.getKey());
        }
        return null;
    }

    /** Starts the activity routed at the postcard's path with its extras; else as navigation(path). */
    public Object navigation(Postcard postcard) {
        Class<?> cls;
        synchronized (this) {
            if (routes == null) routes = scan();
            cls = routes.get(postcard.getPath());
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)) return navigation(postcard.getPath());
        // No interceptors run first, unlike in the library.
        Intent intent = new Intent(context, cls).putExtras(postcard.getExtras()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Looper.myLooper() == Looper.getMainLooper()) context.startActivity(intent);
        else new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        return null;
    }

    /** Providers are made once per class and initialized with the context given to init. */
    public synchronized Object navigation(String path) {
        if (routes == null) routes = scan();
        Class<?> cls = routes.get(path);
        if (cls == null) {
            Log.w("ARouter::", "There is no route match the path [" + path + "]");
            return null;
        }
        Object provider = providers.get(cls);
        if (provider == null) {
            try {
                provider = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the class routed at " + path, e);
            }
            // Every routed non-activity class is cached here, fragments too; the library makes a
            // new fragment per navigation.
            if (provider instanceof IProvider) ((IProvider) provider).init(context);
            providers.put(cls, provider);
        }
        return provider;
    }

    private static Map<String, Class<?>> scan() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Path.of(entry));
        }
        URL self = ARouter.class.getResource("ARouter.class");
        if (self != null && "file".equals(self.getProtocol())) {
            Path p = Path.of(self.getPath());
            for (int i = 0; i < ARouter.class.getName().split("\\.").length; i++) p = p.getParent();
            roots.add(p);
        }
        Map<String, Class<?>> table = new HashMap<>();
        ClassLoader loader = ARouter.class.getClassLoader();
        for (Path root : roots) {
            // Jars on the class path are skipped, so their routes are never found.
            if (!Files.isDirectory(root)) continue;
            List<Path> files = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(f -> f.toString().endsWith(".class")).forEach(files::add);
            } catch (IOException e) {
                continue;
            }
            for (Path f : files) {
                try {
                    if (!new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).contains(ROUTE_DESCRIPTOR)) continue;
                    String rel = root.relativize(f).toString();
                    String name = rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.');
                    Class<?> cls = Class.forName(name, false, loader);
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) table.put(route.path(), cls);
                } catch (IOException | ClassNotFoundException | LinkageError ignored) {
                    // not a loadable class
                }
            }
        }
        return table;
    }
}
