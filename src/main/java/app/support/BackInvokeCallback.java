package app.support;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import com.samsung.android.game.gamehome.app.main.MainContentsFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import dialog.Dismissible;
import navigation.BackNavigator;

/**
 * $type decides what this$0 is cast to, so a host that does not match its type throws
 * ClassCastException on back.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int $type;
    public final Object this$0;

    public BackInvokeCallback(Object host, int type) {
        this.$type = type;
        this.this$0 = host;
    }

    @Override
    public final void onBackInvoked() {
        Activity it;
        // 0 finishes the hosting activity, 1 and 2 navigate back, 3 runs the host, and any other
        // value dismisses it.
        switch (this.$type) {
            case 0:
                it = ((MainContentsFragment) this.this$0).getActivity();
                // getActivity() is null once the fragment is detached, and back then does nothing.
                if (it != null) {
                    it.finish();
                    return;
                }
                return;
            case 1:
                ((LibraryAddAppFragment) this.this$0).navigateBack();
                return;
            case 2:
                ((BackNavigator) this.this$0).navigateBack();
                return;
            case 3:
                ((Runnable) this.this$0).run();
                return;
            default:
                ((Dismissible) this.this$0).dismiss();
                return;
        }
    }
}
