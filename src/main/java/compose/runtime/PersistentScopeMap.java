/*
 * An immutable hash map from CompositionLocal keys to ValueHolder values, built on a hash trie.
 * put returns a map that shares structure with this one, and the read methods answer only for keys
 * and values of the expected types. EMPTY is a shared starting map of size 0.
 */
package compose.runtime;

import androidx.recyclerview.widget.d3_2;

import compose.core.CompositionLocal;
import compose.core.PersistentCompositionLocalMap;
import compose.core.ValueHolder;

import persistent.PersistentHashMap;
import persistent.TrieNode;

public final class PersistentScopeMap extends PersistentHashMap implements PersistentCompositionLocalMap {
    public static final  PersistentScopeMap EMPTY;

    public PersistentScopeMap(TrieNode node, int size) {
        super(node, size);
    }

    /**
     * Inserts at shift 0 of the root. A null result from the node means nothing changed, so the
     * same map is returned; otherwise a new map wraps the result's b node, with size grown by its
     * a field.
     */
    public final PersistentScopeMap put(CompositionLocal key, ValueHolder value) {
        int hash = key.hashCode();
        d3_2 result = node.put(hash, key, value, 0);

        return result == null ?
                this :
                new PersistentScopeMap((TrieNode) result.b, result.a + size);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Objects of other types count as absent without a trie search; get and getOrDefault below
        // do the same, returning null or the supplied default.
        return obj instanceof CompositionLocal && super.containsKey((CompositionLocal) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return obj instanceof ValueHolder && super.containsValue((ValueHolder) obj);
    }

    @Override
    public final Object get(Object obj) {
        return obj instanceof CompositionLocal ? super.get((Object) (CompositionLocal) obj) : null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        return obj instanceof CompositionLocal ? PersistentCompositionLocalMap.super.getOrDefault((CompositionLocal) obj, obj2) : obj2;
    }

    static {
        EMPTY = new PersistentScopeMap(TrieNode.EMPTY, 0);
    }
}
