/*
 * Shows the details of one game, named by a package name in the launching intent, and sends the
 * detail screen's actions on to other screens and apps. onCreate reads the package name and
 * finishes at once if it is null or blank. Otherwise it builds the detail model from the intent
 * extras and the install status, hands the model to the view model with this activity as
 * navigator, and adds the fragment. The view model then calls back through the navigator methods,
 * which forward to the game launch use case, a view intent, a share chooser, the YouTube or
 * ranking screens, or another detail screen. The companion builds the intents whose extras
 * onCreate reads back.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.ui.detail.model.GameDetails as DetailModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.samsung.android.view.semSetChooserPopOverPosition

class DetailActivity : BaseActivity(), DetailNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra("packageName")
        Logger.debug("package name is : $packageName")
        // A missing extra and an empty or whitespace-only string are handled the same way. The
        // activity logs, finishes and returns before any view model or fragment work, so no empty
        // detail screen is shown.
        packageName.let {
            if (it.isNullOrBlank()) {
                Logger.error("package name is empty")
                finish()
                return
            }

            observeViewModel(it)
            showDetailFragment()
        }
    }

    /**
     * Extras that the chosen starter did not put stay null in the model. For example,
     * startWithPackage sets no gameId or storeType, and showPlayTime falls back to false unless
     * startWithGameItem started the screen.
     */
    private fun observeViewModel(packageName: String) {
        val model = DetailModel(packageName).apply {
            gameId = intent.getStringExtra("gameId")
            storeType = intent.getStringExtra("storeType")
            isInstalled = AppInfoUtil.getInstallStatus(this@DetailActivity, packageName) == AppInfoUtil.INSTALL_STATUS_INSTALLED
        }

        // Koin's viewModel delegate ties the instance to this activity's ViewModelStore and
        // resolves it on first access just below.
        val viewModel by viewModel<DetailViewModel>()
        viewModel.apply {
            iconImageUrl = intent.getStringExtra("iconImageUrl")
            isShowPlayTime = intent.getBooleanExtra("showPlayTime", false)
            // The view model's jobs come back through this activity, its navigator.
            setDetailNavigator(this@DetailActivity)
            setDetailInfo(model)

            registerPackageChangedReceiver(this@DetailActivity)
        }
    }

    /**
     * Each callback only forwards to a private helper or a launcher. onStartShare passes the
     * message as the chooser's subject and the link as its body text.
     */
    override fun onStartGame(packageName: String, anchorView: View) = launchApp(anchorView, packageName)
    override fun onStartLink(link: String) = openLink(link)
    override fun onStartShare(shareMessage: String, link: String) = ShareText(shareMessage, link)
    override fun onStartYoutube(packageName: String, gameId: String) = OpenYoutubeList(packageName, gameId)
    override fun onStartRankingList(rank: StatsInfo.Rank, withRanking: Boolean) = OpenRanking(rank, withRanking)
    override fun onPlayYoutube(video: YoutubeVideo, position: Int) = PlayYoutubeVideo(video, position)
    override fun onStartDetail(game: GroupGameInfo) = startWithGameInfo(this, game)
    override fun onStartGroup(group: GroupInfo) =
        GalaxyRankingListActivity.start(this, group.groupType, group.groupId, "FromDetail")

    /**
     * The fragment is added only when the content container is empty. After recreation, the
     * fragment the system restored is kept and no second one is stacked on it.
     */
    private fun showDetailFragment() {
        val fragmentManager = supportFragmentManager
        var detailFragment = fragmentManager.findFragmentById(android.R.id.content)
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance()
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, detailFragment)
                .commit()
        }
    }

    /**
     * Runs LaunchGameTask for the package, with the tapped view in the event parameters. The
     * result callback only logs on success and shows the user nothing on failure.
     */
    private fun launchApp(view: View?, packageName: String) {
        UseCaseRunner.run(
            LaunchGameTask(
                LaunchAppTask.EventParams(
                    packageName, view
                )
            )
        ) { result -> this.onAppLaunch(result) }
    }

    private fun onAppLaunch(result: Resource<*>) {
        if (result.isSuccess()) {
            Logger.info("SUCCESS")
        }
    }

    /**
     * Blank links are logged and ignored. Other links open with ACTION_VIEW only if some activity
     * can handle them; otherwise checkAppAvailable shows a toast and nothing starts.
     */
    private fun openLink(url: String) {
        if (url.isNotBlank()) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (checkAppAvailable(intent)) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                startActivity(intent)
            }
        } else {
            Logger.error("link is empty")
        }
    }

    private fun PlayYoutubeVideo(video: YoutubeVideo, index: Int) {
        YouTubePlayerActivity.startActivity(this, video, index, "detail")
    }

    private fun OpenYoutubeList(packageName: String, gameId: String?) {
        YouTubeListActivity.startActivity(this, packageName, gameId)
    }

    /**
     * When rankWithId is true, startWithRank also passes the rank's own ranking value. Otherwise
     * only the group type and rank id are sent.
     */
    private fun OpenRanking(rank: StatsInfo.Rank, rankWithId: Boolean) {
        if (rankWithId) {
            GalaxyRankingListActivity.startWithRank(this, rank.groupType, rank.rankId, "FromDetail", rank.ranking)
        } else {
            GalaxyRankingListActivity.start(this, rank.groupType, rank.rankId, "FromDetail")
        }
    }

    private fun checkAppAvailable(intent: Intent): Boolean {
        val resolvable = IntentUtil.canResolve(this, intent)
        if (!resolvable) {
            ToastUtils.show(this, R.string.app_not_available)
        }

        return resolvable
    }

    /**
     * Returns null when pop-over is not supported, and startActivity then uses default options.
     */
    private fun makeLaunchOptions(): Bundle? {
        if (!DeviceInfo.supportsPopOver()) {
            return null
        }

        val isLandscape = ViewUtils.isLandscape(this)
        // pop-over anchor flags, chosen by orientation
        val popOverPosition = (if (isLandscape) 16 else 32) or 1

        // Landscape gives 16 or 1 = 17 and portrait gives 32 or 1 = 33. That value goes onto basic
        // options as the chooser's pop-over position.
        val options = ActivityOptions.makeBasic().semSetChooserPopOverPosition(popOverPosition)
        return options.toBundle()
    }

    private fun ShareText(subject: String?, text: String?) {
        val chooserIntent = ShareCompat.IntentBuilder(this)
            .setSubject(subject)
            .setText(text)
            .setType("text/plain")
            .setChooserTitle(R.string.detail_share_via)
            .createChooserIntent()
        // Assigning flags replaces every flag the chooser intent already had with NEW_TASK alone.
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(chooserIntent, makeLaunchOptions())
    }

    /**
     * Each starter puts the extras that onCreate reads back. startWithGameInfo and
     * startWithAchievement share createIntent, and startWithAchievement also adds
     * checkAchievement.
     */
    companion object DetailLauncher {

        /**
         * This is the only starter that sets showPlayTime to true. It puts no iconImageUrl or
         * storeType.
         */
        fun startWithGameItem(context: Context, gameItem: GameEntity) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("packageName", gameItem.packageName)
            intent.putExtra("gameId", gameItem.gameId)
            intent.putExtra("showPlayTime", true)

            context.startActivity(intent)
        }

        fun startWithGameInfo(context: Context, game: GroupGameInfo) {
            val intent = createIntent(context, game)
            context.startActivity(intent)
        }

        fun startWithPackage(context: Context, packageName: String, iconUrl: String?) {
            val intent = createIntentForPackage(context, packageName, iconUrl)
            context.startActivity(intent)
        }

        fun startWithAchievement(context: Context, game: GroupGameInfo) {
            val intent = createIntent(context, game)
            intent.putExtra("checkAchievement", true)
            context.startActivity(intent)
        }

        private fun createIntent(context: Context, info: GroupGameInfo): Intent {
            return Intent(context, DetailActivity::class.java).apply {
                putExtra("packageName", info.packageName)
                putExtra("gameId", info.gameId)
                putExtra("storeType", info.storeType)
                putExtra("iconImageUrl", info.iconImage.url)
            }
        }

        /**
         * Only the package and the icon URL are put, so the detail model gets a null gameId and
         * storeType.
         */
        fun createIntentForPackage(
            context: Context,
            packageName: String,
            iconUrl: String?
        ): Intent {
            return Intent(context, DetailActivity::class.java).apply {
                putExtra("packageName", packageName)
                putExtra("iconImageUrl", iconUrl)
            }
        }
    }
}
