/*
 * Shows the games carrying one tag as a vertical list. onCreate reads the tag from the launching
 * intent's extras and finishes at once when it is absent. Otherwise it puts "#tag" in a custom
 * action bar title and fills a KSRecyclerView with the tag's games from DatabaseManager, ordered
 * by game name. Each row shows the game's icon and title and opens PlayLogActivity for that
 * package when tapped. Back presses and Up navigation both go through goBack, and each logs its
 * own distinct event before the default back handling runs.
 */
package com.samsung.android.game.gamehome.mypage.games.tag;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogActivity;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.List;

public class MyGamesTagActivity extends BaseActivity {

    /**
     * Returns null when the intent has no extras or no "tag" string, and onCreate treats null as
     * the signal to finish.
     */
    private String getTagFromIntent() {
        String tag = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tag = bundle.getString("tag");
        }
        return tag;
    }

    private void setActionBarTitle(String titleString) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            // The default title is blanked so only the custom view below shows the tag.
            bar.setTitle("");

            // Inflated with no parent, so the root element's layout attributes are not applied.
            View customTitleView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_actionbar_title, null);
            TextView titleView = customTitleView.findViewById(R.id.action_bar_title);
            ViewUtil.setMaxFontScale(this, titleView);
            // The visible text gets a leading "#" while the content description uses the bare tag.
            // For example, tag "RPG" displays "#RPG" and is announced as "RPG" followed by the
            // localized tag word.
            titleView.setText("#" + titleString);
            bar.setCustomView(customTitleView);
            titleView.setContentDescription(titleString + getString(R.string.DREAM_GH_TBOPT_TAG));
            // Both flags are needed: the first makes the custom view visible, and the second shows
            // the Up arrow, whose clicks arrive as android.R.id.home in onOptionsItemSelected.
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showTaggedGames(List<GameInfoItem> games) {
        KSRecyclerView taggedGamesRecyclerView = findViewById(R.id.recycler_view);
        taggedGamesRecyclerView.setVisibility(View.VISIBLE);
        taggedGamesRecyclerView.setFastScrollerEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The builder takes the list view, row layout, binder and layout manager, and the games
        // are handed over only after build() has set everything up.
        new RecyclerViewBuilder<GameInfoItem>(this)
                .setRecyclerView(taggedGamesRecyclerView)
                .setItemViewLayoutRes(R.layout.view_genre_sorted_item)
                .setViewBinder(new ViewBinder<GameInfoItem>() {
                    @Override
                    public void init(ViewPreparer viewPreparer) {
                        // Reserves the three child ids that bind later fetches from each row
                        // through holder.get.
                        viewPreparer.reserve(R.id.imageview_gameicon_genresorted, R.id.textview_gametitle_genresorted, R.id.llayout_game_genresorted);
                    }

                    @Override
                    public void bind(ViewProvider holder, final GameInfoItem gameItem, int pos) {

                        ImageView gameIcon = (ImageView) holder.get(R.id.imageview_gameicon_genresorted);
                        TextView gameTitle = (TextView) holder.get(R.id.textview_gametitle_genresorted);
                        LinearLayout llayout_game_genresorted = (LinearLayout) holder.get(R.id.llayout_game_genresorted);

                        // When getIconDrawable returns null, the removed-game placeholder icon is
                        // shown instead.
                        Drawable gameIconDrawable = gameItem.getIconDrawable(MyGamesTagActivity.this);
                        if (gameIconDrawable != null) {
                            gameIcon.setImageDrawable(gameIconDrawable);
                        } else {
                            gameIcon.setImageResource(R.drawable.gamehome_launcher_icon_removedgame);
                        }

                        // A new listener is set on every bind, so a recycled row always opens the
                        // game it currently shows.
                        llayout_game_genresorted.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Any exception while logging or starting the activity is only
                                // printed, so a failed launch leaves the user on this list.
                                try {
                                    BigData.sendFBLog(FirebaseKey.MyFavoriteTags.MyPlayLog);
                                    Intent intent = new Intent(view.getContext(), PlayLogActivity.class);
                                    intent.putExtra("packageName", gameItem.getPackageName());
                                    intent.putExtra("period", 0);
                                    view.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Installed games show the label from PackageUtil.getLabel, and
                        // uninstalled ones fall back to the name stored in the game record.
                        if (PackageUtil.isAppInstalled(MyGamesTagActivity.this, gameItem.getPackageName())) {
                            gameTitle.setText(PackageUtil.getLabel(MyGamesTagActivity.this, gameItem.getPackageName()));
                        } else {
                            gameTitle.setText(gameItem.getGameName());
                        }
                    }

                    @Override
                    public int getViewType(GameInfoItem contentItemData, int dataPosition) {
                        // All rows share a single view type and therefore the same row layout.
                        return 0;
                    }
                })
                .setLayoutManager(linearLayoutManager)
                .build()
                .setDataList(games);
    }

    @Override
    public void onBackPressed() {
        // A hardware back press passes false, so goBack logs the BackButton event.
        goBack(false);
    }

    /**
     * isNavigateUp is true only for the Up button, which has already logged NavigateUp. In that
     * case BackButton is skipped so one action yields one event. Both paths end in the default
     * back handling.
     */
    public void goBack(boolean isNavigateUp) {
        if (!isNavigateUp) {
            BigData.sendFBLog(FirebaseKey.MyFavoriteTags.BackButton);
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first because showTaggedGames looks up R.id.recycler_view
        // in this layout.
        setContentView(R.layout.activity_tag_list);

        String tag = getTagFromIntent();
        // Without a tag there is nothing to query, so the activity closes without setting a title
        // or list.
        if (tag == null) {
            finish();
        } else {
            setActionBarTitle(tag);
            // The tagged games are queried here in onCreate, and the result goes straight to the
            // list.
            showTaggedGames(DatabaseManager.getInstance().getGameInfoItemsByTagOrderByGameName(tag));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here, and every other item falls through to the
        // superclass.
        switch ((item.getItemId())) {
            case android.R.id.home:
                BigData.sendFBLog(FirebaseKey.MyFavoriteTags.NavigateUp);
                this.goBack(true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
