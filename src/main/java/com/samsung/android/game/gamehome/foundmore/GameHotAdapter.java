/*
 * Shows a ranked list of hot games. Each row has an icon, a title, a rank marker and a button that
 * launches the game if it is installed and installs it otherwise; tapping the row opens the game's
 * detail page. The constructor sets vertical mode, where hasFootMore adds one footer row after the
 * last game. Horizontal mode would show at most DEFAULTSHOW_HOR rows. A bind with a non-empty
 * payload only refreshes the button, while an empty payload does the full bind.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.LayoutInflater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

public class GameHotAdapter extends MyBaseAdapter {

    private ArrayList<GameInfo> gameInfos;
    private boolean isVertical;
    private boolean hasFootMore;
    /**
     * Public, and replaced by the newest footer holder each time a footer row is inflated.
     */
    public FooterHolder mFooterHolder;

    private static final int VERTICAL_TYPE = 0;
    private static final int HORIZONTAL_TYPE = 1;
    private static final int VERTICAL_MORE_TYPE = 2;
    private static final int DEFAULTSHOW_HOR = 15;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        if (holder instanceof GameViewHolder) {
            // Any non-empty payload, whatever its content, only refreshes the button background
            // and visibility.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ((GameViewHolder)holder).bindButton(gameInfos, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GameViewHolder) {
            GameViewHolder huyaGroupViewHolder = (GameViewHolder) holder;
            // Game-row holders are kept out of RecyclerView's recycle pool, so their views are not
            // reused for other positions.
            huyaGroupViewHolder.setIsRecyclable(false);
            huyaGroupViewHolder.bind(gameInfos, position, holder.getItemViewType());
        }
    }

    public GameHotAdapter(ArrayList<GameInfo> gameInfos, boolean hasFootMore) {
        this.gameInfos = gameInfos;
        this.isVertical = true;
        this.hasFootMore = hasFootMore;
    }

    public ArrayList<GameInfo> getGameInfos(){
        return gameInfos;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, footer included. Vertical with footer: 10 games give 11 rows,
        // and position 10 is the footer. Horizontal: 20 games are capped to 15 rows.
        if (gameInfos == null) return 0;
        if (isVertical) {
            if (hasFootMore) {
                return gameInfos.size() + 1;
            } else {
                return gameInfos.size();
            }
        } else {
            return gameInfos.size() > DEFAULTSHOW_HOR ? DEFAULTSHOW_HOR : gameInfos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isVertical) {
            // The position one past the last game is the footer slot; it only exists when
            // getItemCount added it for hasFootMore.
            if (position == gameInfos.size()) {
                return VERTICAL_MORE_TYPE;
            }

            return VERTICAL_TYPE;
        }

        return HORIZONTAL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VERTICAL_MORE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_game_hot_loadmore, parent, false);
            mFooterHolder = new FooterHolder(view);
            return mFooterHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_game_hot_item, parent, false);
            return new GameViewHolder(view, viewType);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public class GameViewHolder extends ViewHolder {
        private Context context;
        TextView gameTitle;
        ImageView gameIcon;
        TextView gameRating;
        TextView gameSize;
        Button downloadBtn;
        View gameItem;
        RelativeLayout gameDownloadView;
        LinearLayout downloadBtnWrapper;
        TextView gameHotTopTxt;
        ImageView gameHotTopImg;

        public GameViewHolder(View itemView, int viewType) {
            super(itemView);
            context = itemView.getContext();

            gameTitle = itemView.findViewById(R.id.game_title);
            gameIcon = itemView.findViewById(R.id.game_icon);
            gameItem = itemView.findViewById(R.id.game_item_container);
            downloadBtn = itemView.findViewById(R.id.downloadBtn);
            gameDownloadView = itemView.findViewById(R.id.game_download_view);
            downloadBtnWrapper = itemView.findViewById(R.id.downloadBtn_wrapper);

            // Rating and size views are looked up only for vertical rows; bind writes them only
            // for that type, so on other rows they stay null.
            if (viewType == VERTICAL_TYPE) {
                gameRating = itemView.findViewById(R.id.game_rating);
                gameSize = itemView.findViewById(R.id.game_size);
            }

            gameHotTopTxt = itemView.findViewById(R.id.game_hot_top_txt);
            gameHotTopImg = itemView.findViewById(R.id.game_hot_top_img);
        }

        public void bind(ArrayList<GameInfo> gameInfos, final int pos, int type) {
            final GameInfo gameInfo = gameInfos.get(pos);
            ImageLoader.loadForCN(gameIcon, gameInfo.getGameIconUrl(), 15);
            gameTitle.setText(gameInfo.getGameTitle());
            // Positions 0 to 2 hide the number and show a rank image. Later positions show a
            // one-based number, e.g. position 3 shows "4".
            if(pos < 3){
                gameHotTopTxt.setVisibility(View.GONE);
                gameHotTopImg.setVisibility(View.VISIBLE);

                switch (pos){
                    case 0:
                        gameHotTopImg.setImageResource(R.drawable.game_hot_t1);
                        break;
                    case 1:
                        gameHotTopImg.setImageResource(R.drawable.game_hot_t2);
                        break;
                    case 2:
                        gameHotTopImg.setImageResource(R.drawable.game_hot_t3);
                        break;
                }
            }else{
                gameHotTopTxt.setText(String.valueOf(pos + 1));
            }

            if (type == VERTICAL_TYPE) {
                gameRating.setText(gameInfo.getGameRating());
                gameSize.setText(gameInfo.getGameSize());
            }

            boolean isInstall = PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName());
            if (isInstall) {
                downloadBtn.setBackgroundResource(R.drawable.open);
            } else {
                downloadBtn.setBackgroundResource(R.drawable.download);
            }

            // bind and bindButton only ever hide the progress view and show the button, so these
            // rows never display download progress.
            if (downloadBtn.getVisibility() == View.GONE) {
                downloadBtn.setVisibility(View.VISIBLE);
            }

            if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                gameDownloadView.setVisibility(View.GONE);
            }

            boolean isInstall2 = PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName());

            if (isInstall2) {
                if (downloadBtn.getVisibility() == View.GONE) {
                    downloadBtn.setVisibility(View.VISIBLE);
                }

                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                    gameDownloadView.setVisibility(View.GONE);
                }

                downloadBtn.setBackgroundResource(R.drawable.open);
            }

            gameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameLauncherUtil.jumpToGameDetailPage(context, gameInfo.getGamePakageName());
                }
            });

            // An installed app is launched through its launch intent. getLaunchIntentForPackage
            // returns null for a package without a launch activity, and the exception from
            // startActivity is caught and logged, as is ActivityNotFoundException. An app that is
            // not installed goes to installDirectly with its package, title and icon URL.
            downloadBtnWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageName = gameInfo.getGamePakageName();
                    if (PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName())) {

                        try {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException aftMe) {
                            LogUtil.e(aftMe.getMessage());
                        } catch (NullPointerException npE) {
                            LogUtil.e(npE.getMessage());
                        }
                    } else {
                        GameLauncherUtil.installDirectly(context, gameInfo.getGamePakageName(), gameInfo.getGameTitle(), gameInfo.getGameIconUrl());
                    }
                }
            });
        }

        /**
         * Both branches show the button and hide the progress view; they differ only in the open
         * or download background.
         */
        public void bindButton(ArrayList<GameInfo> gameInfos, final int pos) {
            final GameInfo gameInfo = gameInfos.get(pos);

            boolean isInstall = PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName());
            if (isInstall) {
                if (downloadBtn.getVisibility() == View.GONE) {
                    downloadBtn.setVisibility(View.VISIBLE);
                }

                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                    gameDownloadView.setVisibility(View.GONE);
                }

                downloadBtn.setBackgroundResource(R.drawable.open);
            } else {
                if (downloadBtn.getVisibility() == View.GONE) {
                    downloadBtn.setVisibility(View.VISIBLE);
                }

                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                    gameDownloadView.setVisibility(View.GONE);
                }

                downloadBtn.setBackgroundResource(R.drawable.download);
            }
        }
    }
}
