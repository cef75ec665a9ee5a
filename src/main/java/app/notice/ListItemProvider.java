/*
 * A function that takes a Number index, looks up the stored list at that index and returns null.
 * All four kind branches do exactly the same thing.
 */
package app.notice;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemProvider implements Function1<Object, Object> {
    public final List items;
    public final int kind;

    public ListItemProvider(List list, int n) {
        this.kind = n;
        this.items = list;
    }

    @Override
    public final Object invoke(Object object) {
        int n;
        switch (this.kind) {
            default: {
                n = ((Number)object).intValue();
                List list = this.items;
                // The looked-up element is discarded. With a standard List an out-of-range index
                // still throws IndexOutOfBoundsException, and a non-Number argument throws
                // ClassCastException.
                list.get(n);
                return null;
            }
            case 2: {
                n = ((Number)object).intValue();
                List list = this.items;
                list.get(n);
                return null;
            }
            case 1: {
                n = ((Number)object).intValue();
                List list = this.items;
                list.get(n);
                return null;
            }
            case 0: 
        }
        n = ((Number)object).intValue();
        List list = this.items;
        list.get(n);
        return null;
    }
}
