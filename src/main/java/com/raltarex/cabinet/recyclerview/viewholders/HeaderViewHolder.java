/*
 * Group header view holder that shows a section title and an action shown as either text or an
 * icon. Clicks on either action view reach onActionButtonClick, which picks the listener event
 * from the item type given to setItemType. Gaining focus on the text view reports onGetFocus. The
 * listener and item type are both set after construction, so callers set them before the header
 * can be clicked or focused.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltarex.cabinet.controller.ICabinetListEventListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;
import com.samsung.android.game.gamehome.R;

public class HeaderViewHolder extends GroupViewHolder {
    private static final String TAG = HeaderViewHolder.class.getSimpleName();

    @BindView(R.id.cabinet_list_header_title)
    TextView mTitle;
    @BindView(R.id.cabinet_list_header_button_text)
    TextView mActionText;

    @BindView(R.id.cabinet_list_header_button_icon)
    ImageView mActionButton;

    /**
     * Picks the click event, and only YOUTUBE and STATISTICS trigger one.
     */
    private BaseRowModel.ItemType mItemType;
    private ICabinetListEventListener mCabinetListEventListener;

    public HeaderViewHolder(View container) {
        super(container);
        ButterKnife.bind(this, container);

        // Attached only to the text action, so only gaining focus there reports onGetFocus; losing
        // focus is only logged.
        mActionText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: " + hasFocus);

                if (v.getId() == (R.id.cabinet_list_header_button_text)) {
                    if (hasFocus) {
                        mCabinetListEventListener.onGetFocus();
                    }
                }
            }
        });
    }

    public void setCabinetListEventListener(ICabinetListEventListener cabinetListEventListener) {
        mCabinetListEventListener = cabinetListEventListener;
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    /**
     * Shows or hides both action views together, overriding the single view that
     * setActionButtonText chose, and a later setActionButtonText picks one view again.
     */
    public void setActionButtonVisibility(boolean visibility) {
        if (visibility) {
            mActionText.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.VISIBLE);
        } else {
            mActionText.setVisibility(View.GONE);
            mActionButton.setVisibility(View.GONE);
        }
    }

    public void setActionButtonText(String text) {
        // Null or empty text shows only the icon, while any non-empty label shows only the text
        // and hides the icon.
        if (text == null || text.isEmpty()) {
            mActionText.setVisibility(View.GONE);
            mActionButton.setVisibility(View.VISIBLE);
        } else {
            mActionText.setText(text);
            mActionText.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, because headers do not react to expand or collapse.
     */
    @Override
    protected void expand() {
    }

    @Override
    protected void collapse() {
    }

    @OnClick({R.id.cabinet_list_header_button_text, R.id.cabinet_list_header_button_icon})
    void onActionButtonClick() {
        if (mCabinetListEventListener != null) {
            // Any other item type falls through the switch and does nothing.
            switch (mItemType) {
                case YOUTUBE:
                    mCabinetListEventListener.onCabinetMoreClick();
                    break;
                case STATISTICS:
                    mCabinetListEventListener.onCabinetStatisticsClick();
                    break;
            }
        }
    }

    public void setItemType(BaseRowModel.ItemType itemType) {
        mItemType = itemType;
    }
}
