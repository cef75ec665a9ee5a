package gos;

import android.content.Context;

import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;

/**
 * What to ask GOS once it is bound, told apart by kind. 5: whether clearing background apps is
 * enabled (null when the device does not support it), answered on the main thread.
 */
public final class TokenRequestCallback implements GOSBindListener {
    private final int kind;
    private final Context context;
    private final CommonDataCallback<Boolean> callback;

    public TokenRequestCallback(int kind, Context context, CommonDataCallback<Boolean> callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBindSuccess(GOSManagerInterface gos) {
        if (kind == 5) {
            Boolean enabled = gos.isClearBGSupported(context) ? gos.isClearBGEnabled(context) : null;
            HandlerUtil.post(() -> callback.onSuccess(enabled));
        }
    }

    @Override
    public void onBindFail() {
        if (kind == 5) {
            HandlerUtil.post(() -> callback.onSuccess(null));
        }
    }
}
