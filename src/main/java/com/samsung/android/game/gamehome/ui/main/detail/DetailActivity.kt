/*
 * Hosts the game detail screen. onCreate reads the launch extras and finishes at once without a
 * usable package name. It then configures DetailViewModel with the extras, the install state and
 * WebView availability, and attaches DetailFragment. The activity is the ViewModel's navigator, so
 * its callbacks turn ViewModel requests into launches of games, links, ranking lists, videos,
 * share sheets and the play-time share dialog. Each companion builder fills a different subset of
 * the extra keys, and onCreate reads the keys it leaves out as null, or -1 for the action type.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.ShareCompat

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity
import com.samsung.android.game.gamehome.ui.main.home.recentgame.share.PlayTimeShareFragment
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import com.samsung.android.game.gamehome.util.ToastUtil
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailActivity : BaseAppCompatActivity(), DetailNavigator {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is absent. The blank check below covers both null and empty
        // values.
        val packageName = intent.getStringExtra(KEY_PACKAGE_NAME)
        GLog.i("package name is : $packageName")
        // Finish if package name is empty
        if (packageName.isNullOrBlank()) {
            GLog.e("package name is empty")
            finish()
            return
        }
        val gameId = intent.getStringExtra(KEY_GAME_ID)
        val storeType = intent.getStringExtra(KEY_STORE_TYPE)
        val imageUrl = intent.getStringExtra(KEY_IMAGE_URL)
        // The install state is captured once here and handed to the ViewModel below.
        val installedGame = PackageUtil.isAppInstalled(this, packageName)
        // This is -1 unless the activity was started through startActivityAndScrollToGalaxyGamers,
        // the only builder that sets it.
        val actionType = intent.getIntExtra(KEY_ACTION_TYPE, -1)

        // Reading value inside apply resolves the lazy ViewModel immediately. That way every
        // setter has run before setupViewFragment attaches DetailFragment.
        val viewModel by viewModel<DetailViewModel>().apply {
            this.value.setDetailNavigator(this@DetailActivity)
            this.value.setDetailInfo(packageName, gameId, storeType)
            this.value.imageUrl = imageUrl
            this.value.setInstalledGame(installedGame)
            this.value.isEnabledWebView = AppInfoUtil.isWebViewEnabled(this@DetailActivity)
            this.value.registerPackageChangedReceiver(this@DetailActivity)
            this.value.setActionType(actionType)
        }
        setupViewFragment()
    }

    private fun setupViewFragment() {
        val supportFragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the fragment in android.R.id.content. A
        // new one is added only when none is found, which avoids stacking duplicates.
        var fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment == null) {
            fragment = DetailFragment.newInstance()
            // Start a fragment to generate view.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(android.R.id.content, fragment)
            transaction.commit()
        }
    }

    /**
     * Returns whether any activity resolves the intent and shows a toast when none does, so
     * callers launch only resolvable intents.
     */
    private fun checkAndReturnAvailable(intent: Intent): Boolean {
        val available = IntentUtil.canResolve(this, intent)
        if (!available) {
            // No app can handle this intent
            ToastUtil.showToast(this, R.string.app_not_available)
        }
        return available
    }

    override fun onStartGame(packageName: String) {
        // The result is observed once. Only success is logged; any other outcome passes silently.
        LaunchGameTask(LaunchAppTask.EventParams(packageName = packageName)).observeResultOnce { resource ->
            if (resource.hasResult()) {
                GLog.d("SUCCESS")
            }
        }
    }

    override fun onStartLink(link: String) {
        if (link.isNotBlank()) {
            // Make intent to view url
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (checkAndReturnAvailable(intent)) {
                // Add FLAGS to open on top
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                startActivity(intent)
            }
        } else {
            GLog.e("link is empty")
        }
    }

    override fun onStartGroup(group: GroupInfo) {
        // Every ranking launch from this screen passes the same "FromDetail" tag.
        GalaxyRankingListActivity.start(this, group.groupType, group.groupId, "FromDetail")
    }

    override fun onStartDetail(game: GroupGameInfo) {
        // Opens another detail screen through the GroupGameInfo builder, which passes the package,
        // game id, store type and icon URL.
        Companion.startActivity(this, game)
    }

    override fun onStartShare(shareMessage: String, link: String) {
        // The message goes in the subject and the link in the body, shown in a plain-text chooser.
        ShareCompat.IntentBuilder.from(this)
            .setSubject(shareMessage)
            .setText(link)
            .setType("text/plain")
            .setChooserTitle(R.string.detail_share_via)
            .startChooser()
    }

    override fun onStartYoutube(packageName: String, gameId: String?) {
        YouTubeListActivity.startActivity(this, packageName, gameId)
    }

    override fun onPlayYoutube(video: YoutubeVideo, position: Int) {
        YouTubePlayerActivity.startActivity(this, video, position, "detail")
    }

    override fun onStartRankingList(rank: StatsInfo.Rank, withRanking: Boolean) {
        // withRanking selects startWithRank, which also passes rank.ranking. Otherwise only the
        // group type and rank id are sent.
        if (withRanking) {
            GalaxyRankingListActivity.startWithRank(
                this,
                rank.groupType,
                rank.rankId,
                "FromDetail",
                rank.ranking
            )
        } else {
            GalaxyRankingListActivity.start(
                this,
                rank.groupType,
                rank.rankId,
                "FromDetail"
            )
        }
    }

    override fun onShowPlayTimeShareDialog(packageName: String) {
        // In multi-window mode the dialog is not shown; a toast asks the user to switch to full
        // screen instead.
        if (isInMultiWindowMode) {
            ToastUtil.showToast(
                this,
                R.string.main_recent_playtime_share_switch_to_full_screen_view_to_share_your_play_time
            )
            return
        }

        PlayTimeShareFragment.showPlayTimeShareFragment(this, packageName)
    }

    companion object {
        /**
         * These keys pair the builders below with the reads in onCreate. Renaming one side alone
         * silently drops that value.
         */
        const val KEY_PACKAGE_NAME = "packageName"
        const val KEY_GAME_ID = "gameId"
        const val KEY_STORE_TYPE = "storeType"
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_ACTION_TYPE = "actionType"

        @JvmStatic
        fun startActivity(context: Context, game: GroupGameInfo) {
            val intent = Intent(context, DetailActivity::class.java).apply {
                putExtra(KEY_PACKAGE_NAME, game.packageName)
                putExtra(KEY_GAME_ID, game.gameId)
                putExtra(KEY_STORE_TYPE, game.storeType)
                putExtra(KEY_IMAGE_URL, game.iconImage.url)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, gameItem: GameItem) {
            val intent = Intent(context, DetailActivity::class.java).apply {
                putExtra(KEY_PACKAGE_NAME, gameItem.packageName)
                putExtra(KEY_GAME_ID, gameItem.gameId)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, packageName: String, imageUrl: String?) {
            val intent = Intent(context, DetailActivity::class.java).apply {
                putExtra(KEY_PACKAGE_NAME, packageName)
                putExtra(KEY_IMAGE_URL, imageUrl)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityAndScrollToGalaxyGamers(context: Context, packageName: String, actionType: Int) {
            val intent = Intent(context, DetailActivity::class.java).apply {
                putExtra(KEY_PACKAGE_NAME, packageName)
                putExtra(KEY_ACTION_TYPE, actionType)
            }
            context.startActivity(intent)
        }
    }
}
