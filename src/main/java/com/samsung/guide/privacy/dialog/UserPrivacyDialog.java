package com.samsung.guide.privacy.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.interfaces.bean.UserPrivacyProtocolBean;
import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.callback.ProtocolCallback;
import com.samsung.interfaces.network.protocol.response.ProtocolResponse;
import com.samsung.interfaces.util.ProtocolRequestUtil;
import com.samsung.ui.dialog.BaseDialogFragment;
import com.samsung.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to agree to a privacy protocol: its title and text, a box for each of its
 * clauses, and agree and refuse. Agreeing is sent to the server once every clause is ticked; its
 * answer goes to the callback. Refusing closes the dialog.
 */
public class UserPrivacyDialog extends BaseDialogFragment {

    public static final String TAG = "UserPrivacyDialog";

    private static final String PROTOCOL = "PROTOCOL";

    private IUserProtocolDialogCallback callback;
    private final List<CheckBox> clauses = new ArrayList<>();
    private Button agreeButton;
    private Button refuseButton;

    public static UserPrivacyDialog newInstance(UserPrivacyProtocolBean protocol) {
        UserPrivacyDialog dialog = new UserPrivacyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROTOCOL, protocol);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(IUserProtocolDialogCallback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        show2(fragmentManager, tag);
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    /** Built once: the base dialog asks for it more than once. */
    @Override
    protected Object getLayout2() {
        if (agreeButton != null) {
            return agreeButton.getParent();
        }
        UserPrivacyProtocolBean protocol = (UserPrivacyProtocolBean) getArguments().getSerializable(PROTOCOL);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(protocol.getTitle());
        layout.addView(title);
        TextView content = new TextView(getActivity());
        content.setText(protocol.getContent());
        layout.addView(content);
        clauses.clear();
        if (protocol.getPrivacies() != null) {
            for (UserPrivacyProtocolBean.Protocol clause : protocol.getPrivacies()) {
                CheckBox box = new CheckBox(getActivity());
                box.setText(clause.getContent());
                box.setChecked(clause.isSelected());
                clauses.add(box);
                layout.addView(box);
            }
        }
        agreeButton = new Button(getActivity());
        agreeButton.setText("同意");
        layout.addView(agreeButton);
        refuseButton = new Button(getActivity());
        refuseButton.setText("不同意");
        layout.addView(refuseButton);
        return layout;
    }

    @Override
    protected void bindListeners() {
        final UserPrivacyProtocolBean protocol = (UserPrivacyProtocolBean) getArguments().getSerializable(PROTOCOL);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox box : clauses) {
                    if (!box.isChecked()) {
                        ToastUtils.show(getActivity(), box.getText().toString());
                        return;
                    }
                }
                ProtocolRequestUtil.agreeUserPrivacyProtocol(getActivity(), protocol.getProtocolId(), new ProtocolCallback() {
                    @Override
                    public void onAgreeSuccess(ProtocolResponse response) {
                        dismiss();
                        if (callback != null) {
                            callback.onAgreeProtocol(response);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show(getActivity(), message);
                    }
                });
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
