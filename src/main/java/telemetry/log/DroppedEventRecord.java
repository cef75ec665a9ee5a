/*
 * An immutable pairing of a dropped-event count with its LogEventDropped.Reason, storing both
 * constructor arguments exactly as given.
 */
package telemetry.log;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DroppedEventRecord {

    public final long eventCount;
    public final LogEventDropped.Reason reason;

    public DroppedEventRecord(long l, LogEventDropped.Reason logEventDropped$Reason) {
        this.eventCount = l;
        this.reason = logEventDropped$Reason;
    }
}
