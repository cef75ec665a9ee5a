/*
 * Starts the launcher activity of a package and reports the outcome as a Resource. doTask looks up
 * the launch intent, checks that it can be resolved, starts it from the anchor view's context or
 * the application, and then calls onLaunched. Subclasses can override getLaunchIntent and
 * onLaunched. Every path ends in finishWith, which clears the View and Bundle held in the params
 * before setting the result, and onRelease clears them again.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

open class LaunchAppTask(event: EventParams?) :
    UseCase<Resource<Unit>, LaunchAppTask.EventParams>(event) {

    /**
     * The view and bundle fields are mutable so they can be set to null once the launch is
     * handled, which stops the params from holding the View.
     */
    data class EventParams(
        val packageName: String,
        var anchorView: View? = null,
        var optionBundle: Bundle? = null
    ) {

        fun clearViews() {
            anchorView = null
            optionBundle = null
        }
    }

    private val packageManager: PackageManager by inject()

    private val application: Application by inject()

    protected open fun onLaunched(packageName: String) {}

    /**
     * An explicit optionBundle wins; otherwise a scale-up animation is built from anchorView, and
     * with neither one the activity starts with null options.
     */
    private fun getOptionBundle(params: EventParams): Bundle? =
        params.optionBundle ?: params.anchorView?.let { makeScaleUpBundle(it) }

    protected open fun getLaunchIntent(packageName: String): Intent? =
        packageManager.getLaunchIntentForPackage(packageName)

    private fun finishWith(result: Resource<Unit>) {
        eventValue?.clearViews()
        setResult(result)
    }

    override fun doTask(eventValue: EventParams): LiveData<Resource<Unit>> {
        val packageName = eventValue.packageName
        val intent = getLaunchIntent(packageName)
        // A missing launch intent yields WrongParamException, while one that cannot be resolved
        // yields NotSupportedStateException; both carry null data.
        if (intent == null) {
            Logger.error("Can not found LaunchIntent of $packageName")
            finishWith(Resource.error(WrongParamException(), null))
        } else if (!canResolve(intent)) {
            Logger.error("Can not resolve LaunchIntent of $packageName")
            finishWith(Resource.error(NotSupportedStateException(), null))
        } else {
            Logger.info("launch $packageName")
            // Uses the anchor view's context when there is one, otherwise the injected
            // application.
            val context = eventValue.anchorView?.context ?: application
            context.startActivity(intent, getOptionBundle(eventValue))
            finishWith(Resource.success(Unit))
            // Runs after the result is set and the views are cleared, so overrides get only the
            // package name.
            onLaunched(packageName)
        }
        return liveData
    }

    /**
     * Final, so subclasses cannot skip clearing the held views on release.
     */
    final override fun onRelease() {
        super.onRelease()
        eventValue?.clearViews()
    }

    /**
     * Scales up from the view's center, starting at zero size; for example, a 200x100 view starts
     * at (100, 50).
     */
    fun makeScaleUpBundle(anchorView: View): Bundle =
        ActivityOptions.makeScaleUpAnimation(
            anchorView,
            anchorView.width / 2,
            anchorView.height / 2,
            0,
            0
        ).toBundle()

    fun canResolve(intent: Intent): Boolean {
        return IntentUtil.canResolve(application, intent)
    }
}
