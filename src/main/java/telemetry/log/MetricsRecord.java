/*
 * Pairs a name with a list of entries. Both are final, and the list reference is stored as passed.
 */
package telemetry.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricsRecord {
    public final String name;
    public final List entries;
    /**
     * Set to 0 in the static block and never changed afterwards.
     */
    public static final int DEFAULT_INT;

    public MetricsRecord(String string, List list) {
        super();
        this.name = string;
        this.entries = list;
    }
    static {
        DEFAULT_INT = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
}
