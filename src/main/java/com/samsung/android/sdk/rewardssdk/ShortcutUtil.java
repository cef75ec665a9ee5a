/*
 * Wraps ShortcutManagerCompat. exists scans the pinned shortcuts of the SDK's context for a
 * matching id, and createShortcut builds a shortcut with a bitmap icon and asks the launcher to
 * pin it.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Home-screen shortcuts that the rewards pages pin for a service. */
class ShortcutUtil {
    private ShortcutUtil() {
    }

    /** True when a pinned shortcut of this id is on the home screen. */
    static boolean exists(String id, String name) {
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(RewardsSDK.getContext(),
                ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            // Matching is by id alone, and the first match ends the scan.
            if (shortcut.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static boolean createShortcut(Context context, String name, String id, Intent intent, Bitmap icon,
            IntentSender callback) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent.getAction() == null ? intent.setAction(Intent.ACTION_VIEW) : intent)
                .build();
        // Returns false when the launcher cannot pin. callback is the IntentSender sent once the
        // pin request succeeds.
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut, callback);
    }
}
