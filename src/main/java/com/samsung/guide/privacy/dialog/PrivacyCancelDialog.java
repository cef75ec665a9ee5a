/*
 * Shows a dialog fragment that lets the user cancel a privacy protocol they agreed to earlier.
 * newInstance packs the protocol id and account balance into the fragment arguments; onViewReady
 * reads them back, looks up that protocol's title, page URL and tip texts in the protocols JSON
 * from PayConfigHelper, and loads the page into a WebView. The confirm button is disabled when a
 * positive balance remains or the JSON lookup fails. Pressing confirm sends the cancellation
 * through ProtocolRequestUtil, and the listener set through setListener runs only after a
 * successful reply; cancel or an error just dismisses the dialog.
 */
package com.samsung.guide.privacy.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.callback.ProtocolCallback;
import com.samsung.interfaces.util.ProtocolRequestUtil;
import com.samsung.ui.dialog.ActionCallback;
import com.samsung.ui.dialog.BaseDialogFragment;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.ScreenUtils;
import com.samsung.utils.Logger;
import com.samsung.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyCancelDialog extends BaseDialogFragment {

    /**
     * Used both as the log tag and as the fragment tag in show(Activity).
     */
    public static final String TAG = "a";

    /**
     * Argument keys shared by newInstance, which writes them, and onViewReady, which reads them;
     * renaming one side alone silently loses the value.
     */
    private static final String PROTOCOL_ID = "PROTOCOL_ID";
    private static final String BALANCE = "BALANCE";
    private int protocolId;
    private long balance;
    private WebView webView;
    private TextView titleView;
    private TextView tipsView;
    private TextView confirmView;
    private ActionCallback listener;

    /**
     * Values go into the arguments Bundle rather than fields so the framework can restore them if
     * it recreates the fragment.
     */
    public static PrivacyCancelDialog newInstance(int protocolId, long balance) {
        PrivacyCancelDialog fragment = new PrivacyCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(PROTOCOL_ID, protocolId);
        bundle.putLong(BALANCE, balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getWidth() {
        // 90% of the screen width, truncated by the cast; e.g. 1080 px gives 972.
        return (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9);
    }

    @Override
    protected int getHeight() {
        // 80% of the screen height; e.g. 2000 px gives 1600.
        return (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.8);
    }

    @Override
    protected Object getLayout2() {
        return ResourceHelper.getLayoutId(getActivity(), "ipay_dialog_cancel_protocol");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadProtocolPage(String url) {
        // A null or empty URL only logs, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            WebSettings wvSettings = this.webView.getSettings();
            if (Build.VERSION.SDK_INT >= 14) {
                // Fixes text scale at 100% so the system font size setting does not resize the
                // page.
                wvSettings.setTextZoom(100);
            }
            wvSettings.setJavaScriptEnabled(true);
            wvSettings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 21) {//增加https和http混合访问权限
                wvSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                WebView.enableSlowWholeDocumentDraw();
            }

            // Skips the cache so every opening fetches the current protocol page.
            wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            wvSettings.setSupportZoom(true);
            wvSettings.setBuiltInZoomControls(true);

            // Returning true after loading the URL itself keeps every followed link inside this
            // WebView instead of handing it to another app; empty URLs are dropped.
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug(TAG, "URL = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            this.webView.loadUrl(url);
        } else {
            Logger.info(TAG, "URL为空，finish");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.webView = (WebView) contentView.findViewById(ResourceHelper.getId(getActivity(), "wb_cancel_protocol"));
        this.titleView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_title"));
        this.tipsView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_tips"));
        this.confirmView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_confirm"));
    }

    public PrivacyCancelDialog setListener(ActionCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show(Activity activity) {
        if (activity != null) {
            show(activity.getFragmentManager(), TAG);
        }
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // Without arguments, protocolId and balance keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.protocolId = bundle.getInt(PROTOCOL_ID);
            this.balance = bundle.getLong(BALANCE, 0);
        }

        String json = PayConfigHelper.getInstance().getProtocols();
        try {
            JSONObject protocols = new JSONObject(json);
            // Protocols are keyed by the id as a decimal string, e.g. id 3 reads key "3"; a
            // missing key, title or url throws JSONException and goes to the catch.
            JSONObject object = protocols.getJSONObject("" + protocolId);
            titleView.setText(object.getString("title"));
            loadProtocolPage(object.getString("url"));
            // With a positive balance the confirm button is disabled, so the cancel request can
            // only be sent at zero or negative balance; optString returns an empty string for a
            // missing tip, which selects the bundled resource text.
            if (balance > 0) {
                String tips = object.optString("has_balance_tips");
                if (!TextUtils.isEmpty(tips)) {
                    tipsView.setText(tips);
                } else {
                    tipsView.setText(ResourceHelper.getString(getActivity(), "ipay_account_available_balance"));
                }
                TextView confirm = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_confirm"));
                confirm.setEnabled(false);
            } else {
                String tips = object.optString("no_balance_tips");
                if (!TextUtils.isEmpty(tips)) {
                    tipsView.setText(tips);
                } else {
                    tipsView.setText(ResourceHelper.getString(getActivity(), "ipay_exit_app"));
                }
            }
        } catch (JSONException e) {
            // The title or page may already be set before the failure; only the confirm button is
            // changed here.
            confirmView.setEnabled(false);
        }
    }

    @Override
    protected void bindListeners() {
        contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the protocolId read in onViewReady. On error the dialog closes and shows
                // the returned message; on success it closes and then runs the listener if one was
                // set.
                ProtocolRequestUtil.cancelUserPrivacyProtocol(getActivity(), protocolId, new ProtocolCallback() {
                    @Override
                    public void onError(String message) {
                        dismiss();
                        ToastUtils.show(getActivity(), message);
                    }

                    @Override
                    public void onCancelSuccess() {
                        dismiss();
                        if (null != listener) {
                            listener.run();
                        }
                    }
                });
            }
        });
    }
}
