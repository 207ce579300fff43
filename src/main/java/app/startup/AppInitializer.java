/*
 * Lazily creates one process-wide initializer that builds StartupComponent classes listed in
 * manifest meta-data in dependency order. Each created value is cached by class.
 * discoverComponents scans the Bundle for matching entries and then calls initComponent for each
 * class found. initComponent builds a component's dependencies before calling its create, and uses
 * a visiting set to detect cycles. The maps and sets are not synchronized, so only the singleton
 * creation is guarded against concurrent calls.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import helpers.DialogHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import support.InitializationException;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance; // Double-checked locking manual
    public final Context context;
    public final HashSet discoveredClasses;
    public final HashMap components;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the singleton never holds on to the Context
        // passed in.
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.components = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            Object object = AppInitializer.lock;
            synchronized(object) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metaData) {
        // Only meta-data entries whose value equals this string resource are treated as
        // components, and all other entries are skipped.
        String target = context.getString(2131951762);
        if (metaData != null) {
            try {
                Set<String> keys = metaData.keySet();
                for (String key : keys) {
                    if (target.equals(metaData.getString(key, null))) {
                        Class<?> clz = Class.forName(key);
                        // Classes that do not implement StartupComponent are ignored silently. A
                        // key naming no class aborts discovery with InitializationException.
                        if (StartupComponent.class.isAssignableFrom(clz)) {
                            discoveredClasses.add(clz);
                        }
                    }
                }
                // One visiting set is shared across all roots. A successful build removes its
                // class again, so the set is empty between roots.
                HashSet<Class<?>> resolved = new HashSet<>();
                Iterator<Class<?>> it = discoveredClasses.iterator();
                while (it.hasNext()) {
                    initComponent(it.next(), resolved);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initComponent(Class clazz, HashSet visiting) {
        try {
            if (DialogHelper.isTraceEnabled()) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // If A depends on B and B on A, the nested call for A throws here. Each enclosing call
            // then wraps the error in InitializationException.
            if (visiting.contains(clazz)) {
                String msg = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(msg);
            } else {
                if (!components.containsKey(clazz)) {
                    visiting.add(clazz);
                    try {
                        // A no-argument constructor is required, and getDeclaredConstructor also
                        // finds non-public ones.
                        Constructor constructor = clazz.getDeclaredConstructor(null);
                        StartupComponent dep = (StartupComponent) constructor.newInstance(null);
                        List deps = dep.dependencies();
                        if (!deps.isEmpty()) {
                            Iterator ite = deps.iterator();
                            while (ite.hasNext()) {
                                Class depClz = (Class) ite.next();
                                // Dependencies already in components are not rebuilt, so a shared
                                // dependency is created once.
                                if (!components.containsKey(depClz)) {
                                    initComponent(depClz, visiting);
                                }
                            }
                        }
                        Object obj = dep.create(context);
                        // The class is removed from visiting only after create succeeds. A failure
                        // leaves it in the set while the exception propagates.
                        visiting.remove(clazz);
                        components.put(clazz, obj);
                    } catch (Throwable th) {
                        throw new InitializationException(th);
                    }
                }
                // Repeated calls return the same cached object for a class.
                return components.get(clazz);
            }
        } finally {
            // The section is closed in finally, so it ends even when a cycle or a failing
            // constructor throws.
            Trace.endSection();
        }
    }
}
