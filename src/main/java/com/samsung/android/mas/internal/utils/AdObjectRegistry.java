package com.samsung.android.mas.internal.utils;

import java.util.HashMap;

/**
 * Singleton registry that holds objects by key so they can be looked up elsewhere in the process.
 */
public class AdObjectRegistry {

    /**
     * Created lazily under the class lock in getInstance. Every map access synchronizes on the
     * instance.
     */
    private static AdObjectRegistry mInstance = null;
    /**
     * Entries stay until remove is called, and their values are held strongly. HashMap accepts
     * null keys and values, so contains is true for a key mapped to null.
     */
    private HashMap<String, Object> objects = new HashMap<>();

    public static synchronized AdObjectRegistry getInstance() {
        if (mInstance == null) {
            mInstance = new AdObjectRegistry();
        }
        return mInstance;
    }

    /**
     * Stores a value for the specified key in the AdObjectRegistry.
     * If there's an existing object with the same key, it will be replaced.
     *
     * @param key The key to associate with the object.
     * @param obj The object to be stored.
     */
    public synchronized void put(String key, Object obj) {
        objects.put(key, obj);
    }

    /**
     * Retrieves an object from the AdObjectRegistry for the specified key.
     * If there's no object associated with the key, null is returned.
     *
     * @param key The key used to retrieve the object.
     * @return The object associated with the key, or null if not found.
     */
    public synchronized Object get(String key) {
        return objects.get(key);
    }

    private AdObjectRegistry() {

    }

    /**
     * Checks if an object with the specified key exists in the AdObjectRegistry.
     *
     * @param key The key to check for in the AdObjectRegistry.
     * @return true if an object with the key exists, false otherwise.
     */
    public synchronized boolean contains(String key) {
        return objects.containsKey(key);
    }

    /**
     * Removes an object from the AdObjectRegistry with the specified key.
     *
     * @param key The key of the object to be removed.
     */
    public synchronized void remove(String key) {
        objects.remove(key);
    }
}
