/*
 * Asks the user to confirm a change to the setting toggle and reports the choice to the hosting
 * activity. newInstance stores the requested toggle state and the setting type in the fragment
 * arguments. onCreate reads them back and captures the context. onCreateDialog then inflates the
 * layout and fills the header, body and buttons for one of four dialog types. The type comes from
 * two inputs: the requested toggle state and whether the setting type is "GUID". Confirm passes
 * the requested state to the activity's ConfirmListener, while the cancel button and a tap outside
 * both call onCancelled.
 */
package com.samsung.android.mas.internal.dns;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.MasDnsChangeConfirmDialogBinding;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.utils.AdLinkManager;

import java.util.ArrayList;
import java.util.Objects;

public final class DnsChangeConfirmDialog extends DialogFragment {
    /**
     * Bundle keys for the two arguments that newInstance writes and onCreate reads back.
     */
    private static final String KEY_PENDING = "key_pending";
    private static final String KEY_TYPE = "key_type";
    private static final String DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GAID = "DialogSettingTypeForOnBasedOnGaid";
    private static final String DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GUID = "DialogSettingTypeForOnBasedOnGuid";
    private static final String DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GAID = "DialogSettingTypeForOffBasedOnGaid";
    private static final String DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GUID = "DialogSettingTypeForOffBasedOnGuid";

    /**
     * Implemented by the hosting activity. If the activity doesn't implement it, the buttons only
     * dismiss the dialog.
     */
    public interface ConfirmListener {
        void onConfirmed(boolean isConfirmed);

        void onCancelled();
    }

    private MasDnsChangeConfirmDialogBinding binding;
    private ConfirmListener listener;
    /**
     * The toggle state the user asked for. onConfirmClicked passes it through unchanged.
     */
    private boolean pendingChange;
    /**
     * Only the exact string "GUID" selects the GUID dialog variants; any other value, including
     * null, selects GAID.
     */
    private String dnsSettingType;
    /**
     * Set in onCreate. The inflation in onCreateDialog and every resource lookup depend on it, and
     * DialogFragment calls onCreate before onCreateDialog.
     */
    private Context context;

    /**
     * The values go into the arguments Bundle so the framework can restore them if it recreates
     * the fragment, for example on rotation.
     */
    public static DnsChangeConfirmDialog newInstance(boolean pendingDns, String dnsType) {
        DnsChangeConfirmDialog dialog = new DnsChangeConfirmDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_PENDING, pendingDns);
        args.putString(KEY_TYPE, dnsType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is assigned only when the activity implements the interface; otherwise it
        // stays null and every listener call is skipped.
        if (requireActivity() instanceof ConfirmListener) {
            listener = (ConfirmListener) requireActivity();
        }
    }

    // handle canceled event outside of dialog
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflates with no parent because the AlertDialog built in createDialog hosts the view.
        binding = MasDnsChangeConfirmDialogBinding.inflateWithParent(
                LayoutInflater.from(context),
                null,
                false
        );
        return createDialog(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        setStyle(STYLE_NO_TITLE, R.style.mas_dns_change_confirm_dialog_style);
        // Without arguments, pendingChange stays false and dnsSettingType stays null, which gives
        // the OFF_BASED_ON_GAID type.
        if (getArguments() != null) {
            pendingChange = getArguments().getBoolean(KEY_PENDING);
            dnsSettingType = getArguments().getString(KEY_TYPE);
        }
    }

    private Dialog createDialog(View rootView) {
        // Runs after binding has been assigned in onCreateDialog, because every bind step writes
        // to binding's views.
        setupDialog();
        return new AlertDialog.Builder(context, R.style.mas_dns_change_confirm_dialog_style)
                .setView(rootView)
                .setCancelable(true)
                .create();
    }

    /**
     * Example: pendingChange true with type "GUID" gives the ON_BASED_ON_GUID type; pendingChange
     * false with a null type gives OFF_BASED_ON_GAID.
     */
    private String getDialogType() {
        if(pendingChange) {
            if(isGuidType()) {
                return DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GUID;
            }

            return DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GAID;
        } else {
            if(isGuidType()) {
                return DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GUID;
            }

            return DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GAID;
        }
    }

    /**
     * The OFF types get the opt-in body and the ON types get the opt-out body. Any other string
     * yields "", which getDialogType never produces.
     */
    private String getBodyForType(String dialogType) {
        switch(dialogType) {
            case DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GAID:
            case DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GUID:
                return getOptInBody();
            case DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GAID:
            case DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GUID:
                return getOptOutBody();
        }

        return "";
    }

    private String getOptInBody() {
        return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_in);
    }

    /**
     * Joins two resource strings with a blank line between them.
     */
    private String getOptOutBody() {
        return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_out_application_information)
                + "\n\n"
                + context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_body_for_opt_out_application_period);
    }

    private String getOptInHeader() {
        return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_header_for_opt_in);
    }

    private String getOptOutHeader() {
        return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_header_for_opt_out);
    }

    /**
     * Depends only on pendingChange, not on the GUID/GAID type.
     */
    private String getConfirmText() {
        if (pendingChange) {
            return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_opt_out_text);
        } else {
            return context.getResources().getString(R.string.mas_dns_setting_confirm_dialog_opt_in_text);
        }
    }

    private boolean isGuidType() {
        return Objects.equals(dnsSettingType, "GUID");
    }

    private String getCancelText() {
        return context.getResources().getString(R.string.button_cancel);
    }

    private void bindButtons() {
        binding.cancelButton.setText(getCancelText());
        binding.confirmButton.setText(getConfirmText());
    }

    /**
     * Mirrors getBodyForType: OFF types show the opt-in header and ON types the opt-out header.
     * The header is hidden only for an unrecognised type.
     */
    private void bindHeader(String dialogType) {
        switch (dialogType) {
            case DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GAID:
            case DIALOG_SHOW_TYPE_OPT_OFF_BASED_ON_GUID:
                binding.header.setVisibility(View.VISIBLE);
                binding.header.setText(getOptInHeader());
                break;
            case DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GAID:
            case DIALOG_SHOW_TYPE_OPT_ON_BASED_ON_GUID:
                binding.header.setVisibility(View.VISIBLE);
                binding.header.setText(getOptOutHeader());
                break;
            default:
                binding.header.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * When the body contains placeholders, AdLinkManager turns them into links using a one-element
     * list that holds the placement ID. LinkMovementMethod makes the spans clickable, and the
     * transparent highlight removes the tint shown on press.
     */
    private void bindBody(String typeToShow) {
        AdLinkManager adLinkManager = new AdLinkManager(context);
        String body = getBodyForType(typeToShow);

        if (adLinkManager.hasPlaceholders(body)) {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(AdConfigLoader.getInstance().getPlacementId());

            // Holds a resolved color value, not a resource ID.
            int colorResId = ContextCompat.getColor(context, R.color.dns_setting_dialog_body_text_color);
            Spannable spannableText = adLinkManager.buildLinkedText(body, urlList, colorResId);

            binding.body.setMovementMethod(LinkMovementMethod.getInstance());
            binding.body.setHighlightColor(Color.TRANSPARENT);
            binding.body.setText(spannableText);
        } else {
            binding.body.setText(body);
        }
    }

    private void setupDialog() {
        String dialogType = getDialogType();
        bindButtons();
        bindHeader(dialogType);
        bindBody(dialogType);

        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Sends the requested toggle state, not a yes/no answer, and then dismisses the dialog.
     */
    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirmed(pendingChange);
        }
        dismiss();
    }

    /**
     * Reports the same onCancelled as an outside tap. dismiss() does not trigger onCancel, so the
     * listener hears it once.
     */
    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancelled();
        }
        dismiss();
    }
}
