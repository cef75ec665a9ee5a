/*
 * Value holder for four strings, which toString prints as labelled, bracketed fields.
 */
package app.util8;

import java.util.Arrays;

public final class ContainerItem {
    public final String container;
    public final String id;
    public final String intent;
    public final String itemType;

    /**
     * Arguments come in as id, container, itemType, intent, which is not the field declaration
     * order; swapping them still compiles because all four are Strings.
     */
    public ContainerItem(String str, String str2, String str3, String str4) {
        this.id = str;
        this.container = str2;
        this.itemType = str3;
        this.intent = str4;
    }

    @Override
    public final String toString() {
        String intentValue = this.intent;
        String s = intentValue == null ? "null" : intentValue;
        return String.format("id[%s] container[%s] itemType[%s] intent[%s]", Arrays.copyOf(new Object[]{id, container, itemType, s}, 4));
    }
}
