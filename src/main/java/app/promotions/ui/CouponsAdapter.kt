/*
 * Shows GmpCouponItem entries in a RecyclerView, inflating one coupon_item layout per row and
 * diffing lists by coupon id and used flag. Each bind fills a row with four things: a badge for
 * expired, used or soon-expiring coupons, dimming for expired or used ones, a Glide-loaded image,
 * and the name with a formatted expiry date. Taps on a row go to onItemSelected with that row's
 * coupon. onItemShown gets the coupon when its row view attaches.
 */
package app.promotions.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bigdata.GmpCouponItem
import app.ui.binding.CouponItemBinding
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CouponsAdapter(
    private val onItemSelected: (GmpCouponItem) -> Unit,
    val onItemShown: (GmpCouponItem) -> Any?
) : ListAdapter<GmpCouponItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<GmpCouponItem>() {
        /**
         * Rows match by id only. Content counts as unchanged unless isUsed flips, so a change to
         * name, image or expiry alone does not rebind a row.
         */
        override fun areItemsTheSame(oldItem: GmpCouponItem, newItem: GmpCouponItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GmpCouponItem, newItem: GmpCouponItem) =
            oldItem.id == newItem.id && oldItem.isUsed == newItem.isUsed
    }
) {
    // Pattern gives a four-digit year, month, day, a comma and 24-hour time. The locale is read
    // once, when the adapter is created.
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd, HH:mm", Locale.getDefault())
    // Alpha applied to the date, title and image of expired or used coupons.
    private val dimmedAlpha = 0.4f

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.coupon_item, parent, false)
        // The holder keeps no fields, so the view binding is rebuilt from itemView on every bind.
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val binding = CouponItemBinding.bind(holder.itemView)
        val coupon = getItem(position)
        // doOnAttach runs at once if the view is already attached, otherwise once on its next
        // attach.
        holder.itemView.doOnAttach { onItemShown(coupon) }
        // Reset on each bind because a recycled row may have had its badge hidden for a previous
        // coupon.
        binding.imageBadge.visibility = View.VISIBLE
        val expired = coupon.isExpired
        val imageUrl = coupon.imageUrl
        val expiredDate = coupon.expiredDate
        val used = coupon.isUsed

        // Expired wins over used. Only coupons that are neither expired nor used reach the
        // countdown branch.
        if (expired) {
            binding.imageBadge.text =
                binding.root.resources.getString(R.string.promotions_expired)
        } else if (used) {
            binding.imageBadge.text = binding.root.resources.getString(R.string.promotions_used)
        } else {
            val warningDays = 7
            val now = System.currentTimeMillis()

            // An expiry time already in the past, without isExpired set, falls to the else branch
            // and hides the badge.
            if (expiredDate >= now) {
                val calendar = Calendar.getInstance().apply { timeInMillis = expiredDate }
                val today = Calendar.getInstance()
                // Days left until expiry, also when the expiry falls into the next year
                val days = if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
                } else {
                    // Example: today is day 360 of a 365-day year and expiry is day 3 of the next
                    // year, so 365 - 360 + 3 = 8 days, which is above the 7-day limit.
                    today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) +
                        calendar.get(Calendar.DAY_OF_YEAR)
                }
                // Days from 0 to 7 pick the plural form by count and also pass it as the format
                // argument. An expiry later today gives 0.
                if (days <= warningDays) {
                    binding.imageBadge.text =
                        binding.root.resources.getQuantityString(
                            R.plurals.promotions_coupon_valid_days,
                            days,
                            days
                        )
                } else {
                    binding.imageBadge.visibility = View.GONE
                }
            } else {
                binding.imageBadge.visibility = View.GONE
            }
        }
        // Expired and used coupons get dimmedAlpha, all others full opacity.
        val alpha = if (coupon.isExpired || used) dimmedAlpha else 1f
        binding.date.alpha = alpha
        binding.titleContainer.alpha = alpha
        binding.image.alpha = alpha
        // The listener captures this bind's coupon, so rebinding a recycled row replaces it.
        binding.layout.setOnClickListener { onItemSelected(coupon) }

        // A null or blank URL skips loading, and the image view is cleared.
        if (imageUrl.isNullOrBlank()) {
            if (AppIconLoader.isViewContextAlive(binding.image)) {
                // Clearing cancels any load still pending into this reused view, so an earlier
                // coupon's image cannot land on it later.
                Glide.with(binding.image).clear(binding.image)
            }
            binding.image.setImageDrawable(null)
        }
        imageUrl?.let {
            if (!it.isBlank()) {
                val image = binding.image
                val uri = Uri.parse(it)
                // Glide is only started while the view's activity is alive.
                if (AppIconLoader.isViewContextAlive(image)) {
                    Glide.with(image).load(uri).into(image)
                }
                // Clips the loaded image to the view's outline.
                binding.image.clipToOutline = true
            }
        }

        binding.title.text = coupon.name
        // Every coupon shows the expiry line, used and expired ones included.
        binding.date.text = binding.root.context.getString(
            R.string.benefit_expiration_data,
            dateFormat.format(Date(expiredDate))
        )
    }
}
