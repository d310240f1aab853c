/*
 * Stand-in for the TV chip's stored state (its settings memory), shared by the shadows of the
 * tosapi natives in this package. One key/value store serves the string-keyed and the scalar
 * natives; setters store and getters read back. First-boot values come from
 * stubs/data/hardware_defaults.properties. Robolectric runs no @Resetter on custom shadows, so
 * tests call HardwareState.reset() in @Before. The field helpers do what JNI's Get/Set<Type>Field
 * does for the chip's library: read and fill the tosapi model objects by field name.
 */
package com.ralsadex.stubs.tv;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class HardwareState {
    private static final Map<String, Object> KV = new HashMap<>();

    static {
        reset();
    }

    private HardwareState() {
    }

    /** Back to first boot: settings from the defaults file, empty channel database, no scan. */
    public static synchronized void reset() {
        KV.clear();
        Properties p = load("hardware_defaults.properties");
        for (String k : p.stringPropertyNames()) {
            KV.put(k, parse(p.getProperty(k).trim()));
        }
        ChannelDb.reset();
    }

    static Object parse(String v) {
        if (v.equals("true") || v.equals("false")) {
            return Boolean.valueOf(v);
        }
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return v;
        }
    }

    /** Reads a file of stubs/data from the test classpath, or from the working tree. */
    static Properties load(String name) {
        Properties p = new Properties();
        try (InputStream in = open(name)) {
            if (in != null) {
                p.load(in);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
        return p;
    }

    private static InputStream open(String name) throws Exception {
        InputStream in = HardwareState.class.getResourceAsStream("/" + name);
        File f = new File("stubs/data/" + name);
        return in != null ? in : (f.exists() ? new FileInputStream(f) : null);
    }

    // ---- key/value store ----
    public static synchronized int put(String key, Object value) {
        KV.put(key, value);
        return 0;
    }

    static synchronized void removePrefix(String prefix) {
        KV.keySet().removeIf(k -> k.startsWith(prefix));
    }

    static synchronized void removeIf(java.util.function.Predicate<String> drop) {
        KV.keySet().removeIf(drop);
    }

    static synchronized Object get(String key) {
        return KV.get(key);
    }

    static int i(String key) {
        Object v = get(key);
        return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v == null ? 0 : ((Number) v).intValue();
    }

    static boolean b(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() != 0 : v != null && (Boolean) v;
    }

    static String s(String key) {
        Object v = get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** Adds d to an int setting and returns the new value (counters, positions). */
    static synchronized int add(String key, int d) {
        int v = i(key) + d;
        KV.put(key, v);
        return v;
    }

    // ---- JNI-style field access on tosapi model objects ----
    private static Field field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String n = f.getName();
                if (n.equalsIgnoreCase(name) || n.equalsIgnoreCase("m" + name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(o.getClass().getName() + " has no field " + name);
    }

    /** Sets a field, converting numbers to the field's type; returns the object. */
    static <T> T set(T o, String name, Object v) {
        try {
            Field f = field(o, name);
            Class<?> t = f.getType();
            if (v instanceof Number) {
                Number n = (Number) v;
                v = t == byte.class || t == Byte.class ? (Object) n.byteValue()
                        : t == short.class || t == Short.class ? (Object) n.shortValue()
                        : t == long.class || t == Long.class ? (Object) n.longValue()
                        : t == boolean.class || t == Boolean.class ? (Object) (n.intValue() != 0)
                        : t == String.class ? (Object) n.toString() : (Object) n.intValue();
            }
            f.set(o, v);
            return o;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object value(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int fi(Object o, String name) {
        Object v = value(o, name);
        return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v == null ? 0 : ((Number) v).intValue();
    }

    static String fs(Object o, String name) {
        Object v = value(o, name);
        return v == null ? null : v.toString();
    }

    /** Copies every field of src into dst (same class), as the chip copies a struct. */
    static <T> T copy(Object src, T dst) {
        try {
            for (Class<?> c = src.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(dst, f.get(src));
                    }
                }
            }
            return dst;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new object of type c filled from the store: field f takes the value of key prefix+f. */
    static <T> T fromStore(Class<T> c, String prefix) {
        try {
            T o = c.getDeclaredConstructor().newInstance();
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    String n = f.getName().replaceFirst("^m(?=[A-Z])", "");
                    Object v = get(prefix + n.toLowerCase());
                    if (v != null && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        set(o, f.getName(), v);
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores every field of o under prefix+lower-case field name (the reverse of fromStore). */
    static int toStore(Object o, String prefix) {
        if (o == null) {
            return -1;
        }
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    put(prefix + f.getName().replaceFirst("^m(?=[A-Z])", "").toLowerCase(), value(o, f.getName()));
                }
            }
        }
        return 0;
    }
}
