/*
 * Renders the footer of a purpose detail screen as one RecyclerView row holding up to two
 * underlined links. One link reports onClose, and the other passes the ConsentGroup's IAB
 * illustrations to onLinkSelected. The adapter's title and subtitle are handed to bind as
 * legIntString and title, and a null value hides the matching link.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPurposeDetailFooterBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;

import java.util.List;

public class PolicyLinksAdapter extends RecyclerView.Adapter<PolicyLinksAdapter.PolicyLinksViewHolder> {

    public interface PolicyLinkListener {
        void onClose();

        void onLinkSelected(List<String> list);
    }

    public static class PolicyLinksViewHolder extends RecyclerView.ViewHolder {

        private final TcfPurposeDetailFooterBinding binding;

        /**
         * The two links are independent: each is set to GONE on its own condition, and otherwise
         * shown with its label wrapped in <u> and parsed as HTML.
         */
        public void bind(ConsentGroup consentGroup, String legIntString, String title, PolicyLinksAdapter.PolicyLinkListener policyLinkListener) {
            if (legIntString == null) {
                binding.iabVendorListText.setVisibility(View.GONE);
            } else {
                binding.iabVendorListText.setVisibility(View.VISIBLE);

                binding.iabVendorListText.setText(Html.fromHtml("<u>" + legIntString + "</u>"));

                binding.iabVendorListText.setOnClickListener(v -> onTitleClick(policyLinkListener, v));
            }

            // The illustrations link needs both a label and at least one illustration, so a
            // non-null title with an empty iabIllustrations list still hides it. iabIllustrations
            // is dereferenced here, so it must not be null.
            if (title == null || consentGroup.iabIllustrations.isEmpty()) {
                binding.viewIllustrationsText.setVisibility(View.GONE);
            } else {
                binding.viewIllustrationsText.setVisibility(View.VISIBLE);

                binding.viewIllustrationsText.setText(Html.fromHtml("<u>" + title + "</u>"));

                binding.viewIllustrationsText.setOnClickListener(v -> onLinksClick(policyLinkListener, consentGroup, v));
            }
        }

        private static void onTitleClick(PolicyLinksAdapter.PolicyLinkListener policyLinkListener, View view) {
            policyLinkListener.onClose();
        }

        private static void onLinksClick(PolicyLinksAdapter.PolicyLinkListener policyLinkListener, ConsentGroup consentGroup, View view) {
            // The listener receives the group's iabIllustrations field itself, the same list
            // object the ConsentGroup holds.
            policyLinkListener.onLinkSelected(consentGroup.iabIllustrations);
        }

        public PolicyLinksViewHolder(TcfPurposeDetailFooterBinding tcfPurposeDetailFooterBinding) {
            super(tcfPurposeDetailFooterBinding.getRoot());
            this.binding = tcfPurposeDetailFooterBinding;
        }
    }

    private final String title;
    private final String subtitle;
    private final ConsentGroup model;

    private final PolicyLinksAdapter.PolicyLinkListener listener;


    /**
     * str2 becomes title and str3 becomes subtitle. At bind time, title labels the link that
     * reports onClose, and subtitle labels the illustrations link.
     */
    public PolicyLinksAdapter(ConsentGroup consentGroup, String str2, String str3, PolicyLinksAdapter.PolicyLinkListener policyLinkListener) {
        this.model = consentGroup;
        this.title = str2;
        this.subtitle = str3;
        this.listener = policyLinkListener;
    }

    @Override
    public PolicyLinksAdapter.PolicyLinksViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        TcfPurposeDetailFooterBinding binding = TcfPurposeDetailFooterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PolicyLinksViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PolicyLinksAdapter.PolicyLinksViewHolder viewHolder, final int position) {
        viewHolder.bind(model, title, subtitle, listener);
    }


    @Override
    public int getItemCount() {
        // A single footer row is always shown; each of its links hides itself when its label is
        // null.
        return 1;
    }
}
