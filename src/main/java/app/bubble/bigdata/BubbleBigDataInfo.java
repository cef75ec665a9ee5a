/*
 * Carries three strings and two Unit-returning callbacks, and defines equals, hashCode and
 * toString over all five fields in declaration order.
 */
package app.bubble.bigdata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Value type: two instances are equal when all five fields are equal, including both
 * callbacks.
 */
public final class BubbleBigDataInfo {
    public final String bigDataType;
    public final String title;
    public final String eventId;
    public final Function0<Unit> onDone;
    public final Function0<Unit> onShow;

    public BubbleBigDataInfo(final String bigDataType, final String title, final String eventId, final Function0<Unit> onDone, final Function0<Unit> onShow) {
        this.bigDataType = bigDataType;
        this.title = title;
        this.eventId = eventId;
        this.onDone = onDone;
        this.onShow = onShow;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference returns true at once. Otherwise every field is compared with equals,
        // so a null field in this instance throws NullPointerException.
        if (this != o) {
            if (!(o instanceof BubbleBigDataInfo)) {
                return false;
            } else {
                final BubbleBigDataInfo bubbleBigDataInfo = (BubbleBigDataInfo) o;
                if (!this.bigDataType.equals(bubbleBigDataInfo.bigDataType) || !this.title.equals(bubbleBigDataInfo.title) || !this.eventId.equals(bubbleBigDataInfo.eventId) || !this.onDone.equals(bubbleBigDataInfo.onDone) || !this.onShow.equals(bubbleBigDataInfo.onShow)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to ((((bigDataType*31 + title)*31 + eventId)*31 + onDone)*31 + onShow), the
        // usual multiply-by-31 fold in field order; a null field throws.
        return this.onShow.hashCode() + ((this.onDone.hashCode() + (((this.bigDataType.hashCode() * 31) + this.title.hashCode()) * 31 + this.eventId.hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        // The label for eventId is written as eventID, so the output differs from the field name.
        final StringBuilder r = new StringBuilder("BubbleBigDataInfo(bigDataType=").append(this.bigDataType).append(", title=").append(this.title).append(", eventID=");
        r.append(this.eventId);
        r.append(", onDone=");
        r.append(this.onDone);
        r.append(", onShow=");
        r.append(this.onShow);
        r.append(")");
        return r.toString();
    }
}
