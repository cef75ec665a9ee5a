/*
 * Binds rows of a terms or privacy policy version list, which mixes header rows and clickable
 * version rows. The create factory inflates the row, after which the adapter calls bindHeader or
 * bindItem for each position. Version rows show either a fixed "current version" text for the
 * latest agreement or a localized date read from the agreement's version string. Clicks are passed
 * to the fragment's TermsActions.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.SettingsTermsListItemBinding
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.DateFormatter
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class TermsListViewHolder(private val binding: SettingsTermsListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The row is inflated without attaching it to parent, because RecyclerView attaches it
         * later.
         */
        fun create(parent: ViewGroup): TermsListViewHolder {
            val binding = SettingsTermsListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TermsListViewHolder(binding)
        }
    }

    //Bind header item
    fun bindHeader(type: TermsType) {
        binding.title.let { tv ->
            tv.setTypeface(tv.typeface, Typeface.BOLD)
            // Any type other than the two handled here leaves the header's name part empty.
            val termsName = when (type) {
                TermsType.TermsOfService -> tv.context.getString(R.string.game_launcher_terms_of_service)
                TermsType.PrivacyPolicy -> tv.context.getString(R.string.settings_privacy_policy)
                else -> ""
            }
            tv.text = tv.context.getString(R.string.service_agreement_list_header, termsName)
        }
    }

    //Bind clickable list item(terms and policy)
    fun bindItem(
        item: ServiceAgreement,
        isLatest: Boolean,
        termsActions: TermsListFragment.TermsActions
    ) {
        binding.root.setOnSingleClickListener {
            termsActions.onTermsClick(item)
        }
        binding.title.let { tv ->
            tv.typeface = Typeface.create(tv.typeface, if (isLatest) Typeface.BOLD else Typeface.NORMAL)
            tv.text = tv.context.getString(
                R.string.service_agreement_list_item_format,
                formatVersion(item, isLatest)
            )
        }
    }

    //Get the formatted version text of terms(policy)
    private fun formatVersion(serviceAgreement: ServiceAgreement, isLatest: Boolean): String {
        // The latest agreement shows a fixed label instead of its date.
        return if (isLatest) {
            binding.root.context.getString(R.string.service_agreement_list_current_version)
        } else {
            // The version string is read as a two-digit year, month and day in the default locale,
            // then reformatted through DateFormatter. A null parse result gives an empty label.
            val inputDateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())
            inputDateFormat.parse(serviceAgreement.version)?.let { date ->
                DateFormatter.formatDate(binding.root.context, date.time)
            } ?: ""
        }
    }
}
