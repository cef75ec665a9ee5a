/*
 * Ranks games by total play time for a chosen period in a RecyclerView; each row shows an icon, a
 * name, a relative progress bar and formatted time. setPlayedLists must run first. It loads
 * GameHistory rows for the period, or monthly GameHistoryMonth totals for PERIOD_ALL, and appends
 * today's records from GameHistoryManagement. arrangeGameTimeList then sums play time per package
 * into gameTimeList, sorts it and records the top value. Binding reads only gameTimeList and
 * playTimeMax, and tapping a row opens PlayLogActivity for that package with the current period.
 */
package com.samsung.android.game.gamehome.data.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mydiary.GameHistoryManagement;
import com.samsung.android.game.gamehome.mydiary.PlayLogActivity;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameHistoryAdapter extends RecyclerView.Adapter<GameHistoryAdapter.HistoryGameItemHolder> {

    /**
     * Today's records from the last setPlayedLists call; they are also merged into mItems.
     */
    public List<GameHistory> todayGameHistory = null;

    public class HistoryGameItemHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLayout;
        private ImageView mIcon;
        private TextView mTitle;
        private TextView mAdditionalInfo;
        private ProgressBar mProgressBar;

        public void setOnClickListener(View.OnClickListener listener) {
            mLayout.setOnClickListener(listener);
        }

        /**
         * INVISIBLE keeps the icon's space so titles stay aligned, whereas hideAdditionalInfo uses
         * GONE and frees the space.
         */
        public void setHideIcon() {
            this.mIcon.setVisibility(View.INVISIBLE);
        }

        public void addIconBorder(Context context, int color) {
        }

        public void setTitle(String title) {
            mTitle.setText(title);
        }

        public void setAdditionalInfo(String additionalInfo) {
            mAdditionalInfo.setText(additionalInfo);
        }

        public void setAdditionalInfo(Spannable additionalInfo) {
            mAdditionalInfo.setText(additionalInfo);
        }

        public void setAdditionalInfoSingleLine(boolean isSingleLine) {
            mAdditionalInfo.setSingleLine(isSingleLine);
        }

        public void hideAdditionalInfo() {
            mAdditionalInfo.setVisibility(View.GONE);
        }

        public HistoryGameItemHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            mIcon = (ImageView) itemView.findViewById(R.id.imageview_gameicon_myhistory);
            mTitle = (TextView) itemView.findViewById(R.id.textview_gametitle_myhistory);
            mAdditionalInfo = (TextView) itemView.findViewById(R.id.textview_timeinfo_myhistory);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_playtime_myhistory);
        }
    }

    /**
     * Raw records for the current period, rebuilt on every setPlayedLists call.
     * arrangeGameTimeList reads it, so it must not be null when that runs.
     */
    private List<GameHistory> mItems;
    /**
     * Minutes of the longest total, as returned by getFloatMinute; every row's progress bar is
     * scaled against it.
     */
    private float playTimeMax;
    /**
     * Period constant from the last setPlayedLists call, passed to PlayLogActivity as sortType.
     */
    private int mSortingType = 0;
    private Context mContext;

    /**
     * One ranked row: the package, its display name from GameInfoDatabase, and the summed play
     * time in milliseconds.
     */
    class PackageAndTime {
        PackageAndTime(String name, String gn, Long time) {
            pName = name;
            pTime = time;
            gameName = gn;
        }

        public String pName;
        public String gameName;
        public Long pTime;

    }

    List<PackageAndTime> gameTimeList;


    public GameHistoryAdapter(Context context) {
        mContext = context;
        gameTimeList = new ArrayList<PackageAndTime>();
    }

    public void arrangeGameTimeList() {

        HashMap<String, Long> hashMapGame = new HashMap<String, Long>();

        // Sums play time per package, so two rows for one game of 20 and 40 minutes become a
        // single 60-minute entry.
        for (GameHistory gh : mItems) {
            if (!hashMapGame.containsKey(gh.getPackageName())) hashMapGame.put(gh.getPackageName(), Long.valueOf(0));

            Long savedGameTime = hashMapGame.get(gh.getPackageName());
            hashMapGame.put(gh.getPackageName(), savedGameTime + gh.getPlaytime());
        }

        for (Map.Entry<String, Long> hmg :
                hashMapGame.entrySet()) {
            GameInfoDatabase gidb = GameInfoDatabase.getGameInfoByPackageName(hmg.getKey());
            // Packages with no GameInfoDatabase record, or marked for forced exclusion, are left
            // out of both the list and the maximum.
            if(gidb == null || gidb.isForceExclusion()){
                continue;
            }
            String gn = gidb.getGameName();
            gameTimeList.add(new PackageAndTime(hmg.getKey(), gn , hmg.getValue()));
        }
        Collections.sort(gameTimeList, new Comparator<PackageAndTime>() {
            @Override
            public int compare(PackageAndTime lhs, PackageAndTime rhs) {
                // Longest time comes first; equal times fall back to game name in ascending order,
                // so ties keep the same order between loads.
                int ret = rhs.pTime.compareTo(lhs.pTime);
                if(ret == 0){
                    ret = lhs.gameName.compareTo(rhs.gameName);
                }
                return ret;
            }
        });
        // After sorting, the first entry holds the largest total. An empty list stores a default
        // of 10 instead.
        if(gameTimeList.size() > 0 ) {
            playTimeMax = getFloatMinute(gameTimeList.get(0).pTime);
        } else {
            playTimeMax = 10.0f;
        }
    }

    public void setPlayedLists(int sortingType) {
        mSortingType = sortingType;
        // Clears the old ranking first, because arrangeGameTimeList only appends to gameTimeList.
        gameTimeList.clear();
        if(sortingType == GameHistory.PERIOD_ALL) { //모든 데이터를 월별로 보여주자.
            mItems = new ArrayList<GameHistory>();
            List<GameHistoryMonth> mth = GameHistoryMonth.getHistoryAll(true);
            if(mth != null) {
                for (GameHistoryMonth ghm : mth
                        ) {
                    // Monthly totals become GameHistory objects that live in memory only and are
                    // never saved, with play count 0. The month's text date is turned into a long
                    // by getDateToLong.
                    GameHistory gh = new GameHistory(ghm.getPackageName(), ghm.getDateToLong(), ghm.getPlaytime(), ghm.getDataUsage(), 0);
                    mItems.add(gh);
                }
            }
        } else {
            mItems = GameHistory.getHistoryByPeriod(sortingType, null);
        }
        // 오늘 데이터를 가져온다.
        todayGameHistory = GameHistoryManagement.getInstance(mContext).getTodayData();
        // Today's records are added on top of the stored period rows, so today counts toward every
        // period.
        mItems.addAll(todayGameHistory);
        arrangeGameTimeList();
    }

    public String getPackageName(int position) {

        return gameTimeList.get(position).pName;

    }


    @Override
    public HistoryGameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_game_list_item, parent, false);
        return new HistoryGameItemHolder(itemView);
    }

    @Override
    public int getItemCount() {

        return gameTimeList.size();

    }

    /**
     * Converts milliseconds to minutes as a float. Above one hour it rounds down to the half hour:
     * 100 minutes (6,000,000 ms) has 40 minutes over the hour, which is at least 30, so it becomes
     * 90, while 75 minutes becomes 60. Up to exactly one hour it drops the seconds, so 125,000 ms
     * gives 2.0.
     */
    public float getFloatMinute(long time) {
        float t = time;
        if(time > 1000*60*60) { // 1 시간 이상
            float remain = t % (1000*60*60);
            if(remain >= (1000*60*30)) { // 30 분 이상 첨가
                t = t-remain + (1000*60*30);
            } else {
                t = t-remain;
            }
        } else {
            float remain = t%(1000*60);
            t = t-remain;
        }
        return t / (1000*60);
    }

    @Override
    public void onBindViewHolder(final HistoryGameItemHolder holder, int position) {


        // Guards against a position past the end of the list, such as a bind that runs before
        // setPlayedLists has filled it.
        if(gameTimeList == null || gameTimeList.size() <= position)
            return;

        final GameHistoryAdapter.PackageAndTime item = gameTimeList.get(position);

        // Percentage of the top game: with a maximum of 90 minutes, a 45-minute game gets 50, and
        // the first row gets 100.
        float timeMax = (getFloatMinute(item.pTime) / playTimeMax) * 100;

        holder.mProgressBar.setProgress((int)timeMax);

        GameInfoDatabase gameInfo = GameInfoDatabase.getGameInfoByPackageName(item.pName);
        boolean isInstalled = CommonUtil.isAppInstalled(mContext, item.pName);
        String mGameName = "";
        try {
            // Installed games take their label from the package manager; others use the stored
            // game name, or empty text when there is no record. Any exception here is logged, and
            // the row still gets its time text.
            if (isInstalled) {
                mGameName = HGHPackageManager.getApplicationLabel(mContext, item.pName);
                holder.setTitle(mGameName);
                if (gameInfo != null) {
                    Drawable gameIcon = gameInfo.getIconDrawable();
                    holder.mIcon.setImageDrawable(gameIcon);
                }
            } else {
                if (gameInfo != null) {
                    mGameName = gameInfo.getGameName();
                    Drawable gameIcon = gameInfo.getIconDrawable();
                    holder.mIcon.setImageDrawable(gameIcon);
                }
                holder.setTitle(mGameName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setAdditionalInfo(MyGamesUtil.getStringTime(mContext, item.pTime));

            // Each bind replaces the listener, so a recycled row opens the package it was last
            // bound to.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BigData.sendSALog("117", "1114", item.pName);

                        // Started for result with request code 1. A context that is not an
                        // Activity throws on the cast, and that exception is only logged.
                        Intent it = new Intent(v.getContext(), PlayLogActivity.class);
                        it.putExtra("packageName", item.pName);
                        it.putExtra("sortType", mSortingType);
                        ((Activity) v.getContext()).startActivityForResult(it, 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
    }
}
