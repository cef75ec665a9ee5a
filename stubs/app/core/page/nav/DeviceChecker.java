/*
 * Stand-in for the gamepad SDK's page router (shrunk name DeviceChecker, which its screens import from
 * several packages; they point here); the SDK's core is not in the tree. A page id is the SDK's
 * SubActivity fragment type (4118 connect, 4176 FAQ list, 4179 FAQ detail); SubActivity leaves the page
 * blank for ids it does not know.
 */
package app.core.page.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class DeviceChecker {
    private static final String SUB_ACTIVITY = "com.selvato.sdk.ui.activity.SubActivity";

    private DeviceChecker() {
    }

    public static void openPage(Context context, int pageId) {
        openPage(context, pageId, null, 0);
    }

    /** Opens the page with its arguments; flags are added to the intent's flags. */
    public static void openPage(Context context, int pageId, Bundle args, int flags) {
        context.startActivity(pageIntent(context, pageId, args).addFlags(flags));
    }

    /** Opens the page for a result when the context is an activity, else as a plain start. */
    public static void startForResult(Context context, int pageId, Bundle args, int requestCode) {
        Intent intent = pageIntent(context, pageId, args);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private static Intent pageIntent(Context context, int pageId, Bundle args) {
        Intent intent = new Intent().setClassName(context, SUB_ACTIVITY).putExtra("fragment_type", pageId);
        if (args != null) {
            intent.putExtra("args", args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
