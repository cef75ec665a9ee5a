/*
 * Shows a one-row RecyclerView whose single item is the consent header built from an OptionItem,
 * and turns taps on its link and buttons into FooterActionListener calls. onCreateViewHolder
 * inflates the binding, and onBindViewHolder copies the model's text into it and attaches click
 * handlers. Each handler goes through a public static handle method to a private notify method
 * that calls one listener member.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPcMainHeaderBinding;
import com.samsung.android.mas.internal.cmpui.model.OptionItem;

public class ConsentFooterAdapter extends RecyclerView.Adapter<ConsentFooterAdapter.FooterViewHolder> {

    /**
     * Every holder this adapter binds gets the same model and listener.
     */
    private final OptionItem model;
    private final FooterActionListener listener;

    public interface FooterActionListener {
        void onAcceptClicked();
        void onDeclineClicked();
        void onSettingsClicked();
        void onLinkClicked(String url);
    }

    public ConsentFooterAdapter(OptionItem model, FooterActionListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TcfPcMainHeaderBinding binding = TcfPcMainHeaderBinding.inflate(inflater, parent, false);
        return new FooterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, int position) {
        holder.bind(model, listener);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so onBindViewHolder only sees position 0 and does not
        // use it.
        return 1;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TcfPcMainHeaderBinding binding;

        public FooterViewHolder(TcfPcMainHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(OptionItem model, FooterActionListener listener) {

            // The texts and the three button handlers are set on every bind, replacing any from an
            // earlier bind of a recycled holder.
            binding.description.setText((model.description));
            binding.vendorsListLink.setText(model.vendorListText);
            binding.allowAllButton.setText(model.allowAllText);
            binding.rejectAllButton.setText(model.rejectAllText);
            binding.preferencesListTitle.setText(model.preferencesTitle);

            // The vendor list goes to handleAccept, allow all to handleDecline and reject all to
            // handleSettings, the listener members the preference center answers.
            binding.vendorsListLinkContainer.setOnClickListener(
                    v -> handleAccept(listener, v));

            binding.allowAllButton.setOnClickListener(
                    v -> handleDecline(listener, v));

            binding.rejectAllButton.setOnClickListener(
                    v -> handleSettings(listener, v));

            // The policy link appears only when both its text and its URL are non-null. For
            // example, text with a null URL hides the link with GONE, which also removes its space
            // from the layout.
            if (model.policyLinkText != null && model.policyUrl != null) {
                binding.policyLink.setVisibility(View.VISIBLE);
                // The text is wrapped in u tags and parsed by Html.fromHtml, so it renders
                // underlined.
                binding.policyLink.setText(Html.fromHtml("<u>" + model.policyLinkText + "</u>"));
                binding.policyLink.setContentDescription(model.policyContentDescription);
                binding.policyLink.setOnClickListener(
                        v -> handleLink(listener, model, v));
            } else {
                binding.policyLink.setVisibility(View.GONE);
            }
        }

        /**
         * The static handle methods take the clicked view, but the listener members they end in
         * receive no view.
         */
        public static void handleAccept(final FooterActionListener listener, final View view) {
            notifyAccept(listener, view);
        }

        public static void handleDecline(final FooterActionListener listener, final View view) {
            notifyDecline(listener, view);
        }

        public static void handleSettings(final FooterActionListener listener, final View view) {
            notifySettings(listener, view);
        }

        public static void handleLink(final FooterActionListener listener,
                                      final OptionItem model, final View view) {
            notifyLink(listener, model, view);
        }

        private static void notifyLink(final FooterActionListener listener,
                                       final OptionItem model, final View view) {
            // The URL is read from the model when the tap happens, not when bind ran.
            listener.onLinkClicked(model.policyUrl);
        }

        private static void notifySettings(final FooterActionListener listener, final View view) {
            listener.onSettingsClicked();
        }

        private static void notifyDecline(final FooterActionListener listener, final View view) {
            listener.onDeclineClicked();
        }

        private static void notifyAccept(final FooterActionListener listener, final View view) {
            listener.onAcceptClicked();
        }
    }
}
