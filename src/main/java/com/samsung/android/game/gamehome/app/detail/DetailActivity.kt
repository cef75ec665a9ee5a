package com.samsung.android.game.gamehome.app.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import backnavigation.enablePredictiveBack
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding
import app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.detail.DetailFragmentArgs
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import windowutil.WindowUtils

class DetailActivity : Hilt_DetailActivity(), dy.b_2 {
    internal  var extrasHolder: ab.b_2? = null
    /**
     * The extras lambda throws if the activity was started without extras.
     */
    internal  val viewModel = l7.i(DetailActivityArgs::class) { intent.extras!! }

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return zu.l_2.t(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        enablePredictiveBack(this, R.id.nav_host_fragment_content)

        // A missing or empty "packageName" extra closes the activity before any arguments are read
        // or navigation starts.
        val packageName = intent.getStringExtra("packageName")
        if (packageName.isNullOrEmpty()) {
            finish()
            return
        }

        window?.let {
            WindowUtils.configure(it)
        }

        val gameType = viewModel.value.gameType
        val gameId = viewModel.value.gameId
        val storeType = viewModel.value.storeType
        val downloadLink = viewModel.value.downloadLink
        DetailFragmentArgs(gameType, packageName, gameId, storeType, downloadLink)

        // Arguments for the detail navigation graph
        val bundle = Bundle()
        // Stored as Parcelable when GameType implements it, otherwise as Serializable. If it
        // implements neither, "gameType" is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putParcelable("gameType", gameType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putSerializable("gameType", gameType as Serializable?)
        }
        bundle.putString("packageName", packageName)
        bundle.putString("gameId", gameId)
        bundle.putString("storeType", storeType)
        bundle.putString("downloadLink", downloadLink)
        hw.b_2.t(this, R.id.nav_host_fragment_content).f(R.navigation.nav_graph_detail, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the creation extras stored in onCreate so the holder no longer references them
        // after destroy.
        extrasHolder?.a = null
    }

    private val componentLock = Any()
    private var injected = false
    @Volatile
    private var componentManager: ay.b_2? = null
    /**
     * Double-checked locking. The volatile field and the lock ensure only one ay.b_2 is created,
     * even when several threads call this at once.
     */
    fun getComponentManager(): ay.b_2 {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ay.b_2(this)
                }
            }
        }
        return componentManager!!
    }
    /**
     * Calls super.onCreate itself, so onCreate must call this first and must not call
     * super.onCreate again.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.application is dy.b_2) {
            val holder = getComponentManager().b()
            extrasHolder = holder
            if (holder.g()) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }
    override fun y(): Any {
        return getComponentManager().y()
    }
}
