/*
 * Header panel of the game detail page: it shows the name, the age text, the star score and the
 * icon, plus a back control and, on some devices, a shortcut to the download manager. initView
 * wires the click handlers once during base construction, and refreshView fills the text and image
 * from a GameDetailAppInfoObj.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadManageActivity;
import com.samsung.android.game.gamehome.search.SearchRatingBar;
import com.bumptech.glide.Glide;

public class GameDetailHeadInfo extends GameDetailBase<GameDetailAppInfoObj> {

    private TextView tvName, tvAge, tvStar, tvGameTitle;
    private ImageView ivIcon, imgDownload;
    private SearchRatingBar rbStar;
    private LinearLayout gameDetailBackView;
    private GameDetailActivity gameDetailActivity;
    /**
     * Keeps the last parsed score, so a value that fails to parse leaves the previous score on
     * screen, or 0 if none was parsed yet.
     */
    private float dbStar = 0.0f;

    /**
     * Assigned after the base constructor has run initView; the back listener reads it only when
     * clicked, so it is set by then.
     */
    public GameDetailHeadInfo(GameDetailActivity detailActivity) {
        gameDetailActivity = detailActivity;
    }

    @Override
    public View initView() {
        View view = View.inflate(GameDetailUtils.getContext(), R.layout.layout_head_appinfo, null);
        tvName = view.findViewById(R.id.tv_name);
        tvGameTitle = view.findViewById(R.id.tv_game_detail_title);
        tvAge = view.findViewById(R.id.tv_age);
        rbStar = view.findViewById(R.id.rb_star);
        tvStar = view.findViewById(R.id.tv_star);
        ivIcon = view.findViewById(R.id.iv_icon);
        imgDownload= view.findViewById(R.id.img_game_detail_download);
        gameDetailBackView=view.findViewById(R.id.ll_game_detail_back_view);
        gameDetailBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameDetailActivity.finish();
            }
        });
        // On devices where isSemDevice is true the download-manager icon is hidden; elsewhere it
        // opens DownloadManageActivity.
        if(PlatformUtil.isSemDevice(GameDetailUtils.getContext())){
            imgDownload.setVisibility(View.GONE);
        }else{
            imgDownload.setVisibility(View.VISIBLE);
            imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GameDetailUtils.getContext(), DownloadManageActivity.class);
                    // The activity is started through GameDetailUtils.getContext() rather than the
                    // detail activity, and the new-task flag lets the start work even when that
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GameDetailUtils.getContext().startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public void refreshView(GameDetailAppInfoObj mData) {
        if (mData != null) {
            tvGameTitle.setText(mData.name);
            tvName.setText(mData.name);
            try {
                // Float.parseFloat throws on null or non-numeric text; the exception is caught and
                // printed, and dbStar keeps its previous value.
                dbStar = Float.parseFloat(mData.strStars);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The score is halved for both the rating bar and the label, so a strStars of "9"
            // shows 4.5.
            rbStar.setStar((dbStar / 2));
            tvStar.setText(String.valueOf((dbStar / 2)));
            // Produces the text "suitable for ages N and up", with the age value inserted as is.
            tvAge.setText("适合 " + mData.age + " 岁以上");
            // Prefers the bitmap prefetched by the activity; otherwise Glide loads the URL into
            // the view asynchronously.
            if (mData.iconImg != null) {
                ivIcon.setImageBitmap(mData.iconImg);
            } else {
                Glide.with(ivIcon).load(mData.iconUrl).into(ivIcon);
            }
        }
    }


}
