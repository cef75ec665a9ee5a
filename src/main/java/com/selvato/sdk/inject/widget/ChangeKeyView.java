/*
 * Inflates a title and two buttons into this frame and forwards the save and don't-save clicks to
 * an optional ChangeKeyListener. Every constructor chains to the three-argument one, which calls
 * inflateView, so the child fields are bound as soon as construction returns. Detaching clears the
 * listener and the child references, so setTvTitle relies on titleView, which is set only from
 * construction until detachment.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvato.sdk.R;

public class ChangeKeyView extends FrameLayout {

    public View noSaveButton;
    public View saveButton;
    public ChangeKeyListener changeKeyListener;
    public TextView titleView;

    public ChangeKeyView(Context context) {
        this(context, null);
    }

    public final void initViews() {
        LinearLayout saveLayout = (LinearLayout) findViewById(R.id.save_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        noSaveButton = findViewById(R.id.btn_no_save);
        saveButton = findViewById(R.id.btn_save);

        // Both handlers null-check changeKeyListener, so clicks that arrive before
        // setChangeKeyListener, or after detach has cleared it, do nothing.
        noSaveButton.setOnClickListener(this::onNoSaveClicked);
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    public void inflateView() {
        // Passing this as the root attaches the inflated children straight to this frame, which is
        // what lets initViews find them with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.change_key_item, this);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        changeKeyListener = null;
        noSaveButton = null;
        saveButton = null;
        titleView = null;
        super.onDetachedFromWindow();
    }

    public void setChangeKeyListener(ChangeKeyListener changeKeyListener) {
        this.changeKeyListener = changeKeyListener;
    }

    public void setTvTitle(int id) {
        titleView.setText(id);
    }

    public ChangeKeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void onSaveClicked(View view) {
        if (changeKeyListener != null) {
            changeKeyListener.onSave();
        }
    }

    private void onNoSaveClicked(View view) {
        if (changeKeyListener != null) {
            changeKeyListener.onNoSave();
        }
    }

    public interface ChangeKeyListener {
        void onSave();
        void onNoSave();
    }
}
