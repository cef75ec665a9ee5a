/*
 * Shows, updates and removes a numeric count badge inside a ViewGroup, and asks the launcher to
 * badge the app icon. Every view method records the last count in a static field shared by all
 * callers, and does so before checking the target for null, so getBadgeCount reflects it even when
 * no view exists. addBadge creates the badge view if needed, while updateBadge only changes a
 * badge that already exists.
 */
package com.samsung.android.game.gamehome.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.Locale;

public class BadgeUtil {

    /**
     * Holds the last count passed to any view method; removeBadge resets it to 0.
     */
    private static int mBadgeCount;

    public static int getBadgeCount() {
        return mBadgeCount;
    }

    public static void addBadge(ViewGroup target, int badgeCount) {
        mBadgeCount = badgeCount;
        GLog.d("addBadge " + badgeCount);
        if (target == null) {
            return;
        }
        Context context = target.getContext();
        // The badge layout is inflated into target only when no cart_badge is present yet, and
        // findViewById then returns the cart_badge in the tree.
        TextView badge = target.findViewById(R.id.cart_badge);
        if (badge == null) {
            LayoutInflater.from(context).inflate(R.layout.badge, target);
            badge = target.findViewById(R.id.cart_badge);
        }
        // Uses the default locale, so the digits follow the user's locale settings.
        badge.setText(String.format(Locale.getDefault(), "%d", badgeCount));
    }

    public static void removeBadge(ViewGroup target) {
        mBadgeCount = 0;
        GLog.d();
        if (target == null) {
            return;
        }
        View badge = target.findViewById(R.id.cart_badge);
        if (badge != null) {
            target.removeView(badge);
        }
    }

    public static void updateBadge(ViewGroup target, int badgeCount) {
        mBadgeCount = badgeCount;
        GLog.d("updateBadge " + badgeCount + " target " + target);
        // A null target skips the view work, but the count has already been recorded.
        TextView badge = (target == null) ? null : target.findViewById(R.id.cart_badge);
        if (badge != null) {
            if (badgeCount > 0) {
                badge.setText(String.format(Locale.getDefault(), "%d", badgeCount));
            } else {
                // A count of 0 or below removes the badge view instead of showing that number.
                target.removeView(badge);
            }
        }
    }

    // Asks the launcher to show a count badge on this app's icon
    public static void showAppIconBadge(Context context, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        String className = PackageUtil.getLauncherClassName(context);
        // Without a launcher class name, no broadcast is sent.
        if (className != null) {
            intent.putExtra("badge_count_class_name", className);
            intent.putExtra("badge_count", badgeCount);
            // This flag lets the broadcast reach receivers in packages that are in the stopped
            // state.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
    }
}
