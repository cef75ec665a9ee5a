/*
 * Stand-in for the consent vendor SDK's group details sheet (the vendor's consent UI belongs to
 * an ad service's consent and is not rebuilt; no registry serves the SDK): the sheet a group row
 * of ui/preferencecenter/GroupsAdapter opens. It shows the group's name and description from its
 * arguments; closing it tells the group list (event 4) so the rows show the consents again.
 */
package app.consent2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.VendorListCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import events.ConsentEventListener;

public class PreferenceCenterFragment extends BottomSheetDialogFragment {
    public ConsentEventListener uiEventListener;
    public OTConfiguration otConfiguration;
    public VendorListCallback groupCallback;
    public OTPublishersHeadlessSDK sdk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        TextView name = new TextView(requireContext());
        name.setText(arguments.getString("GROUP_NAME"));
        TextView description = new TextView(requireContext());
        description.setText(arguments.getString("GROUP_DESC"));
        layout.addView(name);
        layout.addView(description);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (groupCallback != null) {
            groupCallback.onUiEvent(4);
        }
    }
}
