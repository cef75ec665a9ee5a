/*
 * Item view holder for one related game. setModel shows its name and icon, makes the whole row
 * report a click with the game's package name, and fills an info line whose icon and text depend
 * on value_type. USERS and TIMES format the value with CommonUiUtil.getAbbNumStr next to a user or
 * time icon, TEXT shows the raw value, and any other type clears the line.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.support.design.R;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import com.raltarex.cabinet.controller.ICabinetListEventListener;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class RelatedGameItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView mIconView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.info)
    TextView mInfoView;

    private ICabinetListEventListener mListEventListener;

    public RelatedGameItemViewHolder(View itemView, ICabinetListEventListener listEventlistener) {
        super(itemView);

        this.mListEventListener = listEventlistener;

        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener must be non-null here, because its context is used for loading the icon and
     * formatting the info.
     */
    public void setModel(final DiscoveryGameInfo model){
        mTitleView.setText(model.game_name);
        BaseViewHelper.load(mListEventListener.getContext(), mIconView, model.icon_image, model.icon_image_date, com.samsung.android.game.gamehome.R.drawable.dex_discovery_game_item_no_icon_gradient);

        // Each bind sets a new click listener in place of the old one, so a recycled holder
        // reports the latest model's package.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListEventListener != null) {
                    mListEventListener.onCabinetRelatedGameClick(model.pkg_name);
                }
            }
        });

        setInfoType(model.value, model.value_type);
    }

    /**
     * Every branch sets both the drawable and the text, so a recycled row keeps nothing from the
     * previous game's info.
     */
    private void setInfoType(String value, String value_type){
        if (forUsers(value_type)) {
            mInfoView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.samsung.android.game.gamehome.R.drawable.gamehome_discovery_ic_user, 0, 0, 0);

            // USERS and TIMES differ only in the icon and the last argument passed to
            // getAbbNumStr.
            String str = CommonUiUtil.getAbbNumStr(mListEventListener.getContext(), value, 0);
            mInfoView.setText(str);
        } else if (forTimes(value_type)) {
            mInfoView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.samsung.android.game.gamehome.R.drawable.gamehome_discovery_ic_time, 0, 0, 0);

            String str = CommonUiUtil.getAbbNumStr(mListEventListener.getContext(), value, 1);
            mInfoView.setText(str);
        } else if (forText(value_type)) {
            mInfoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            mInfoView.setText(value);
        } else {
            mInfoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            mInfoView.setText("");
        }
    }

    /**
     * TextUtils.equals handles null, so a null value_type matches no type and falls to the empty
     * branch; matching is case-sensitive.
     */
    private boolean forUsers(String value_type){
      return TextUtils.equals(value_type, "USERS");
    }

    private boolean forTimes(String value_type){
        return TextUtils.equals(value_type, "TIMES");
    }

    private boolean forText(String value_type){
        return TextUtils.equals(value_type, "TEXT");
    }
}
