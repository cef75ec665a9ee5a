/*
 * Shows a confirmation dialog before a DNS switch change is sent, built from two arguments: the
 * switch value the user asked for (pending) and the setting type string. onCreate reads the
 * arguments and onCreateDialog inflates the layout, which setupViews fills. setupViews maps
 * pending plus "GUID"-or-not to one of four dialog-type keys that pick the header and body text.
 * Button clicks come back through DialogClickListener and are forwarded to the host activity when
 * it implements ConfirmDialogListener; the dialog is then dismissed. Cancelling with back or an
 * outside touch also reports onCancel2.
 */
package com.samsung.android.mas.internal.dns.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.DnsChangeConfirmDialogBinding;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.utils.AdLinkManager;

import java.util.ArrayList;
import java.util.Objects;

public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String KEY_PENDING = "key_pending";
    private static final String KEY_TYPE = "key_type";

    private DnsChangeConfirmDialogBinding binding;
    private Context context;
    private ConfirmDialogListener listener;
    private boolean pending;
    private String dialogType;

    /**
     * Values travel as fragment arguments rather than fields, so they are restored when the
     * framework recreates the fragment.
     */
    public static ConfirmDialogFragment newInstance(boolean pending, String dnsSettingType) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_PENDING, pending);
        args.putString(KEY_TYPE, dnsSettingType);
        fragment.setArguments(args);
        return fragment;
    }

    public interface ConfirmDialogListener {
        /**
         * Receives the pending value the dialog was opened with, not the state of any checkbox.
         */
        void onConfirm(boolean isChecked);

        void onCancel2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface; otherwise the
        // buttons just dismiss the dialog.
        Activity activity = requireActivity();
        if (activity instanceof ConfirmDialogListener) {
            listener = (ConfirmDialogListener) activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateDialog and the string getters, which all run after onCreate.
        this.context = requireContext();
        setStyle(STYLE_NO_TITLE, R.style.mas_dns_change_confirm_dialog_style);
        // Without arguments pending stays false and dialogType stays null, which resolves to the
        // "OffBasedOnGaid" type.
        if (getArguments() != null) {
            pending = getArguments().getBoolean(KEY_PENDING);
            dialogType = getArguments().getString(KEY_TYPE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // binding must be assigned before createDialog, because setupViews reads its views.
        binding = DnsChangeConfirmDialogBinding.inflate(inflater, null, false);
        return createDialog(binding.getRoot());
    }

    private Dialog createDialog(View view) {
        setupViews();
        return new AlertDialog.Builder(context, R.style.mas_dns_change_confirm_dialog_style)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    private void setupViews() {
        // Resolved once here because the header and the body both switch on the same key.
        String type = resolveDialogType();
        bindTexts();
        setHeader(type);
        setMessage(type);
        binding.confirmButton.setOnClickListener(
                new DialogClickListener(this, 0));
        binding.cancelButton.setOnClickListener(
                new DialogClickListener(this, 1));
    }

    // Makes the privacy link in the body clickable when the text contains one.
    private void setMessage(String type) {
        AdLinkManager opener = new AdLinkManager(context);
        String body = getBodyText(type);
        if(opener.hasPlaceholders(body)) {
            ArrayList<String> links = new ArrayList<>();
            // The only link argument is the placement id from AdConfigLoader; AdLinkManager
            // decides how it is used.
            links.add(AdConfigLoader.getInstance().getPlacementId());
            Spannable spannable = opener.buildLinkedText(body, links, context.getColor(R.color.dns_setting_dialog_body_text_color));
            binding.body.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tap on the link from painting a coloured box over
            // the text.
            binding.body.setHighlightColor(Color.TRANSPARENT);
            binding.body.setText(spannable);
        } else {
            binding.body.setText(body);
        }
    }

    private void setHeader(String type) {
        // "On" keys (pending true) get the opt-out header and "Off" keys the opt-in header;
        // resolveDialogType only returns these four keys, so the hidden-header default is not
        // reached from setupViews.
        switch (type) {
            case "DialogSettingTypeForOnBasedOnGaid":
            case "DialogSettingTypeForOnBasedOnGuid":
                binding.header.setVisibility(View.VISIBLE);
                binding.header.setText(getOptOutHeader());
                break;
            case "DialogSettingTypeForOffBasedOnGaid":
            case "DialogSettingTypeForOffBasedOnGuid":
                binding.header.setVisibility(View.VISIBLE);
                binding.header.setText(getOptInHeader());
                break;
            default:
                binding.header.setVisibility(View.GONE);
                break;
        }
    }

    private String getBodyText(String type) {
        switch (type) {
            case "DialogSettingTypeForOnBasedOnGaid":
            case "DialogSettingTypeForOnBasedOnGuid":
                return getOptOutBody();
            case "DialogSettingTypeForOffBasedOnGaid":
            case "DialogSettingTypeForOffBasedOnGuid":
                return getOptInBody();
        }
        // An unknown key yields an empty body, which then has no placeholders and is set as plain
        // text.
        return "";
    }

    private void bindTexts() {
        binding.cancelButton.setText(getCancelText());
        binding.confirmButton.setText(getConfirmText());
    }

    private String getCancelText() {
        return context.getResources().getString(R.string.button_cancel);
    }

    private String getConfirmText() {
        // A pending value of true labels the confirm button with the opt-out text, and false with
        // the opt-in text.
        if(pending){
            return context.getResources()
                    .getString(R.string.mas_dns_setting_confirm_dialog_opt_out_text);
        } else {
            return context.getResources()
                    .getString(R.string.mas_dns_setting_confirm_dialog_opt_in_text);
        }
    }

    private String getOptOutHeader() {
        return context.getResources()
                .getString(R.string.mas_dns_setting_confirm_dialog_header_for_opt_out);
    }
    private String getOptInHeader() {
        return context.getResources()
                .getString(R.string.mas_dns_setting_confirm_dialog_header_for_opt_in);
    }

    private String getOptOutBody() {
        // The opt-out body joins two strings with a blank line between them.
        return context.getResources()
                .getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_out_application_information)
                + "\n\n"
                + context.getResources()
                .getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_out_application_period);
    }

    private String getOptInBody() {
        return context.getResources()
                .getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_in);
    }

    private String resolveDialogType() {
        // Example: pending true with dialogType "GUID" gives "DialogSettingTypeForOnBasedOnGuid";
        // pending false with any other type, including null, gives
        // "DialogSettingTypeForOffBasedOnGaid".
        if(pending) {
            if(isGuidType()) {
                return "DialogSettingTypeForOnBasedOnGuid";
            } else {
                return "DialogSettingTypeForOnBasedOnGaid";
            }
        } else {
            if(isGuidType()) {
                return "DialogSettingTypeForOffBasedOnGuid";
            } else {
                return "DialogSettingTypeForOffBasedOnGaid";
            }
        }
    }

    private boolean isGuidType() {
        // Objects.equals keeps a null dialogType from throwing and treats it as not GUID.
        return Objects.equals(dialogType, "GUID");
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm(pending);
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel2();
        }
        dismiss();
    }

    /**
     * Static bridges that let DialogClickListener reach the private click handlers.
     */
    public static void onCancelClick(ConfirmDialogFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void onConfirmClick(ConfirmDialogFragment fragment, View view) {
        fragment.onConfirmClicked(view);
    }
}
