/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv). The served AAR loads a native
 * library that the JVM does not have, so this class keeps each store (one per id) in a properties
 * file under the directory given to initialize(), and writes it on every put.
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Unlike the native MMKV, which maps its files into memory, each store here is a Properties map
 * read once when its id is first opened and written out whole to <id>.properties on every put, so
 * values live only as text: putInt then getString of that key gives its digits.
 */
public class MMKV {

    private static final String DEFAULT_ID = "default";
    private static File rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(String dir) {
        rootDir = new File(dir);
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize() must be called first");
        }
        MMKV store = stores.get(id);
        if (store == null) {
            store = new MMKV(new File(rootDir, id + ".properties"));
            stores.put(id, store);
        }
        return store;
    }

    public synchronized String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    public synchronized int getInt(String key, int defValue) {
        String v = values.getProperty(key);
        try {
            return v == null ? defValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized long getLong(String key, long defValue) {
        String v = values.getProperty(key);
        try {
            return v == null ? defValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public MMKV putString(String key, String value) {
        put(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }

    public MMKV putInt(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public MMKV putLong(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean decodeBool(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    /** Stores the value (a null value removes the key) and rewrites the file; false if the write fails. */
    private synchronized boolean put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
