/*
 * Shows a detail popup for the creature held in the shared view model's selectedCreatureItem.
 * onCreateDialog logs the popup, inflates a portrait or landscape layout, fills it from that item
 * and wraps it in an AlertDialog, and onResume then widens the dialog in landscape. The item is
 * read when the dialog is built and read again when the set-as-profile button is pressed, so it
 * must be set before the fragment is shown. The OK button only logs an event.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.utility.WindowUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Creature detail dialog fragment
 */
class CreatureDetailDialogFragment : DialogFragment() {

    /**
     * Obtained from the host activity's scope rather than this fragment's, so a selection stored
     * by other screens in the same activity is visible here.
     */
    private val viewModel: CreaturesViewModel by sharedViewModel()

    override fun onResume() {
        super.onResume()

        // Runs on every resume; in portrait the width from the dialog theme is left as it is.
        if (isLandscape()) {
            setLandscapeDialogWidth()
        }
    }

    private fun setLandscapeDialogWidth() {
        val params: ViewGroup.LayoutParams? = dialog?.window?.attributes

        val usableWidth = WindowUtil.getAppUsableScreenWidth(requireContext())
        // Takes 80% of the app's usable width and truncates it, so 2000 px usable gives a 1600 px
        // dialog.
        params?.width = (usableWidth * 0.8).toInt()

        // Assigning the attributes back to the window is what applies the new width; editing the
        // object alone does not take effect.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        BigData.logEvent(LogData.Creatures.creaturePopUpShown)
        val context = requireContext()
        // The orientation is checked only here, when the dialog is built, so the layout matches
        // the orientation at creation time.
        val layoutRes = if (isLandscape()) {
            R.layout.view_customdialog_creature_detail_land
        } else {
            R.layout.view_customdialog_creature_detail
        }
        // Inflated without a parent because AlertDialog attaches it through setView.
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        setDetailContents(view)

        return AlertDialog.Builder(context)
            .setView(view)
            .setNegativeButton(R.string.ok) { _, _ ->
                BigData.logEvent(LogData.Creatures.creaturePopupOK)
            }
            .setPositiveButton(R.string.creatures_dialog_set_profile) { _, _ ->
                val selectedCreatureItem = viewModel.selectedCreatureItem
                // With no selection or no resource id, nothing is logged and setAsProfile is not
                // called; the resource id is the value passed to setAsProfile.
                selectedCreatureItem?.resId?.let { creatureResourceId ->
                    sendSetAsProfileLog(selectedCreatureItem)
                    viewModel.setAsProfile(creatureResourceId)
                }
            }
            .create()
    }

    /**
     * CreatureNo is the resource id, not the creature id.
     */
    private fun sendSetAsProfileLog(creatureItem: CreatureItem) {
        BigData.with(LogData.Creatures.creaturePopupProfile)
            .put("CreatureNo", creatureItem.resId)
            .put("CreatureName", creatureItem.name)
            .logEvent()
    }

    private fun setDetailContents(view: View) {
        val selectedCreatureItem = viewModel.selectedCreatureItem
        // Without a selection the inflated layout is left unfilled.
        if (selectedCreatureItem != null) {
            val isLottie = selectedCreatureItem.isLottieImageType
            val image = selectedCreatureItem.image
            val name = selectedCreatureItem.name
            val property = selectedCreatureItem.propertyName
            val id = selectedCreatureItem.resId
            val hatchedDate = selectedCreatureItem.hatchedDate
            val hatchingMission = selectedCreatureItem.hatchingMission
            val hatchedDevice = selectedCreatureItem.hatchedDevice

            view.findViewById<TextView>(R.id.creature_number).text = getString(R.string.creatures_dialog_number, id)
            view.findViewById<TextView>(R.id.creature_name).text = name

            // With no image URL the image view is not loaded; isLottie tells the loader whether
            // the URL is an animation or a still image.
            image?.let {
                val creatureImage = view.findViewById<LottieAnimationView>(R.id.creature_image)
                creatureImage.clipToOutline = true
                LottieAnimationViewUtil.loadImage(creatureImage, it, isLottie)
            }

            val propertyName = view.findViewById<TextView>(R.id.creature_property)
            // Hidden when null or empty, so no blank property line is shown.
            if (property.isNullOrEmpty()) {
                propertyName.visibility = View.GONE
            } else {
                propertyName.visibility = View.VISIBLE
                propertyName.text = property
            }

            val detailRecyclerView = view.findViewById<RecyclerView>(R.id.detail_recyclerview)
            setRecyclerView(detailRecyclerView, hatchedDate, hatchingMission, hatchedDevice)
        }
    }

    private fun setRecyclerView(
        targetRecyclerView: RecyclerView,
        hatchedDate: String?,
        hatchingMission: String?,
        hatchedDevice: String?
    ) {
        // Rows always appear in the order hatched date, hatching mission, earned-for device, and a
        // null value still produces its row.
        val items = ArrayList<CreatureDetailItem>()
        items.add(CreatureDetailItem(R.string.creatures_dialog_hatched, hatchedDate))
        items.add(CreatureDetailItem(R.string.creatures_dialog_hatching_mission, hatchingMission))
        items.add(CreatureDetailItem(R.string.creatures_dialog_earned_for, hatchedDevice))

        RecyclerViewBuilder(targetRecyclerView)
            .addViewBinder(CreaturesDetailViewBinder())
            .build(items)
    }

    private fun isLandscape(): Boolean {
        return ViewUtils.isLandscapeMode(requireContext())
    }

    companion object {
        fun newInstance(): CreatureDetailDialogFragment {
            val args = Bundle()
            val fragment = CreatureDetailDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
