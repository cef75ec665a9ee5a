/*
 * Wraps one non-null RankingHolder in a final field.
 */
package app.detail2;

import androidx.annotation.NonNull;

public final class StateHolder {
    @NonNull public final RankingHolder state;

    public StateHolder(@NonNull RankingHolder state) {
        this.state = state;
    }
}
