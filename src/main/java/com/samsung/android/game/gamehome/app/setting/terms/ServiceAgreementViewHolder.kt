/*
 * Builds the rows of a terms agreement list: a bold header naming the terms type, and one
 * clickable row per agreement version. The current version shows a fixed label in bold. Older
 * versions are parsed from yyMMdd text and shown as a formatted date. Factory.create inflates the
 * row layout for each holder.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.databinding.SettingsTermsListItemBinding
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class ServiceAgreementViewHolder(private val binding: SettingsTermsListItemBinding) :
  RecyclerView.ViewHolder(binding.root) {
  public fun bindTermsType(type: TermsType) {
    binding.text.apply {
      // Keeps the view's current font family and only switches it to bold for the header.
      setTypeface(typeface, Typeface.BOLD)
      // Any TermsType other than the two listed fills the header with an empty name.
      text = context.getString(
        R.string.service_agreement_list_header,
        when (type) {
          TermsType.PrivacyPolicy -> this.context.getString(
            R.string.settings_privacy_policy
          )
          TermsType.TermsOfService -> this.context.getString(
            R.string.game_launcher_terms_of_service
          )
          else -> ""
        }
      )
    }
  }

  public fun bind(
    item: ServiceAgreement,
    isCurrent: Boolean,
    termsActions: TermsListFragment.AgreementClickListener
  ) {
    // A tap hands the bound agreement to the fragment's listener.
    binding.root.setOnSingleClickListener {
      termsActions.onClick(item)
    }
    binding.text.apply {
      // The style is reset to normal first, so a row that was bold for an earlier item does not
      // stay bold after the holder is reused. Only the current version is then made bold.
      setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (isCurrent) Typeface.BOLD else Typeface.NORMAL)
      text = context.getString(
        R.string.service_agreement_list_item_format,
        formatVersion(item, isCurrent)
      )
    }
  }

  // Older versions are stored as yyMMdd dates and shown as formatted dates.
  private fun formatVersion(agreement: ServiceAgreement, isCurrent: Boolean): String {
    return if (isCurrent) {
      binding.root.context.getString(R.string.service_agreement_list_current_version)
    } else {
      val versionText = agreement.version
      // The first six characters are read as a two-digit year, then month, then day, using the
      // device locale.
      val date = SimpleDateFormat("yyMMdd", Locale.getDefault()).parse(versionText)
      // If parsing gives null, the row shows an empty version text.
      date?.let { TimeFormatter.formatDateTimeDefault(binding.root.context, it.time) } ?: ""
    }
  }

  public companion object Factory {
    public fun create(parent: ViewGroup): ServiceAgreementViewHolder {
      // attachToRoot is false because the RecyclerView adds the row view itself.
      val binding = SettingsTermsListItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return ServiceAgreementViewHolder(binding)
    }
  }
}
