package app.support;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import com.samsung.android.game.gamehome.app.main.MainContentsFragment;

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
        // 0 finishes the hosting activity; any other value runs the host. (R8 had merged three more
        // kinds into this class - LibraryAddAppFragment.navigateBack and two hosts whose types stand
        // nowhere - that nothing builds.)
        switch (this.$type) {
            case 0:
                it = ((MainContentsFragment) this.this$0).getActivity();
                // getActivity() is null once the fragment is detached, and back then does nothing.
                if (it != null) {
                    it.finish();
                    return;
                }
                return;
            default:
                ((Runnable) this.this$0).run();
                return;
        }
    }
}
