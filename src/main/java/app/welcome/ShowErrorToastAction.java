/*
 * Callback that shows a something-went-wrong toast using the context of a held TextView, then
 * returns Unit.
 */
package app.welcome;

import android.view.View;
import android.widget.TextView;

import app.util8.TestUtils;

import com.samsung.android.game.gamehome.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowErrorToastAction implements Function0<Object> {
    public final int branch;
    public final TextView errorView;

    public ShowErrorToastAction(int branch, TextView errorView) {
        this.branch = branch;
        this.errorView = errorView;
    }

    @Override
    public Object invoke() {
        int branch = this.branch;
        View errorView = this.errorView;
        // Both branches make the same call with the same string and the same third argument, 12,
        // so branch does not change the outcome.
        switch (branch) {
            case 0:
                // Only the view's Context is used; the TextView's own content is left alone.
                TestUtils.showToast(errorView.getContext(), R.string.something_went_wrong_try_again_later, 12);
                break;
            default:
                TestUtils.showToast(errorView.getContext(), R.string.something_went_wrong_try_again_later, 12);
                break;
        }
        return Unit.INSTANCE;
    }
}
