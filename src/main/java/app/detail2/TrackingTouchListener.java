/*
 * Touch listener that logs a game detail position event on each ACTION_DOWN. The event carries its
 * fixed event code plus the fragment's game id and game type. It always returns false, so the
 * touch still reaches the view's normal handling.
 */
package app.detail2;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public final class TrackingTouchListener implements View.OnTouchListener {
    @NonNull public final YouTubeViewHolder host;
    public final int eventCode;

    public TrackingTouchListener(@NonNull final YouTubeViewHolder host, int eventCode) {
        this.host = host;
        this.eventCode = eventCode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final var fragment = host.detailActions.fragment;
            final var l = fragment.getDetailLogger();
            l.logGameDetailPosition(eventCode, fragment.getArgs().gameId, fragment.getArgs().gameType.toString());
        }
        // Event was not consumed (return false)
        return false;
    }
}
