/*
 * Builds ActivityOptions for launching a screen as a popover. It returns null when the context is
 * null, the platform check fails, or the device is neither foldable nor tablet, so callers must
 * handle a null bundle. The four parallel arrays are indexed alike and handed together to
 * semSetPopOverOptions.
 */
package app.popup;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.view.SemViewExtensionsKt;

import app.util8.DeviceFeatures;
import app.util8.DeviceUtils2;

public abstract class PopoverOptions {

    /**
     * Check whether the device supports Popover
     * @return True if supports
     */
    public static boolean isPopoverSupported() {
        int platformVersion = DeviceUtils2.getPlatformSdkOffset();
        // Supported only when the reported offset is strictly greater than 10000.
        return platformVersion > 10000;
    }

    /**
     * Create Popover bundle
     * @return Bundle for Popover
     */
    public static Bundle makePopoverBundle(Context context) {
        if (null == context || !isPopoverSupported() || !DeviceFeatures.isFoldableOrTablet(context)) {
            return null;
        }

        int contentSideMargins = context.getResources().getDimensionPixelSize(R.dimen.setting_popover_view_content_side_margins);
        int anchorViewSideMargins = context.getResources().getDimensionPixelSize(R.dimen.setting_popover_anchorview_side_margins);
        int anchorViewTopMargins = context.getResources().getDimensionPixelSize(R.dimen.setting_popover_anchorview_top_margins);

        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Both entries use the same anchor flags: 16 in right-to-left layouts and 32 otherwise,
        // each ORed with 1.
        int[] anchorTypes = new int[]{
                    (isRtl ? 16 : 32) | 1,
                    (isRtl ? 16 : 32) | 1
            };
        int[] widths = new int[]{ 360, 360};
        int[] heights = new int[]{ 731, 731};
        // The first entry is offset by the anchor view's side and top margins. The second is
        // offset by the content side margin on both axes.
        Point[] offsets = new Point[]{ new Point(anchorViewSideMargins, anchorViewTopMargins), new Point(contentSideMargins, contentSideMargins)};

        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        SemViewExtensionsKt.semSetPopOverOptions(activityOptions, widths, heights, offsets, anchorTypes);
        return activityOptions.toBundle();
    }
}
