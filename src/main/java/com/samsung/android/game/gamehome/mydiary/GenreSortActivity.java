/*
 * Lists the games of one genre, with installed games ahead of uninstalled ones, and opens a play
 * log screen when a row is tapped. onCreate reads the genre, an "isetc" flag and, when that flag
 * is set, a favorite-genre list from the intent extras, then builds the list with getGenreList and
 * hands it to GenreAdapter. onResume rebuilds the list, gives it to the same adapter, sets the
 * action bar title to the genre plus the count, and closes the screen when the list is empty. In
 * the "etc" mode the list holds every game whose genre is not among the favorites, and each row
 * also shows that game's genre.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * @brief 게임 장르별 정렬 액티비티
 */
public class GenreSortActivity extends GameHomeBaseActivity {

    /**
     * Genres left out in the "etc" mode; it is only read from the extras when "isetc" is true, and
     * only getGenreList's "etc" branch uses it.
     */
    private ArrayList<String> favoriteGenre;

    private String genre;

    /**
     * When true, the screen lists the games outside the favorite genres instead of the games of
     * one genre; the same value picks the row layout.
     */
    private boolean isEtc = false;

    private GenreAdapter mGenreAdapter;

    private RecyclerView mRecyclerView;

    private ActionBar actionBar;

    /**
     * Replaced by a new list on every getGenreList call, so the adapter only sees the new list
     * after setmItems or a new adapter.
     */
    private List<GameInfoDatabase> genreInfoList;

    @Override
    protected void onResume() {
        super.onResume();
        BigData.sendSALog("118");

        // Rebuilt on each resume so the installed-first order and the rows follow installs or
        // removals made while the screen was away.
        getGenreList();

        // Setting the adapter again makes the RecyclerView rebind every row from the new list.
        mGenreAdapter.setmItems(genreInfoList);
        mRecyclerView.setAdapter(mGenreAdapter);

        // The count is formatted with the default locale, e.g. three games give a title like
        // "Action (3)".
        actionBar.setTitle(CommonUiUtil.getGenre(getApplicationContext(), genre) + " (" + String.format(Locale.getDefault(), "%d", mGenreAdapter.getItemCount()) + ")");
        // An empty list leaves nothing to show, for example when every game of the genre is
        // force-excluded, so the screen closes.
        if (mGenreAdapter.getItemCount() <= 0) {
            finish();
        }
    }

    /**
     * Get Game Info List
     */
    public void getGenreList() {
        // Uninstalled games gather here and are appended last, each group keeping the query order;
        // e.g. A (not installed), B, C (installed) become B, C, A.
        List<GameInfoDatabase> tempGenreInfoList = new ArrayList<>();
        genreInfoList = new ArrayList<>();

        if (!isEtc) {
            List<GameInfoDatabase> gidbList = GameInfoDatabase.getGameInfosByGenre(genre, "gameName", true);
            // A null result leaves the list empty, which makes onResume close the screen.
            if (gidbList != null) {
                for (GameInfoDatabase gidb : gidbList) {
                    // Force-excluded games are dropped in both modes.
                    if (!gidb.isForceExclusion()) {
                        if (CommonUtil.isAppInstalled(this, gidb.getPackageName()))
                            genreInfoList.add(gidb);
                        else
                            tempGenreInfoList.add(gidb);
                    }
                }

                genreInfoList.addAll(tempGenreInfoList);
            }

        } else {
            // All games ordered by the genre column, so after the favorite filter the rows of each
            // install group stay grouped by genre.
            List<GameInfoDatabase> gidbList = GameInfoDatabase.getGameInfosOrderByColumnName("genre", true);
            if (gidbList != null) {
                Iterator<GameInfoDatabase> it = gidbList.iterator();
                while (it.hasNext()) {
                    GameInfoDatabase gi = it.next();
                    // favoriteGenre must be non-null here, which holds only when the extras
                    // carried "isetc" as true.
                    if (!gi.isForceExclusion() && !favoriteGenre.contains(gi.getGenre())) {
                        if (CommonUtil.isAppInstalled(this, gi.getPackageName()))
                            genreInfoList.add(gi);
                        else
                            tempGenreInfoList.add(gi);
                    }
                }

                genreInfoList.addAll(tempGenreInfoList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genre_sort);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            genre = (String) bundle.get("genre");
            // The value is unboxed, so a bundle without an "isetc" boolean throws
            // NullPointerException here.
            isEtc = (boolean) bundle.get("isetc");
            if(isEtc){
                favoriteGenre = bundle.getStringArrayList("favoritegenre");
            }
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_game_genresorted);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // specify an adapter for the genre game list
        getGenreList();
        // The adapter keeps its own copy of isEtc to pick the row layout and to decide whether to
        // fill in the genre text.
        mGenreAdapter = new GenreAdapter(this, genreInfoList, isEtc);
        mRecyclerView.setAdapter(mGenreAdapter);

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(CommonUiUtil.getGenre(getApplicationContext(), genre) + " (" + mGenreAdapter.getItemCount() + ")");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            BigData.sendSALog("118", "1132");
            // The up button behaves like back, after logging the event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GenreAdapter extends RecyclerView.Adapter<GenreItemViewHolder> {

        Context context;

        List<GameInfoDatabase> mItems;

        /**
         * Same value as the activity's isEtc; GenreItemViewHolder reads the activity's field
         * directly, and the two match because this one is copied from it.
         */
        boolean isEtc;

        public void setmItems(List<GameInfoDatabase> mItems) {
            this.mItems = mItems;
        }

        public GenreAdapter(Context mContext, List<GameInfoDatabase> list, boolean etc) {
            this.context = mContext;
            this.mItems = list;
            this.isEtc = etc;
        }

        @Override
        public void onBindViewHolder(GenreItemViewHolder holder, int position) {
            final GameInfoDatabase item = mItems.get(position);
            holder.genreIcon.setImageDrawable(item.getIconDrawable());

            // Checked at every bind, so a row switches between the label and the stored name as
            // the app is installed or removed.
            boolean isInstalled = CommonUtil.isAppInstalled(context, item.getPackageName());

            // If loading the name fails, the exception is only printed and a recycled row keeps
            // whatever name it showed before.
            try {
                // 앱이 설치되어 있으면 앱 이름을 로드합니다.
                if (isInstalled) {
                    String mGameName = HGHPackageManager.getApplicationLabel(context, item.getPackageName());
                    holder.gameName.setText(mGameName);
                } else {
                    String mGameName = "";
                    GameInfoDatabase gidb = GameInfoDatabase.getGameInfoByPackageName(item.getPackageName());
                    if (gidb != null)
                        mGameName = gidb.getGameName();

                    holder.gameName.setText(mGameName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // genreName exists only in the multi-item layout used in the "etc" mode and is null
            // otherwise, so it is touched only under this check.
            if(isEtc) {
                holder.genreName.setText(CommonUiUtil.getGenre(getApplicationContext(), item.getGenre()));
            }

            holder.genreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BigData.sendSALog("118", "1116", item.getPackageName());
                        Intent intent = new Intent(v.getContext(), PlayLogActivity.class);
                        intent.putExtra("packageName", item.getPackageName());
                        // The period is sent explicitly as an int 0 for PlayLogActivity to read.
                        intent.putExtra("period", (int) 0);
                        v.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public GenreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The "etc" mode uses the multi-item layout, which holds the extra genre text view.
            if(!isEtc) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_genre_sorted_item, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_genre_sorted_multi_item, parent, false);
            }

            return new GenreItemViewHolder(itemView);
        }
    }

    public class GenreItemViewHolder extends RecyclerView.ViewHolder {
        ImageView genreIcon;
        TextView gameName;
        TextView genreName;
        LinearLayout genreLayout;

        public GenreItemViewHolder(View itemView) {
            super(itemView);

            genreIcon = (ImageView) itemView.findViewById(R.id.imageview_gameicon_genresorted);
            gameName = (TextView) itemView.findViewById(R.id.textview_gametitle_genresorted);
            genreLayout = (LinearLayout) itemView.findViewById(R.id.llayout_game_genresorted);
            // Outside the "etc" mode genreName stays null, matching the guarded use in
            // onBindViewHolder.
            if(isEtc) {
                genreName = (TextView) itemView.findViewById(R.id.textview_gamegenre_genresorted);
            }
        }
    }
}
