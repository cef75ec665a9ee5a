/*
 * Inflates one preview item, an icon with an optional index label, that SmallKeyView positions.
 * Child references are set at construction, set again on every attach, and cleared on detach.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;

public class SmalltemView extends FrameLayout {

    public TextView indexText;

    public ImageView iconView;

    public SmalltemView(Context context) {
        this(context, null);
    }

    public SmalltemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmalltemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        // Inflates into this view, so the lookups that follow search only this item's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.small_item_view, this);
        indexText = (TextView) ViewUtils.findView(this, R.id.tv_keyIndex);
        iconView = (ImageView) ViewUtils.findView(this, R.id.iv_keyIcon);
    }

    /**
     * Child references are null while detached and are looked up again when the item is attached.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            indexText = null;
            iconView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reuses the children inflated at construction, so an item that is re-added after a detach
        // still has its icon and label.
        indexText = (TextView) ViewUtils.findView(this, R.id.tv_keyIndex);
        iconView = (ImageView) ViewUtils.findView(this, R.id.iv_keyIcon);
    }
}
