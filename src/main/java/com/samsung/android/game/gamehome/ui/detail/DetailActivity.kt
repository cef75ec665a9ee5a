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
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.ui.detail.model.DetailModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity
import com.samsung.android.game.gamehome.ui.video.YouTubeListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.lifecycle.LiveDataObserver
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.samsung.android.view.semSetChooserPopOverPosition

/**
 * Detail screen for one package, given by the "packageName" extra. A null or blank name closes the
 * screen before any view model or fragment is set up.
 */
class DetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra("packageName")
        Logger.debug("package name is : $packageName")
        // let runs on the nullable value too (there is no ?.), so the null case reaches
        // isNullOrBlank. The return leaves onCreate.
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

    private fun observeViewModel(packageName: String) {
        // gameId and storeType are null when the launching intent omits them, as
        // createIntentForPackage does.
        val model = DetailModel(packageName).apply {
            gameId = intent.getStringExtra("gameId")
            storeType = intent.getStringExtra("storeType")
            installStatus = AppInfoUtil.getInstallStatus(this@DetailActivity, packageName)
        }

        // The delegate resolves the view model on first access, in the apply block below.
        val viewModel by viewModel<DetailViewModel>()
        viewModel.apply {
            detailModel = model
            iconUrl = intent.getStringExtra("iconImageUrl")
            appAvailability = AppInfoUtil.getAppVersion(this@DetailActivity)
            isShowPlayTime = intent.getBooleanExtra("showPlayTime", false)

            attachLifecycle(this@DetailActivity)
        }

        // Each event's pair is destructured into the arguments of the matching handler.
        viewModel.launchEvent.observe(this, LiveDataObserver { (view, targetPackage) -> launchApp(view, targetPackage) })
        viewModel.openLinkEvent.observe(this, LiveDataObserver { openLink(it) })
        viewModel.shareEvent.observe(this, LiveDataObserver { (subject, text) -> ShareText(subject, text) })
        viewModel.youtubeListEvent.observe(this, LiveDataObserver { (ids, title) -> OpenYoutubeList(ids, title) })
        viewModel.rankingEvent.observe(this, LiveDataObserver { (rank, withRanking) -> OpenRanking(rank, withRanking) })
        viewModel.playVideoEvent.observe(this, LiveDataObserver { (video, index) -> PlayYoutubeVideo(video, index) })
    }

    private fun showDetailFragment() {
        val fragmentManager = supportFragmentManager
        // After recreation the framework restores the fragment into android.R.id.content, so a new
        // one is added only when none is there. Otherwise two detail fragments would stack.
        var detailFragment = fragmentManager.findFragmentById(android.R.id.content)
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance()
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, detailFragment)
                .commit()
        }
    }

    private fun launchApp(view: View?, packageName: String) {
        UseCaseRunner.run(
            LaunchGameTask(
                LaunchAppTask.EventParams(
                    packageName, view
                )
            )
        ) { result -> this.onAppLaunch(result) }
    }

    /**
     * Only success is logged. A failed launch is ignored here.
     */
    private fun onAppLaunch(result: Resource2<*>) {
        if (result.isSuccess()) {
            Logger.info("SUCCESS")
        }
    }

    private fun openLink(url: String) {
        // A blank URL is only logged. An unresolvable URL gets a toast from checkAppAvailable and
        // no activity start.
        if (url.isNotBlank()) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (checkAppAvailable(intent)) {
                // Assignment replaces any flags the intent already had.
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

    private fun OpenYoutubeList(ids: String?, title: String) {
        YouTubeListActivity.launcher.launch(this, ids, title)
    }

    private fun OpenRanking(rank: StatsInfo.Rank, rankWithId: Boolean) {
        // With rankWithId, the current ranking value is also passed to the ranking list.
        if (rankWithId) {
            GalaxyRankingListActivity.launchWithRank(this, rank.groupType, rank.rankId, "FromDetail", rank.ranking)
        } else {
            GalaxyRankingListActivity.launch(this, rank.groupType, rank.rankId, "FromDetail")
        }
    }

    /**
     * Shows a toast as a side effect when nothing can handle the intent.
     */
    private fun checkAppAvailable(intent: Intent): Boolean {
        val resolvable = IntentUtil.canResolve(this, intent)
        if (!resolvable) {
            ToastUtils.show(this, R.string.app_not_available)
        }

        return resolvable
    }

    /**
     * Null means no options. startActivity then uses the default launch.
     */
    private fun makeLaunchOptions(): Bundle? {
        if (!DeviceInfo.supportsPopOver()) {
            return null
        }

        val isLandscape = ViewUtils.isLandscape(this)
        // pop-over anchor flags, chosen by orientation
        val popOverPosition = (if (isLandscape) 16 else 32) or 1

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
        // Assignment replaces whatever flags the chooser intent was built with.
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Options are null on devices without pop-over support.
        startActivity(chooserIntent, makeLaunchOptions())
    }

    companion object DetailLauncher {

        /**
         * The only launcher that sets showPlayTime to true. storeType and iconImageUrl stay unset.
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

        /**
         * Same extras as startWithGameInfo, plus checkAchievement set to true.
         */
        fun startWithAchievement(context: Context, game: GroupGameInfo) {
            val intent = createIntent(context, game)
            intent.putExtra("checkAchievement", true)
            context.startActivity(intent)
        }

        /**
         * Reads info.iconImage.url, so info.iconImage must be non-null.
         */
        private fun createIntent(context: Context, info: GroupGameInfo): Intent {
            return Intent(context, DetailActivity::class.java).apply {
                putExtra("packageName", info.packageName)
                putExtra("gameId", info.gameId)
                putExtra("storeType", info.storeType)
                putExtra("iconImageUrl", info.iconImage.url)
            }
        }

        /**
         * Sets only the package and icon extras. gameId and storeType read back as null, and
         * showPlayTime as false.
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
