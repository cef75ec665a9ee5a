/*
 * Shows a vertical list of the games in one genre. With the etc flag, it shows every game whose
 * genre is not in a passed list of favorites. onCreate reads the intent extras and builds the list
 * through updateGameList. It hands that list to a GenreAdapter and puts the game count in the
 * toolbar title. onResume rebuilds the list and the title on every return and closes the screen
 * once the list is empty. onDestroy detaches the adapter and clears the click listeners of the
 * view holders the adapter tracks.
 */
package com.samsung.android.game.gamehome.mypage.games.genre;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.GameGenreUtil;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.samsung.android.game.gamehome.base.BaseActivity;

import y8.GenreAdapter;
import y8.GenreViewHolder;

public class GenreActivity extends BaseActivity {
  public GenreAdapter adapter;
  public RecyclerView recyclerView;
  /**
   * Set only when the isetc extra is true, and read only by the etc branch of updateGameList.
   */
  public ArrayList favoriteGenres;
  /**
   * After updateGameList, this holds the installed games followed by the uninstalled ones, and the
   * adapter shows it directly.
   */
  public ArrayList installedItems;
  public String genre;
  public boolean isEtc;

  public GenreActivity() {
    isEtc = false;
  }

  // Builds the list with installed games first, followed by the games that are not installed.
  public final void updateGameList() {
    List<GameInfoItem> list = null;
    // Uninstalled games are gathered apart so they can be appended after the installed ones, and
    // each group keeps the order the database returned.
    List<GameInfoItem> uninstalledList = new ArrayList<>();
    // A new list is made on every call, so callers must hand it to the adapter again, as onResume
    // does.
    installedItems = new ArrayList<>();
    if (!isEtc) {
      list = DatabaseManager.getInstance().getGameInfoItemsByGenreOrderByGameName(genre);
      // A null result returns with installedItems empty, which makes onResume close the screen.
      if (list == null) {
        return;
      }
      for (GameInfoItem item : list) {
        if ("WX_MINI_GAME".equals(item.getGenre())) {
          return;
        }
        if (PackageUtil.isAppInstalled(this, item.getPackageName())) {
          installedItems.add(item);
        } else {
          uninstalledList.add(item);
        }
      }
    } else {
      // The etc case loads every game ordered by the genre column and keeps the games outside the
      // favorite genres.
      list = DatabaseManager.getInstance().getGameInfoItemsOrderByColumnName("genre", true);
      if (list == null) {
        return;
      }
      for (GameInfoItem item : list) {
        if ("WX_MINI_GAME".equals(item.getGenre())) {
          // Mini games are skipped here, and the remaining games are still listed.
          continue;
        }
        if (!favoriteGenres.contains(item.getGenre())) {
          if (PackageUtil.isAppInstalled(this, item.getPackageName())) {
            installedItems.add(item);
          } else {
            uninstalledList.add(item);
          }
        }
      }
    }

    // For example, database order A (installed), B (not installed), C (installed) gives A, C, B.
    installedItems.addAll(uninstalledList);
  }

  @Override
  public final void onBackPressed() {
    // The back-button event is logged before the default back handling finishes the activity.
    BigData.sendFBLog(FirebaseKey.MyFavoriteCategories.BackButton);
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityHelper.setContentLayout(this, R.layout.activity_genre_sort);
    setSupportActionBar(ActivityHelper.createToolbar(this, ""));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // Without extras, genre stays null and the activity finishes below.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      genre = extras.getString("genre");
      isEtc = extras.getBoolean("isetc");
      if (isEtc) {
        favoriteGenres = extras.getStringArrayList("favorite");
      }
    }

    // A genre is required even in etc mode because the toolbar title is built from it.
    if (genre == null) {
      finish();
    } else {
      recyclerView = findViewById(R.id.recyclerview_game_genresorted);
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      recyclerView.setLayoutManager(layoutManager);
      updateGameList();
      adapter = new GenreAdapter();
      // The adapter's holder list is created here, and onDestroy walks it to drop the click
      // listeners.
      adapter.viewHolders = new LinkedList<>();
      adapter.items = installedItems;
      adapter.isEtc = isEtc;
      recyclerView.setAdapter(adapter);
      // The title reads as the localized genre name followed by the count, e.g. "Name (12)".
      ActivityHelper.setToolbarTitle(this, GameGenreUtil.getGenreName(
              getApplicationContext(), genre) + " (" + adapter.items.size() + ")");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
      recyclerView = null;
    }
    if (adapter != null) {
      LinkedList viewHolders = adapter.viewHolders;
      Iterator iterator = viewHolders.iterator();
      // Each tracked holder loses its click listener before the list is cleared and the adapter
      // reference dropped.
      while (iterator.hasNext()) {
        ((GenreViewHolder) iterator.next()).clickableView.setOnClickListener(null);
      }
      viewHolders.clear();
      adapter = null;
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      BigData.sendFBLog(FirebaseKey.MyFavoriteCategories.NavigateUp);
      // This calls the superclass directly and bypasses this class's onBackPressed, so only
      // NavigateUp is logged, not BackButton.
      super.onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();
    updateGameList();
    // The fresh list from updateGameList replaces the old one, and setting the adapter again makes
    // the RecyclerView rebind all rows.
    adapter.items = installedItems;
    recyclerView.setAdapter(adapter);
    ActivityHelper.setToolbarTitle(this, GameGenreUtil.getGenreName(
            getApplicationContext(), genre) + " (" + String.format(Locale.getDefault(),
            "%d", Integer.valueOf(adapter.items.size())) + ")");
    // An empty list closes the screen, for example after its last game has been removed and the
    // user returns here.
    if (adapter.items.size() <= 0) {
      finish();
    }
  }
}
