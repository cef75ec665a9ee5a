/*
 * Binds one ServiceAgreement row. It passes the row view and a DispatchFunction built from
 * termsActions and the agreement to c_2.K. It then sets the text to a formatted string holding a
 * version description, in bold for the current version.
 */
package io

import android.graphics.Typeface
import android.text.format.DateUtils
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.database.DispatchFunction
import com.samsung.android.game.gamehome.databinding.SettingsTermsListItemBinding
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import java.text.SimpleDateFormat
import java.util.Locale

class TermsViewHolder(private val binding: SettingsTermsListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(termData: ServiceAgreement, isCurrentVersion: Boolean, termsActions: AppConfig) {
        c_2.K(binding.root, DispatchFunction(6, termsActions, termData))

        // Typeface.create keeps the existing family and changes only the style, so a recycled
        // holder goes back to normal when bound to an older version.
        binding.text.typeface = Typeface.create(binding.text.typeface, if (isCurrentVersion) Typeface.BOLD else Typeface.NORMAL)
        val description = if (isCurrentVersion) {
            val context = binding.root.context
            context.getString(R.string.service_agreement_list_current_version)
        } else {
            val pattern = "yyMMdd"
            // The version string is read as two-digit year, month and day in the default locale.
            // parse throws ParseException when the start of the text does not match.
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            sdf.parse(termData.version)?.let {
                val context = binding.root.context
                // Date with year and abbreviated month
                DateUtils.formatDateTime(context, it.time, 65556)
            } ?: ""
        }
        val context = binding.text.context
        val item = context.getString(R.string.service_agreement_list_item_format, description)
        binding.text.text = item
    }
}
