/*
 * Binds one benefit entry into an event list row: the description, a locale-formatted expiry line,
 * an optional icon and an active badge. The generic bind(Any) casts and forwards to the typed
 * bind, so only BenefitItem values may reach it. Each typed bind sets the click listener and the
 * visibility of the icon and badge again, so a recycled row keeps nothing from its previous item.
 */
package app.benefit

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.event.list.EventItemClickListener
import app.common.viewholder.LifecycleViewHolder
import app.event.EventItemActions
import app.game.model.BenefitItem
import app.image.AppIconLoader
import app.ui.binding2.EventListItemBinding
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class BenefitViewHolder(
    parent: ViewGroup,
    val actions: EventItemActions
) : LifecycleViewHolder(EventListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), 0) {
    override fun bind(item: Any) {
        bind(item as BenefitItem)
    }

    fun bind(item: BenefitItem) {
        val binding = binding as EventListItemBinding
        binding.root.setOnClickListener(
            EventItemClickListener(
                this,
                item
            )
        )

        binding.description.text = item.description
        var expiredTime = ""
        // expiredTime is read as a twelve-digit yyyyMMddHHmm value. SimpleDateFormat returns
        // null when the start of the text does not match that pattern.
        val parseDate =
            SimpleDateFormat("yyyyMMddHHmm").parse(
                item.expiredTime.toString(),
                ParsePosition(0)
            )
        // getBestDateTimePattern keeps the day, month and year fields but orders them the way the
        // current locale prefers.
        val dateString = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")
        val expireDataFormat = SimpleDateFormat(dateString, Locale.getDefault())
        parseDate?.run {
            expiredTime = expireDataFormat.format(this)
        }
        // If parsing failed, expiredTime is still empty here and the expiration text is shown with
        // a blank date.
        binding.date.text =
                binding.root.context.getString(R.string.benefit_expiration_data, expiredTime)

        // apply returns the image view itself, so clipToOutline is set whether the icon is shown
        // or hidden.
        binding.benefitImage.apply {
            if (item.iconUrl.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                AppIconLoader.load(this, item.iconUrl)
            }
        }.clipToOutline = true
        binding.badge.visibility = if (item.isActive) View.VISIBLE else View.GONE
    }
}
