/*
 * Hosts the gotcha navigation graph and preloads every avatar image into the MainViewModel that
 * its fragments share. onCreate sets the layout, decodes the avatar resources in order and passes
 * them to the view model, then hides the window's rounded corners. The companion flag is set in
 * onStart and cleared in onStop, and launch reads it to avoid stacking a second copy of the
 * screen. Up navigation tries the nav controller, then the superclass, then back press. Each
 * resume logs a page-open event.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GotchaMainActivity : GotchaBaseActivity() {

  companion object {
    // Does nothing while the activity is already started
    fun launch(context: Context) {
      if (!isStarted) {
        context.startActivity(Intent(context, GotchaMainActivity::class.java))
      }
    }

    // True between onStart and onStop
    private var isStarted = false
  }

  private val viewModel: MainViewModel by viewModel()

  /**
   * Lazy, so the host fragment is looked up only after setContentView has inflated it; a null
   * result would make the cast throw.
   */
  private val navController by lazy {
    (supportFragmentManager.findFragmentById(GamelabIds.navHostFragment) as NavHostFragment).navController
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(GamelabLayouts.activityLayout)
    // Decoding runs in onCreate, so it repeats on every recreation of the activity.
    loadBitmaps()
    ViewUtils.hideRoundedCorners(window)
  }

  override fun onNavigateUp(): Boolean {
    // The result is always true, so the event counts as handled even when it falls through to back
    // press.
    if (!navController.navigateUp() && !super.onNavigateUp()) {
      onBackPressed()
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    BigDataLogger.logEvent(LogData.MiniGame.pageOpen)
  }

  override fun onStart() {
    super.onStart()
    isStarted = true
  }

  override fun onStop() {
    super.onStop()
    isStarted = false
  }

  private fun loadBitmaps() {
    val bitmaps = mutableListOf<Pair<Int, Bitmap>>()
    GotchaHelper.getAvatarIds().forEachIndexed { index, imageResId ->
      val bitmap = BitmapFactory.decodeResource(resources, imageResId)
      // The index is the position in getAvatarIds(), which keeps each bitmap paired with its source
      // order.
      bitmaps.add(index to bitmap)
    }
    // For three avatar ids the list holds (0, b0), (1, b1), (2, b2).
    viewModel.setBitmaps(bitmaps)
  }
}
