/*
 * Shows a list of service agreements with an extra leading row for the terms type. submitList
 * inserts a blank ServiceAgreement at index 0 before handing the list to ListAdapter. Adapter
 * positions then line up with the rows: position 0 shows the terms type, and each later position
 * shows the agreement at that index. The listener is handed to every agreement row.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement

class TermsListAdapter(
    private val termsType: TermsType,
    private val termsActions: TermsListFragment.AgreementClickListener
) : ListAdapter<ServiceAgreement, ServiceAgreementViewHolder>(
    object : DiffUtil.ItemCallback<ServiceAgreement>() {
        override fun areItemsTheSame(
            oldItem: ServiceAgreement,
            newItem: ServiceAgreement
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ServiceAgreement,
            newItem: ServiceAgreement
        ): Boolean {
            // Contents are compared by version alone, and this is only asked after areItemsTheSame
            // has already reported a match.
            return oldItem.version == newItem.version
        }
    }
) {
    companion object {
        private const val HOLDER_TERMS_TYPE_POSITION = 0
        private const val HOLDER_TABLE_BODY_POSITION = 1
    }
    override fun submitList(list: MutableList<ServiceAgreement>?) {
        submitList(list, null)
    }

    override fun submitList(list: MutableList<ServiceAgreement>?, commitCallback: Runnable?) {
        // Placeholder item for the terms type row at position 0.
        if (!list.isNullOrEmpty()){
            list.add(0, ServiceAgreement())
        }
        super.submitList(list, commitCallback)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceAgreementViewHolder {
        return ServiceAgreementViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ServiceAgreementViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun bindHolder(holder: ServiceAgreementViewHolder, position: Int) {
        when (position) {
            HOLDER_TERMS_TYPE_POSITION -> holder.bindTermsType(termsType)
            // Only the first real agreement, right after the placeholder, is bound with true;
            // every later one gets false.
            HOLDER_TABLE_BODY_POSITION -> {
                val item = getItem(position)
                holder.bind(item, true, termsActions)
            }
            else -> {
                val item = getItem(position)
                holder.bind(item, false, termsActions)
            }
        }
    }
}
