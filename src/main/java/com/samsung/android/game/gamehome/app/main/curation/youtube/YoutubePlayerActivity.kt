/*
 * Opens the video player: it reads the chosen video id, the id list and tracking extras from its
 * intent and passes them as start arguments to the player navigation graph. Hilt wiring is done
 * here by hand: a lazily built component manager supplies the generated component, injection is
 * triggered once the context is available, and view models get Hilt's activity factory. onCreate
 * runs the base creation and prepares the saved-state holder before inflating the layout, and
 * onDestroy clears that holder.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.R
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class YoutubePlayerActivity : HiltYoutubePlayerActivity(), GeneratedComponentManager<Any> {

    /**
     * Set only when the application is a Hilt component manager; otherwise it stays null and
     * onDestroy skips the clearing.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked null check in activityComponentManager sees a manager written
     * under the lock by another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Makes the context-available listener request the component at most once per instance.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Wraps the default factory in Hilt's activity factory.
     */
    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls super.onCreate itself, so the base activity is created before the layout is
        // inflated.
        initSavedStateHandleHolder(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        enablePredictiveBack(this, R.id.nav_host_fragment_content)

        // Without a video id, the layout is shown but no graph is set.
        val videoId = intent.getStringExtra("video_id") ?: return
        // Missing extras fall back to an empty list, 0 or an empty string; the list screen, for
        // example, sends only the id and the list.
        val videoList = intent.getStringArrayListExtra("video_id_list") ?: arrayListOf()
        val displayOrder = intent.getIntExtra("display_order", 0)
        val cardPosition: Int = intent.getIntExtra("card_position", 0)
        val videoPosition: Int = intent.getIntExtra("video_position", 0)
        val rcuId: String = intent.getStringExtra("rcu_id") ?: ""
        val algoId: String = intent.getStringExtra("algo_id") ?: ""
        val loopback: String = intent.getStringExtra("loopback") ?: ""
        val utmInfo: String = intent.getStringExtra("utmInfo") ?: ""
        val slotId: String = intent.getStringExtra("slot_id") ?: ""
        val pcAlgoId: String = intent.getStringExtra("pc_algo_id") ?: ""

        // The graph and start arguments are set only on first creation, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment).navController.run {
                val startData = Bundle()
                startData.putString("video_id", videoId)
                // The list reaches the graph as a plain array, not an ArrayList.
                startData.putStringArray("video_id_list", videoList.toTypedArray())
                startData.putInt("display_order", displayOrder)
                startData.putInt("card_position", cardPosition)
                startData.putInt("video_position", videoPosition)
                startData.putString("rcu_id", rcuId)
                startData.putString("algo_id", algoId)
                startData.putString("loopback", loopback)
                startData.putString("utmInfo", utmInfo)
                startData.putString("slot_id", slotId)
                startData.putString("pc_algo_id", pcAlgoId)
                setGraph(R.navigation.nav_graph_youtube_player, startData)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after the base teardown has run.
        savedStateHandleHolder?.clear()
    }

    private fun activityComponentManager(): ActivityComponentManager {
        // Double-checked: the first check skips locking once the manager exists, and the second
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    private fun initSavedStateHandleHolder(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = activityComponentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            // An invalid holder is given this activity's view model creation extras.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any {
        return activityComponentManager().generatedComponent()
    }
}
