/*
 * Holds one static, raw-typed HashMap that every user of the class shares.
 */
package app.cache2;

import java.util.HashMap;

public abstract class CacheRegistry {
    public static final HashMap cache = new HashMap<>();
}
