/*
 * Fills an app-information panel with a formatted update date, the version and the size taken from
 * a GameDetailAppInfoObj. The layout is inflated once through the base constructor, and each
 * refreshView call rewrites the text from the object it is given.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

public class GameDetailAppInfo extends GameDetailBase<GameDetailAppInfoObj> {
    private TextView tvName, tvUpdateTime, tvVersion, tvSize;
    private LinearLayout llTvSize;

    @Override
    public View initView() {
        View view = View.inflate(GameDetailUtils.getContext(), R.layout.layout_detail_appinfo, null);
        tvName = view.findViewById(R.id.tv_name);
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        tvVersion = view.findViewById(R.id.tv_version);
        tvSize = view.findViewById(R.id.tv_size);
        llTvSize=view.findViewById(R.id.ll_tv_size);
        return view;
    }

    @Override
    public void refreshView(GameDetailAppInfoObj mData) {
        // A null object leaves the panel showing whatever it showed before.
        if (mData != null) {
            String time = "";
            if (mData.updateTime != null) {
                // updateTime must hold at least three semicolon-separated parts: "y;m;d" becomes
                // "y年m月d日", and any other value clears the date text. Parts after the third are
                // dropped.
                if (mData.updateTime.contains(";")) {
                    String[] timeArray = mData.updateTime.split(";");
                    if (timeArray.length >= 3) {
                        time = timeArray[0] + "年" + timeArray[1] + "月" + timeArray[2] + "日";
                    }
                }
            }
            tvUpdateTime.setText(time);
            tvVersion.setText(mData.version);
            // A size of "NONE" hides the whole size row, and this method never sets that row
            // visible again.
            if("NONE".equals(mData.size)){
                llTvSize.setVisibility(View.GONE);
            }else{
                tvSize.setText(mData.size);
            }
        }
    }

}
