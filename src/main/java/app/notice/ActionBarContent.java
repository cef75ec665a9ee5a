/*
 * Composable content lambda that draws one notice list item. It stores a notice UI model, a
 * callback, a text style and a long value, and each invoke forwards all four with the current
 * composer to NoticeListItem.
 */
package app.notice;


import notice.NoticeUiModel;

import t1.e0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class ActionBarContent implements e_2 {
    public final NoticeUiModel state;
    public final a_2 action;
    public final e0_2 textStyle;
    public final long duration;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public ActionBarContent(NoticeUiModel state, a_2 action, e0_2 textStyle, long duration, int n) {
        this.state = state;
        this.action = action;
        this.textStyle = textStyle;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        NoticeUiModel uiModel = this.state;
        a_2 callback = this.action;
        e0_2 shape = this.textStyle;
        long l = this.duration;
        Composer composer = (Composer) composerObject;
        // The last argument to NoticeListItem comes from o_2.y applied to the constant 1, not from
        // changedObject.
        int n = o_2.y(1);
        NoticeListItemsKt.NoticeListItem(uiModel, callback, shape, l, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
