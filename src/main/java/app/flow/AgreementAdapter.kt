/*
 * Drives a RecyclerView in one of two modes chosen by the constructor: kind 1 lists service
 * agreements under a header row for a TermsType, and kind 0 lists PlayLogInfo rows for a profile
 * screen. The constructor also picks which DiffCallback case compares items (10 or 0) and stores
 * type and delegate as Any. Because of that, list submission, view type lookup, holder creation,
 * binding and recycling each branch on kind and cast type, delegate and holders back to the
 * classes of that mode.
 */
package app.flow

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.h_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x0_2
import app.common.viewholder.BaseViewHolder
import app.config.AppConfig
import app.model.profile.PlayLogInfo
import app.profile.banner.GamerProfileBannerViewHolder
import profile2.GamerProfileViewHolder
import com.samsung.android.game.gamehome.databinding.ProfileProfileWithCommonLogItemBinding
import com.samsung.android.game.gamehome.databinding.SettingsTermsListItemBinding
import app.util7.CommonUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions
import com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog.MyPlayLogViewHolder
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import io.TermsViewHolder
import playlog.PlayLogDetailAdapter

class AgreementAdapter : x0_2<Any, RecyclerView.ViewHolder> {

    /**
     * 0 selects the profile mode and 1 the terms mode; it is set once by the chosen constructor
     * and read by every override.
     */
    val kind: Int
    /**
     * Holds a TermsType in mode 1 and a GamerProfileActions in mode 0; every use casts it to match
     * kind.
     */
    val type: Any
    /**
     * Holds an AppConfig in mode 1 or a BigDataLogger in mode 0, cast back where it is used.
     */
    val delegate: Any

    /**
     * Terms mode: DiffCallback case 10 compares ServiceAgreement rows, matching them by version.
     */
    constructor(
        type: TermsType,
        delegate: AppConfig
    ) : super(DiffCallback(10)) {
        this.kind = 1
        this.type = type
        this.delegate = delegate
    }

    /**
     * Profile mode: DiffCallback case 0 compares PlayLogInfo rows, matching them by viewType.
     */
    constructor(
        type: GamerProfileActions,
        delegate: BigDataLogger
    ) : super(DiffCallback(0)) {
        this.kind = 0
        this.type = type
        this.delegate = delegate
    }

    /**
     * In terms mode every submitted list goes through submitListWithHeader so the header
     * placeholder is added; profile mode passes the list to the superclass unchanged.
     */
    override fun e(list: MutableList<Any>?) {
        when (kind) {
            1 -> submitListWithHeader(list, null)
            else -> super.e(list)
        }
    }

    /**
     * Mutates the caller's list, so a list of 3 agreements becomes 4 rows, and row 0 is the one
     * onBindViewHolder renders as the header. A null or empty list gets no header row. runnable is
     * passed on to b along with the list.
     */
    fun submitListWithHeader(list: MutableList<Any>?, runnable: Runnable?) {
        // An empty agreement at position 0 is bound as the list header
        if (!list.isNullOrEmpty()) {
            list.add(0, ServiceAgreement())
        }
        (j as h_2).b(list, runnable)
    }

    /**
     * Profile rows carry their own viewType, which onCreateViewHolder maps to 0, 1, 4 or 5; terms
     * mode defers to the superclass.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> (b(position) as PlayLogInfo).viewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            // The same start and end margin from CommonUtils is applied on every bind, so a reused
            // view always gets the current value.
            0 -> with(holder as BaseViewHolder) {
                bind(this@AgreementAdapter.b(position))
                val view = itemView
                val margins = CommonUtils.getHorizontalMargin(view.context)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = margins
                params.marginEnd = margins
                view.layoutParams = params
            }
            else -> with(holder as TermsViewHolder) {
                val cf = delegate as AppConfig
                // Position 0 is the placeholder from submitListWithHeader, so it shows bold header
                // text and no agreement data. Every other position binds its ServiceAgreement, and
                // position == 1 flags the first real agreement.
                if (position == 0) {
                    val termsType = type as TermsType
                    val text = binding.text
                    text.setTypeface(text.typeface, Typeface.BOLD)
                    // Ordinal 0 uses the terms of service title and 1 the privacy policy title;
                    // any other TermsType puts an empty header into the format string.
                    val header = when (termsType.ordinal) {
                        0 -> text.context.getString(R.string.game_launcher_terms_of_service)
                        1 -> text.context.getString(R.string.settings_privacy_policy)
                        else -> ""
                    }
                    text.text = text.context.getString(
                        R.string.service_agreement_list_header,
                        header
                    )
                } else bind(this@AgreementAdapter.b(position) as ServiceAgreement, position == 1, cf)
            }
        }
    }

    /**
     * Profile mode picks the holder by viewType and throws IndexOutOfBoundsException for any value
     * other than 0, 1, 4 or 5. Terms mode inflates the same row layout for the header and the
     * agreements alike.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> when (viewType) {
                0 -> GamerProfileViewHolder(
                    parent, type as GamerProfileActions, delegate as BigDataLogger
                )
                1 -> GamerProfileBannerViewHolder(
                    parent, type as GamerProfileActions
                )
                4 -> MyPlayLogViewHolder(
                    parent, type as GamerProfileActions
                )
                5 -> PlayLogDetailAdapter(
                    parent, type as GamerProfileActions
                )
                else -> throw IndexOutOfBoundsException()
            }
            else -> TermsViewHolder(
                SettingsTermsListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
        }
    }

    /**
     * Recycled GamerProfileViewHolder instances lose their edit, default image and sign-in click
     * listeners, so a pooled view keeps no listeners from its previous item. Other holders get
     * only the superclass handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> with(holder as BaseViewHolder) {
                super.onViewRecycled(this)
                if (this is GamerProfileViewHolder) {
                    with((binding as ProfileProfileWithCommonLogItemBinding).profilePart) {
                        editButton.setOnClickListener(null)
                        defaultProfileImage.setOnClickListener(null)
                        signInButton.setOnClickListener(null)
                    }
                }
            }
            else -> super.onViewRecycled(holder)
        }
    }

}
