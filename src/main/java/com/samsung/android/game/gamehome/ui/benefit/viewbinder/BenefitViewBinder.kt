/*
 * Fills one benefit list row and handles clicks on it. bind shows the description, the formatted
 * expiry date, an optional icon, and a badge when isNewRead() is true. A click logs an analytics
 * event whose objective label comes from the item type, opens the item's link if an activity can
 * handle it, and then marks the item read after a delay. Each visibility is set in every branch,
 * because a recycled row keeps whatever state its previous item left.
 */
package com.samsung.android.game.gamehome.ui.benefit.viewbinder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem
import com.samsung.android.game.gamehome.domain.interactor.SetReadBenefitItemListTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.resource.Resource

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BenefitViewBinder : ItemViewBinder<BenefitItem> (R.layout.view_benefit_item) {

    override fun bind(viewHolder: ViewHolder, benefitItem: BenefitItem) {
        viewHolder.get<TextView>(R.id.description).text = benefitItem.description
        // expiredTime is passed to the formatter in its string form.
        val expiredTime = FormatUtil.getDateFromyyyyMMddHHmm(benefitItem.expiredTime.toString())
        viewHolder.get<TextView>(R.id.date).apply {
            text = resources.getString(R.string.benefit_expiration_data, expiredTime)
        }

        val imageAreaView = viewHolder.get<ImageView>(R.id.benefit_image)
        val imageUrl = benefitItem.iconUrl
        // GONE removes the image from layout, so rows without an icon take no space for it.
        if (imageUrl.isEmpty()) {
            imageAreaView.visibility = View.GONE
        } else {
            // VISIBLE is set again here because a recycled row may have hidden the image for an
            // earlier item with no icon.
            imageAreaView.visibility = View.VISIBLE
            ImageLoader.loadImageFromUrl(imageAreaView, imageUrl)
        }
        // Clips the image's drawing to the view's outline, so a shaped background also shapes the
        // icon.
        imageAreaView.clipToOutline = true
        viewHolder.get<View>(R.id.badge).visibility = if(benefitItem.isNewRead()) View.VISIBLE else View.GONE

        viewHolder.root.apply {
            setOnClickListener {
                sendBenefitClickLogEvent(benefitItem)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(benefitItem.link))
                // The resolve check keeps startActivity from being called with no handler. The log
                // event and the read update still happen when the link cannot be opened.
                if (IntentUtil.canResolve(context, intent)) {
                    context.startActivity(intent)
                }
                // The read update runs 500 ms after the click, whether or not the link opened.
                HandlerUtil.postDelayed(Runnable { setItemReadStatus(benefitItem) }, 500L)
            }
        }
    }

    private fun setItemReadStatus(benefitItem: BenefitItem) {
        // Items that are not new are skipped, so clicking an already-read item starts no task.
        if (!benefitItem.isNewRead()) return
        SetReadBenefitItemListTask(listOf(benefitItem)).observeResultOnce(
            Observer<Resource<Unit>> {})
    }

    /**
     * Turns the numeric type into the objective label. A type outside 0 to 3 leaves obj empty, and
     * the event is still sent with an empty objective.
     */
    private fun sendBenefitClickLogEvent(benefitItem: BenefitItem) {
        var obj = ""
        when(benefitItem.type) {
            BENEFIT_TYPE_TEXT -> obj = BENEFIT_OBJECT_TEXT
            BENEFIT_TYPE_TARGET_HUN -> obj = BENEFIT_OBJECT_TARGET_HUN
            BENEFIT_TYPE_TARGET_DYCARD -> obj = BENEFIT_OBJECT_TARGET_DYCARD
            BENEFIT_TYPE_DYCARD -> obj = BENEFIT_OBJECT_DYCARD
        }

        BigData.with(LogData.Benefits.BenefitClicked)
            .put("Objective", obj)
            .putLink(benefitItem.link)
            .logEvent()
    }

    companion object {
        /**
         * These values must match the numbers stored in BenefitItem.type. Each one pairs with the
         * object label below it.
         */
        private const val BENEFIT_TYPE_TEXT = 0
        private const val BENEFIT_TYPE_TARGET_HUN = 1
        private const val BENEFIT_TYPE_TARGET_DYCARD = 2
        private const val BENEFIT_TYPE_DYCARD = 3

        private const val BENEFIT_OBJECT_TEXT = "MarketingText"
        private const val BENEFIT_OBJECT_TARGET_HUN = "TargetedHun"
        private const val BENEFIT_OBJECT_TARGET_DYCARD = "TargetedDycard"
        private const val BENEFIT_OBJECT_DYCARD = "Dycard"
    }
}
