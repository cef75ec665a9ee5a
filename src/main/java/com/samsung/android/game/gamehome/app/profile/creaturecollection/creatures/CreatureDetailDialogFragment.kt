/*
 * Shows a dialog with one creature's details, taken from a view model scoped to a navigation
 * graph. onCreateDialog picks a landscape or portrait layout. Each time the view model's creature
 * list changes, it looks the creature up again and fills in the number and name, the property
 * text, the animation and three info rows. Field injection runs on attach, so bigData is set
 * before onCreateDialog logs the view event. getContext, the layout inflater and the view model
 * factory all go through Hilt's fragment component manager, whose context wrapper and component
 * are built lazily and then reused.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection.creatures

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.creaturecollection.creatures.model.CreaturesInfo
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.util.ImageLoaderUtil
import common.CommonUtil
import creaturedetail.CreatureDetailDialogFragmentInjector
import creaturedetail.CreatureTextPreDrawRunnable
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.CreatureDetailLandscapeBinding
import databinding.CreatureDetailPortraitBinding
import di.FragmentComponentImpl
import listeners.OnCancelClickListener
import logevent.LogEvent
import logging.Logger
import ui.ResourceUtil
import java.net.URLDecoder

/**
 * Acts as its own GeneratedComponentManager; generatedComponent hands out the Hilt fragment
 * component that injectOnce casts to reach singleton bindings.
 */
class CreatureDetailDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Context wrapper returned by getContext; it is null until initComponentManager first runs and
     * is then kept.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Set from Hilt's flag check; when true, getContext returns the wrapper even while the base
     * context is null.
     */
    private var hasParentContext = false
    /**
     * Both onAttach overloads call injectOnce, and this flag limits injection to one run.
     */
    private var injected = false
    /**
     * Lock for the double-checked creation of generatedComponent.
     */
    private val componentLock = Any()

    /**
     * Assigned by injectOnce; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bigData: BigDataTracker
    private val creaturesViewModel: CreaturesViewModel by hiltNavGraphViewModels(2131362824)

    // Smallest screen widths (dp) that get the landscape layout when rotated
    private val windowSizeClass: IntRange = 320..589

    /**
     * Builds the wrapper only on the first call, so every later getContext returns the same
     * object.
     */
    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager =
                FragmentComponentManager.createContextWrapper(
                    super.getContext(),
                    this
                )
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext()
            )
        }
    }

    /**
     * Goes from the generated fragment component to its singleton component and takes the tracker
     * from that provider.
     */
    private fun injectOnce() {
        if (!injected) {
            injected = true
            val hiltInj =
                (generatedComponent() as CreatureDetailDialogFragmentInjector) as FragmentComponentImpl
            bigData = hiltInj.singletonComponent.bigDataProvider.get() as BigDataTracker
        }
    }

    /**
     * Example: smallest width 400 dp in landscape gives true; 600 dp, or any width in portrait,
     * gives false and leads to the portrait layout.
     */
    private fun isLargeLandscape(context: Context): Boolean {
        val intWidth = context.resources.configuration.smallestScreenWidthDp
        return (windowSizeClass.contains(intWidth)) &&
                (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Returns null only when there is no base context and the flag is off; otherwise it returns
     * the Hilt wrapper rather than the plain context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    /**
     * Wraps the default factory in Hilt's fragment factory so view models obtained here can
     * receive injected dependencies.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectOnce()
    }

    /**
     * Checks that a second attach targets the same activity the existing wrapper was built for,
     * because the wrapper would otherwise keep the old one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        CommonUtil.checkState(componentManager == null || FragmentComponentManager.findActivity(
            componentManager
        ) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentManager()
        injectOnce()
    }

    /**
     * Needs bigData to be injected already; logs a view event each time the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bigData.log(LogEvent.CREATURE_DETAIL_VIEW)
        val bindingView:
            View = if (isLargeLandscape(requireContext())) {
            DataBindingUtil.inflate<CreatureDetailLandscapeBinding>(
                layoutInflater, 2131558472, null, false
            ).apply {
                // Find the creature data and bind it to views
                creaturesViewModel.creatureList.observe(this@CreatureDetailDialogFragment) {
                    // When no creature matches, nothing is bound and the views stay as inflated.
                    creaturesViewModel.findCreatureByName()?.let { creature ->
                        bindCreatureDetails(
                            creature,
                            creatureContainer,  // Pass the ConstraintLayout
                            creatureNumberName,
                            creatureProperty,
                            creatureImage,
                            creatureinfoContainer  // Pass the LinearLayout
                        )
                    }
                }
            }.root
        } else {
            DataBindingUtil.inflate<CreatureDetailPortraitBinding>(
                layoutInflater, 2131558471, null, false
            ).apply {
                // Find the creature data and bind it to views
                creaturesViewModel.creatureList.observe(this@CreatureDetailDialogFragment) {
                    creaturesViewModel.findCreatureByName()?.let { creature ->
                        bindCreatureDetails(
                            creature,
                            creatureContainer,  // Pass the ConstraintLayout
                            creatureNumberName,
                            creatureProperty,
                            creatureImage,
                            creatureinfoContainer  // Pass the LinearLayout
                        )
                    }
                }
            }.root
        }

        // Looked up once here rather than in the observer, so the confirm listener keeps the
        // creature, possibly null, that existed when the dialog was built.
        val creature = creaturesViewModel.findCreatureByName()
        return AlertDialog.Builder(requireContext())
            .setView(
                bindingView
            )
            .setNegativeButton(
                2132018098,
                OnCancelClickListener(
                    this,
                    16
                )
            )
            .setPositiveButton(
                2132017557,
                OnConfirmClickListener(creature, this)
            )
            .create()
    }

    /**
     * Clones the inflater with a Hilt context wrapper, so views inflated through layoutInflater in
     * onCreateDialog see the fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseInflater,
                this
            )
        )
    }

    /**
     * Width is applied in onResume, when the dialog's window exists, and only for the large
     * landscape case.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        if (isLargeLandscape(context)) {
            val screenRatio = 0.8
            val deviceWidth =
                CommonUtil.getScreenWidth(context)
            Logger.debug("deviceWidth = $deviceWidth")

            dialog?.window?.let { window ->
                window.attributes?.let {
                    // Example: a 2000 px wide screen gives 1600 px, which is used unless the
                    // dimension resource is smaller.
                    it.width = minOf(
                        (deviceWidth * screenRatio).toInt(),
                        context.resources.getDimensionPixelSize(2131165594)
                    )
                    // Assigning the attributes back is what makes the window take the new width.
                    dialog?.window?.setAttributes(it)
                }
            }
        }
    }

    private fun bindCreatureDetails(
        creature: CreaturesInfo,
        creatureContainer: ConstraintLayout,
        creatureNumberName: TextView,
        creatureProperty: TextView,
        creatureImage: LottieAnimationView,
        creatureInfoContainer: LinearLayout
    ) {
        val noNameText = getString(2132017556, creature.number)
        val spannable =
            SpannableString("$noNameText " + creature.name) // The space is covered by the spacer below
        // Transparent spacer drawn in place of the space
        val iconDrawable: Drawable
        // Width of the transparent spacer, read from a dimension resource.
        val iconSize = ResourceUtil.getDimensionPixelSize(this, 2131165596)

        // Give the spacer its width
        iconDrawable =
            ColorDrawable(0).apply {
                // Only the width is set; the height stays zero.
                setBounds(
                    0,
                    0,
                    iconSize,
                    0
                )
            }

        val imageSpan = ImageSpan(iconDrawable)

        // Position the ImageSpan on the space after the number
        val endOfNoNumberIndex = noNameText.length
        // Example: if noNameText has 4 characters, the spacer covers index 4 to 5 (the space),
        // regular type covers 0 to 4, and bold runs from 4 to the end.
        spannable.setSpan(imageSpan, endOfNoNumberIndex, endOfNoNumberIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Typeface.create falls back to the default family if no family named sec exists.
        val secRegularTypeface = Typeface.create("sec", Typeface.NORMAL)
        val secBoldTypeface = Typeface.create("sec", Typeface.BOLD)

        spannable.setSpan(
            TypefaceSpan(secRegularTypeface), // Regular for the part before the space
            0, noNameText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TypefaceSpan(secBoldTypeface), // Bold for the part after the space
            noNameText.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        creatureNumberName.text = spannable
        // Runs the runnable once, just before the container's next draw, when the text views
        // already have measured sizes.
        creatureContainer.also { cl ->
            OneShotPreDrawListener.add(
                cl,
                CreatureTextPreDrawRunnable(cl, creatureProperty, creatureNumberName, this, creatureContainer)
            )
        }
        ImageLoaderUtil.loadAnimation(creatureImage, creature.imagePath, creature.imageName, true)
        val property = creature.property

        // A null or empty property hides the view with GONE, so it takes up no space in the
        // layout.
        if (property.isNullOrEmpty()) {
            creatureProperty.visibility = View.GONE
        } else {
            creatureProperty.visibility = View.VISIBLE
            creatureProperty.text = property
        }

        // Cleared first because this runs on every list change; without it, each change would
        // append another three rows.
        creatureInfoContainer.removeAllViews()
        creatureInfoContainer.addView(
            createInfoRow(
                2132017554,
                creature.classType
            )
        )
        creatureInfoContainer.addView(
            createInfoRow(
                2132017555,
                creature.releaseTime
            )
        )

        // The value is stored URL-encoded; fall back to the raw text if decoding fails
        val b2b160 = try {
            // Example: "a%20b" decodes to "a b"; a malformed escape such as a lone % throws, and
            // then the raw text is shown instead.
            URLDecoder.decode(creature.encodedInfo, Charsets.UTF_8.name())
        } catch (e: Throwable) {
            Logger.error("convert error $e")
            // A null encodedInfo also lands here, since decode throws on null, and it becomes an
            // empty string.
            creature.encodedInfo ?: ""
        }
        creatureInfoContainer.addView(
            createInfoRow(
                2132017553,
                b2b160
            )
        )
    }

    /**
     * Inflates with no parent, so the row's own root layout params are dropped and addView applies
     * the container's defaults; context here is the Hilt wrapper from getContext.
     */
    private fun createInfoRow(titleRes: Int, info: String?): View {
        val view = LayoutInflater.from(context)
            .inflate(2131558473, null)
        view.findViewById<TextView>(R.id.item_creatures_detail_dialog_info_title)
            .setText(titleRes)
        // A null value is shown as empty text rather than the string "null".
        view.findViewById<TextView>(R.id.item_creatures_detail_dialog_info_value).text =
            info ?: ""
        return view
    }

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    @Volatile
    private var generatedComponent: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent =
                        FragmentComponentManager(this)
                }
            }
        }
        // Delegates to the manager, which returns the actual fragment component.
        return generatedComponent!!.generatedComponent()
    }
}
