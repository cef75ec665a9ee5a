/*
 * Runs one bridge action on the activity or page, chosen by index, each using the stored text.
 * Index 0 sets the action bar title, and index 1 launches the package named by the text. Indices
 * 2, 3 and any higher index pass the text to the page functions getAppInfo, getAuthinfo and
 * userStatus. Every branch except index 1 first asks checkActivityAndUrl and acts only when it
 * returns false.
 */
package app.web;

import android.content.Intent;

import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebBridge;

import sg.AppUtils;

public final class WebBridgeTask implements Runnable {

    public final int index;

    public final GmpWebBridge action;

    public final String text;

    /**
     * The index selects the branch in run(): 0 is the title, 1 is the launch, 2 is getAppInfo, 3
     * is getAuthinfo, and anything else is userStatus.
     */
    public WebBridgeTask(GmpWebBridge gmpWebBridge, String str, int index) {
        this.index = index;
        this.action = gmpWebBridge;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                GmpWebBridge gmpWebBridge = this.action;
                // The title is also skipped when the activity has no support action bar, as
                // checked below.
                if (!gmpWebBridge.checkActivityAndUrl(false)) {
                    GmpWebActivity gmpWebActivity = (GmpWebActivity) gmpWebBridge.callback;
                    String str = this.text;
                    ct.e_2.b("new title = ".concat(str));
                    h.a_2 supportActionBar = gmpWebActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.r(str);
                        return;
                    }
                    return;
                }
                return;
            // Unlike the other branches, the launch does not consult checkActivityAndUrl.
            case 1:
                GmpWebBridge gmpWebBridge2 = this.action;
                GmpWebActivity gmpWebActivity2 = (GmpWebActivity) gmpWebBridge2.callback;
                String str2 = this.text;
                ct.e_2.b(str2, new Object[0]);
                // PackageManager returns null when no launchable entry exists for that package
                // name, and then nothing starts.
                Intent launchIntentForPackage = gmpWebActivity2.getPackageManager().getLaunchIntentForPackage(str2);
                if (launchIntentForPackage != null) {
                    AppUtils.startActivitySafely(gmpWebActivity2, launchIntentForPackage, true);
                    return;
                }
                return;
            case 2:
                GmpWebBridge gmpWebBridge3 = this.action;
                if (!gmpWebBridge3.checkActivityAndUrl(false)) {
                    gmpWebBridge3.webView.loadUrl("javascript:getAppInfo('" + this.text + "');");
                    return;
                }
                return;
            case 3:
                GmpWebBridge gmpWebBridge4 = this.action;
                // Only this branch passes true to checkActivityAndUrl. Indices 0, 2 and the
                // default pass false.
                if (!gmpWebBridge4.checkActivityAndUrl(true)) {
                    gmpWebBridge4.webView.loadUrl("javascript:getAuthinfo('" + this.text + "');");
                    return;
                }
                return;
            // Any index above 3, or below 0, reaches userStatus.
            default:
                GmpWebBridge gmpWebBridge5 = this.action;
                if (!gmpWebBridge5.checkActivityAndUrl(false)) {
                    gmpWebBridge5.webView.loadUrl("javascript:userStatus('" + this.text + "');");
                    return;
                }
                return;
        }
    }
}
