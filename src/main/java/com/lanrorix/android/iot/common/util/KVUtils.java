/*
 * Wraps MMKV storage, initialised once when the class loads. A null or empty id selects the
 * default instance, and any other id selects a named one. Writes pick the typed setter from the
 * value's runtime type and store other objects as Gson JSON. Reads pick the getter from the
 * default value's type or from a requested class. remove, contains, clear and clearAll act on the
 * default instance only.
 */
package com.lanrorix.android.iot.common.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

public class KVUtils {
    public static final String DEFAULT_ID = "default_mm_id";

    static {
        // Runs once at class initialisation, before any getKV call can reach MMKV.
        MMKV.initialize(Utils.getApp());
    }

    private static MMKV getKV(String id) {
        if (id == null || id.isEmpty()) return MMKV.defaultMMKV();
        return MMKV.mmkvWithID(id);
    }

    private static MMKV getKV() {
        return getKV(null);
    }

    public static void saveData(String id, String key, Object value) {
        MMKV kv = getKV(id);
        if (value instanceof String) {
            kv.putString(key, ((String) value));
        } else if (value instanceof Boolean) {
            kv.putBoolean(key, ((Boolean) value));
        } else if (value instanceof Integer) {
            kv.putInt(key, ((Integer) value));
        } else if (value instanceof Long) {
            kv.putLong(key, ((Long) value));
        } else if (value instanceof Float) {
            kv.putFloat(key, ((Float) value));
        } else if (value == null) {
            try {
                kv.putString(key, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other object is stored as its JSON text and read back by the generic getters.
            kv.putString(key, GsonUtils.toJson(value));
        }

    }

    public static void saveData(String key, Object value) {
        saveData(null, key, value);
    }

    public static <T> T getData(String id, String key, T defValue) {
        // The default's runtime type chooses the getter; getData(key, 0) reads an int, and a null
        // default reads a string.
        T t = defValue;
        MMKV kv = getKV(id);
        if (t instanceof String) {
            t = (T) kv.getString(key, (String) defValue);
        } else if (t instanceof Boolean) {
            t = (T) Boolean.valueOf(kv.getBoolean(key, (Boolean) defValue));
        } else if (t instanceof Integer) {
            t = (T) Integer.valueOf(kv.getInt(key, (Integer) defValue));
        } else if (t instanceof Long) {
            t = (T) Long.valueOf(kv.getLong(key, (Long) defValue));
        } else if (t instanceof Float) {
            t = (T) Float.valueOf(kv.getFloat(key, (Float) defValue));
        } else if (t == null) {
            t = (T) kv.getString(key, null);
        } else {
            String str = kv.getString(key, null);
            // falls back to the raw string when parsing fails
            Object temp = str;
            try {
                // Decodes into the default's class; if decoding throws, temp stays the raw string,
                // and a null result leaves the default in place.
                temp = GsonUtils.fromJson(str, defValue.getClass());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (temp != null) t = (T) temp;
        }
        return t;
    }

    public static <T> T getData(String id, String key, Class<T> type) {
        Object t;
        MMKV kv = getKV(id);
        if (type == String.class) {
            // Absent keys give "", false, 0, 0L or 0f, depending on the requested type.
            t = kv.getString(key, "");
            return (T) t;
        } else if (type == Boolean.class) {
            t = Boolean.valueOf(kv.getBoolean(key, false));
            return (T) t;
        } else if (type == Integer.class) {
            t = Integer.valueOf(kv.getInt(key, 0));
            return (T) t;
        } else if (type == Long.class) {
            t = Long.valueOf(kv.getLong(key, 0));
            return (T) t;
        } else if (type == Float.class) {
            t = Float.valueOf(kv.getFloat(key, 0));
            return (T) t;
        } else {
            // Other types are decoded from stored JSON, with the raw string kept if decoding
            // throws.
            String str = kv.getString(key, null);
            // falls back to the raw string when parsing fails
            Object temp = str;
            try {
                temp = GsonUtils.fromJson(str, type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return (T) temp;
        }
    }

    public static <T> T getData(String key, T defValue) {
        return getData(null, key, defValue);
    }

    public static void remove(String key) {
        getKV().remove(key).commit();
    }

    public static boolean contains(String key) {
        return getKV().contains(key);
    }

    /**
     * Wipes only the default instance, the same as clearAll; named instances are untouched.
     */
    public static void clear() {
        getKV().clearAll();
    }

    public static void clearAll() {
        getKV().clearAll();
    }
}
