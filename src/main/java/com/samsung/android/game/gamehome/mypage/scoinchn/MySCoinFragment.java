/*
 * Shows the user's SCoin H5 page in a WebView and switches between a login prompt, a no-network
 * screen, a progress bar and the page itself. showPage checks the permission and login flags held
 * on MySCoinActivity, the network type and the account state. It then builds a JSON key from the
 * account name and user id and passes that key and a handler to SCoinH5Util. The handler reads a
 * "url" entry from the message it receives and calls initWebView, whose progress callback replaces
 * the progress bar with the page. onResume reruns showPage unless a page was requested less than
 * ten minutes earlier, and onActivityResult completes the account login and token requests started
 * here.
 */
package com.samsung.android.game.gamehome.mypage.scoinchn;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.china.scoin.SCoinH5Util;
import com.samsung.android.game.gamehome.mypage.MySCoinActivity;

import java.lang.ref.WeakReference;

public class MySCoinFragment extends Fragment {
    private ProgressBar progressBar;
    private LinearLayout noNetworkLayout;
    private LinearLayout loginLayout;
    private Button loginButton;
    private WebView scoinH5;
    private View mView;
    /**
     * Static, so it is shared by every instance; it is assigned in onViewCreated, and showPage and
     * the login listener both rely on it being set first.
     */
    private static SamsungAccountManager samsungAccountManager;
    private NetworkUtil.NetworkType networkType;
    private Button tryAgainButton;
    private SCoinH5UrlHandler handler;
    /**
     * curTMM holds the time of the last page request and isShown whether one was made; together
     * they decide in onResume whether the page is reloaded.
     */
    private long curTMM = 0;
    private boolean isShown = false;


    public static MySCoinFragment newInstance() {
        return new MySCoinFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate");
        // The retained instance keeps curTMM and the handler across configuration changes, but
        // onViewCreated still resets isShown, so a recreated view always reloads the page.
        setRetainInstance(true);

        // The handler must exist before showPage passes it to SCoinH5Util, which is why it is
        // built here rather than with the view.
        handler = new SCoinH5UrlHandler(this);
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scoin, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("onViewCreated");

        mView = view;
        loginLayout = mView.findViewById(R.id.loginLayout);

        scoinH5 = mView.findViewById(R.id.iappay_webView);
        // The WebView is new at this point and holds no page, so the next onResume must not skip
        // loading.
        isShown = false;

        loginButton = mView.findViewById(R.id.login);
        loginButton.setOnClickListener(loginClickListener);

        progressBar = mView.findViewById(R.id.progress_bar);
        noNetworkLayout = mView.findViewById(R.id.layout_no_network);
        tryAgainButton = mView.findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(tryAgainClickListener);

        samsungAccountManager = SamsungAccountManager.getInstance(getContext());
        networkType = NetworkUtil.INSTANCE.getNetworkType(getContext());
    }

    @Override
    public void onDetach() {
        LogUtil.d("onDetach");
        // Stops and destroys the WebView when the fragment detaches; a new one is looked up in
        // onViewCreated.
        scoinH5.stopLoading();
        scoinH5.removeAllViews();
        scoinH5.destroy();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        long delta = System.currentTimeMillis() - curTMM;
        // 10 * 1000 * 60 is 600000 ms. For example, resuming 5 minutes after a page request keeps
        // the current page, while resuming after 12 minutes calls showPage again.
        if (isShown && delta < 10 * 1000 * 60) {
            LogUtil.d("Continue");
        } else {
            showPage();
        }
    }

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BigData.sendFBLog(FirebaseKey.SCoin.LoginSamsungAccount);
            // The login result returns through onActivityResult.
            samsungAccountManager.requestToLoginSA(getActivity());
        }
    };

    View.OnClickListener tryAgainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPage();
        }
    };

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive;
     * a message arriving after the fragment has been collected is dropped.
     */
    public static class SCoinH5UrlHandler extends Handler {
        private final WeakReference<MySCoinFragment> mFragment;

        public SCoinH5UrlHandler(MySCoinFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String url = data.getString("url");

            MySCoinFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.initWebView(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i("onActivityResult requestCode = " + requestCode);

        // After 4001 succeeds, the access token and user id are requested; 4002 delivers that
        // result, and its extras are stored as the token only when the result is OK.
        switch (requestCode) {
            case 4001:
                if (resultCode == Activity.RESULT_OK) {
                    samsungAccountManager.requestAccessTokenAndUserId(this, null);
                } else {
                    LogUtil.e("samsung_login_fail");
                }
                break;
            case 4002:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (resultCode == Activity.RESULT_OK) {
                        String apiServerUrl = data.getStringExtra("api_server_url");
                        String authServerUrl = data.getStringExtra("auth_server_url");

                        LogUtil.d("apiServerUrl: " + apiServerUrl);
                        LogUtil.d("authServerUrl: " + authServerUrl);
                        samsungAccountManager.storeAccessToken(bundle);
                    } else {
                        LogUtil.e("samsung_getid_fail" + data);
                    }
                } else {
                    LogUtil.e("samsung_getid_fail,data is null");
                }
                break;
            default:
                break;
        }
    }

    private void initWebView(String url) {
        LogUtil.d("initWebView: " + url);
        // JavaScript and DOM storage are turned on before the page loads, so the H5 page can run
        // its scripts and keep local storage.
        scoinH5.getSettings().setJavaScriptEnabled(true);
        scoinH5.getSettings().setDomStorageEnabled(true);

        scoinH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 keeps the spinner visible; the page is shown only when
                // loading completes.
                if (newProgress == 100) {
                    showScoinH5Layout();
                } else {
                    showProgressBar();
                }
            }
        });

        scoinH5.setWebViewClient(new WebViewClient() {
            // URLs without an http prefix are handed to toLoadInnerApp and are not loaded by the
            // WebView (return true); returning false lets the WebView load http and https pages
            // itself.
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                LogUtil.d(url);
                if (!TextUtils.isEmpty(url)) {
                    String lowerUrl = url.toLowerCase();
                    if (!lowerUrl.startsWith("http") && !lowerUrl.startsWith("https")) {
                        LogUtil.e(lowerUrl);
                        toLoadInnerApp(url);
                        return true;
                    }
                }
                return false;
            }
        });
        scoinH5.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showPage() {
        LogUtil.d("showPage");
        LogUtil.d("SamsungAccountLogin = " + samsungAccountManager.isSamsungAccountLogin(getContext()));
        networkType = NetworkUtil.INSTANCE.getNetworkType(getContext());
        // Both MySCoinActivity flags must be true; otherwise the current layout is left as it is
        // and only a log line is written.
        if (MySCoinActivity.isAccountPermissionGranted && MySCoinActivity.isScoinLoggedin) {
            if (networkType != NetworkUtil.NetworkType.NONE) {
                if (samsungAccountManager.isSamsungAccountLogin(this.getContext())) {
                    showProgressBar();
                    String uid = samsungAccountManager.getUserId(samsungAccountManager.getAccountName(getContext()));
                    // An empty user id starts a token and user id request instead of a page load;
                    // that result arrives in onActivityResult under 4002.
                    if (uid.isEmpty()) {
                        LogUtil.d("uid is empty");
                        samsungAccountManager.requestAccessTokenAndUserId(this, null);
                    } else {
                        String uid1 = samsungAccountManager.getUserId(samsungAccountManager.getAccountName(getContext()));
                        String key;
                        // "003" marks an e-mail login; otherwise the account name is a phone number
                        if (samsungAccountManager.getLoginIdType(this.getContext()).equals("003")) {
                            key = "{\"email\":\"" + samsungAccountManager.getAccountName(getContext()) + "\",\"gid\":\"" + uid1 + "\"}";
                        } else {
                            key = "{\"tel\":\"" + samsungAccountManager.getAccountName(getContext()) + "\",\"gid\":\"" + uid1 + "\"}";
                        }
                        // The time and flag are set when the request is sent, not when the page
                        // finishes loading, so onResume's ten-minute check counts from here.
                        curTMM = System.currentTimeMillis();
                        isShown = true;
                        SCoinH5Util.setSCoinResult("getHome", key, handler);
                    }
                } else {
                    showLoginLayout();
                }
            } else {
                showNoNetworkLayout();
            }
        } else {
            LogUtil.d("isAccountPermissionGranted = false,no page");
        }
    }


    /**
     * Opens the URI with ACTION_VIEW so another installed app can handle the custom scheme.
     */
    private void toLoadInnerApp(String innerUri) {
        LogUtil.i("toLoadInnerApp");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(innerUri));
            startActivity(intent);
        } catch (Exception ex) {
            // No app handles the URI; ignore.
        }
    }

    /**
     * Each show method sets all four views, so exactly one of login, page, no-network or progress
     * is visible after any of them runs.
     */
    private void showNoNetworkLayout() {
        loginLayout.setVisibility(View.GONE);
        scoinH5.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoginLayout() {
        loginLayout.setVisibility(View.VISIBLE);
        scoinH5.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    private void showScoinH5Layout() {
        loginLayout.setVisibility(View.GONE);
        scoinH5.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        loginLayout.setVisibility(View.GONE);
        scoinH5.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
