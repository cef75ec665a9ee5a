/*
 * Anchors a dialog at the horizontal centre of a preference's on-screen row, just below its bottom
 * edge.
 */
package app.util6;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;

import androidx.preference.Preference;

import com.samsung.android.view.SemViewExtensionsKt;

public abstract class PreferenceDialogAnchor {
    public static void anchorToPreference(AlertDialog dialog, Preference preference) {
        Rect position = new Rect();

        View itemView = preference.s0;
        if (itemView != null) {
            itemView.getGlobalVisibleRect(position);
        }

        int port = position.right - position.left;
        // With left 100 and right 500 the width is 400, so anchorX is 300.
        int anchorX = position.left + port / 2;
        int anchorY = position.bottom;

        SemViewExtensionsKt.semSetAnchor(dialog, anchorX, anchorY);
    }
}
