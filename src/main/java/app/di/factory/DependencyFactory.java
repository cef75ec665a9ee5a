/*
 * One Function0 whose invoke result depends on an integer type chosen at construction. Types 0 to
 * 4 return objects built or fetched from the context. Type 5 shows a toast, and any other type
 * restarts MainActivity as a fresh task; both of these return VoidResult.INSTANCE. The receiver
 * constructor always selects type 6, which is the restart branch. Each invoke call repeats its
 * work, because nothing is cached.
 */
package app.di.factory;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.bumptech.glide.d_2;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.MainActivity;
import com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiver;
import com.samsung.android.stella.sdk.StellaEventLogger;

import results.VoidResult;

import menus.MenuInflater2;

import app.util8.TestUtils;

import kotlin.jvm.functions.Function0;

public final class DependencyFactory implements Function0<Object> {

    public final int type;
    public final Context appContext;

    public DependencyFactory(Context appContext, int type) {
        this.type = type;
        this.appContext = appContext;
    }

    /**
     * The receiver argument is not stored; it only selects type 6.
     */
    public DependencyFactory(SamsungAccountDataChangeReceiver receiver, Context appContext) {
        this.type = 6;
        this.appContext = appContext;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        VoidResult result = VoidResult.INSTANCE;
        Context appContext = this.appContext;
        // Any value outside 0 to 5, including 6, falls to the default branch.
        switch (type) {
            case 0:
                return StellaEventLogger.Companion.getInstance(appContext);
            case 1:
                return StellaEventLogger.Companion.a(appContext);
            case 2:
                {
                    // Static read keeps the class initialization of DividerButtonLayout.
                    int buttonState = DividerButtonLayout.i;
                    return new MenuInflater2(appContext);
                }
            case 3:
                return PreferenceManager.getDefaultSharedPreferences(appContext);
            case 4:
                return d_2.K(appContext, "gmp");
            case 5:
                TestUtils.showToast(appContext,
                        R.string.something_went_wrong_try_again_later, 12);
                return result;
            default:
                {
                    // Static read keeps the class initialization of the receiver.
                    int state = SamsungAccountDataChangeReceiver.receiverState;
                    Intent intent = new Intent(appContext, MainActivity.class);
                    // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK
                    // drops the existing task so MainActivity starts alone, with no transition
                    // animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    appContext.startActivity(intent);
                    return result;
                }
        }
    }
}
