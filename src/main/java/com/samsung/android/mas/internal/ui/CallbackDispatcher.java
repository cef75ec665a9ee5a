/*
 * Routes keyguard-dismiss and close-confirm callbacks to one of three view or view-model targets
 * chosen by an integer type. Both callbacks end in the target's onDismiss.
 */
package com.samsung.android.mas.internal.ui;

import com.samsung.android.mas.utils.KeyguardUtil;

public final class CallbackDispatcher implements KeyguardUtil.DismissCallback,
        CloseConfirmDialog.CloseConfirmListener {

    public final int type;
    public final Object target;

    public CallbackDispatcher(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void onDismiss() {
        // Type 0 expects a BaseVideoSlimView, 1 a BaseVideoTopView, and any other value an
        // AdViewModel; a target of the wrong class throws ClassCastException.
        switch (type) {
            case 0: {
                ((BaseVideoSlimView) this.target).onDismiss();
                return;
            }
            case 1: {
                ((BaseVideoTopView) this.target).onDismiss();
                return;
            }
            default: {
                ((com.samsung.android.mas.internal.ui.viewmodel.AdViewModel) this.target).onDismiss();
                return;
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Confirming a close does the same as a dismiss and calls the target's onDismiss.
        switch (type) {
            case 0: {
                ((BaseVideoSlimView) this.target).onDismiss();
                return;
            }
            case 1: {
                ((BaseVideoTopView) this.target).onDismiss();
                return;
            }
            default: {
                ((com.samsung.android.mas.internal.ui.viewmodel.AdViewModel) this.target).onDismiss();
            }
        }
    }
}
