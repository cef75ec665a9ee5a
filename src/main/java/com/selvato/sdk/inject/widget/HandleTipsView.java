/*
 * Inflates a tips layout and keeps its text view so setTips can update the text. The reference is
 * found at construction, looked up again on every attach, and cleared on detach, so setTips has an
 * effect only while the reference is set.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvato.sdk.R;

public class HandleTipsView extends FrameLayout {
    public TextView tipsText;
    public HandleTipsView(Context context) {
        this(context, null);
    }

    public HandleTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HandleTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.handle_tip_view, this);
        initViews();
    }

    public final void initViews() {
        tipsText = (TextView) findViewById(R.id.tips_tv);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looking the view up again restores the reference that onDetachedFromWindow cleared, so a
        // view that is detached and attached again accepts setTips once more.
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is cleared on detach, so setTips calls made while detached are ignored by
        // its null check.
        tipsText = null;
    }

    public void setTips(String tips) {
        if (tipsText != null) {
            tipsText.setText(tips);
        }
    }

}
