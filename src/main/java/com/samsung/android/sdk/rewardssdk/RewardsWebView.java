/*
 * Hosts a rewards web page in a WebView and bridges it to native features. A host Activity must
 * create the view, which installs three JavaScript bridge objects, adjusts the settings and loads
 * about:blank. Until that blank page finishes, loadUrl queues every other URL, and onPageFinished
 * replays the queue. Bridge calls arrive off the UI thread, and answers go back through
 * runJavascriptUrl. That method turns a callback name plus arguments into a javascript: URL and
 * posts it to the UI thread. Login and access-token flows finish through onActivityResult, and
 * permission flows through onRequestPermissionsResult, using the request codes declared at the
 * top.
 */
package com.samsung.android.sdk.rewardssdk;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Cipher;

import androidx.core.content.ContextCompat;

import com.samsung.android.game.gamehome.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * WebView that must be built with an Activity context, which it keeps as mContext for dialogs,
 * toasts, activity results and UI-thread posting. It owns the blank-page queue, a lazily created
 * error overlay, and the JavaScript callback names that are waiting for results.
 */
@Keep
public class RewardsWebView extends WebView {
    /**
     * Request codes shared by the flows started here and the result methods below, which compare
     * against them to pick a branch. They must not clash with other request codes the host
     * Activity uses.
     */
    static final int LOGIN_REQUEST_CODE = 20002;
    static final int PERMISSION_ACCOUNT_REQUEST_CODE = 20003;
    static final int ACTIVITY_ACCESS_TOKEN_REQUEST_CODE = 20004;
    static final int PERMISSION_LOCATION_REQUEST_CODE = 20151;

    /**
     * Set only in initWebView. The bridge classes reach the Activity through this field via their
     * weak references.
     */
    Activity mContext;
    private ErrorView mErrorView;
    /**
     * Cache for getOriginalReferrer. It stays null until one of that method's lookups returns a
     * value, so a failed lookup is tried again on the next call.
     */
    private String mReferrer = null;

    /**
     * Turns true once, when onPageFinished first sees about:blank. After that, loadUrl stops
     * queueing.
     */
    boolean haveLoadedBlank = false;
    /**
     * URLs that loadUrl received before the blank page finished, in call order. The list is
     * replayed once and is never cleared.
     */
    private ArrayList<String> waitingUrl = new ArrayList<String>();
    /**
     * Name of the JavaScript function to call when the activity-based token request started by
     * requestAccessTokenByActivity returns its result.
     */
    private String activityAccessTokenCallback;
    private String locationCallback;

    /**
     * Makes the page follow the app's night mode. On API 29 and higher it reads the night bits of
     * uiMode. API 33 and higher toggles algorithmic darkening, while API 29 to 32 switches
     * force-dark on or off. Below API 29 the settings are left unchanged.
     */
    private void forceWebViewDarkMode(final WebSettings settings) {
        final int cachedWebViewDarkModeDeviceSdkVersion = Build.VERSION.SDK_INT;
        if (cachedWebViewDarkModeDeviceSdkVersion >= Build.VERSION_CODES.Q) {
            int mode = mContext.getApplicationContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            final boolean isDark = (mode == Configuration.UI_MODE_NIGHT_YES);
            Logger.d(" forceWebViewDarkMode:" + isDark +
                    " and currentMode=" + mode);

            if (cachedWebViewDarkModeDeviceSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                settings.setAlgorithmicDarkeningAllowed(isDark);
            } else {
                settings.setForceDark(isDark ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
            }
        }

    }

    /**
     * Each constructor runs initWebView, which throws if the context is not an Activity, so the
     * view cannot be built from a plain application context.
     */
    public RewardsWebView(Context context) throws Exception {
        super(context);
        initWebView(context);
    }

    public RewardsWebView(Context context, AttributeSet attrs)
            throws Exception {
        super(context, attrs);
        initWebView(context);
    }

    public RewardsWebView(Context context, AttributeSet attrs, int defStyle)
            throws Exception {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) throws Exception {
        // The checked exception aborts construction. Every later use of mContext relies on it
        // being an Activity.
        if (!(context instanceof Activity)) {
            throw new Exception("Rewards WebView should new in Activity !");
        }
        mContext = (Activity) context;
        // The second argument of each addJavascriptInterface call is the global name the page uses
        // to call that bridge object. Page scripts depend on these exact strings.
        addJavascriptInterface(new WebSamsungOTOInterface(context), "samsungOTO");
        addJavascriptInterface(new WebSamsungAccountInterface(this), "SamsungAccount");
        addJavascriptInterface(new RewardsInterface(this), "SebHandlerInterface");

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(context.getFilesDir().getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Enable Database
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // A fixed text zoom of 100 keeps the page layout independent of the system font scale.
        settings.setTextZoom(100);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // Appends markers and the SDK version to the default user agent, so the server can tell
        // requests coming from this SDK.
        String uaTag = settings.getUserAgentString() + " rewardsSdk SamsungLifeService/" + AppInfoUtil.getVersion();
        Logger.d(" UA:" + uaTag);
        settings.setUserAgentString(uaTag);
        forceWebViewDarkMode(settings);
        setWebViewClient(new WebRewardsWebViewClient());
        setWebChromeClient(new WebRewardsWebChromeClient(mContext));
        // Goes through the overridden loadUrl. The blank URL bypasses the queue, and its
        // completion later releases any URLs queued in the meantime.
        loadUrl("about:blank");
    }

    /**
     * After tearing down the WebView, asks the shared HTTP client's dispatcher to cancel all of
     * its calls.
     */
    @Override
    public void destroy() {
        super.destroy();
        HttpClientHolder.getClient().dispatcher().cancelAll();
    }

    /**
     * With exactly two history entries where the older one is about:blank, going back would only
     * show the empty placeholder page. In that case the host Activity is finished instead.
     * Example: history [about:blank, rewards page] closes the Activity, while [about:blank, page
     * A, page B] steps back to page A.
     */
    @Override
    public void goBack() {
        WebBackForwardList list = copyBackForwardList();
        if (list.getSize() == 2 && "about:blank".equals(list.getItemAtIndex(list.getSize() - 2).getUrl())) {
            mContext.finish();
        } else {
            super.goBack();
        }
    }

    public void hideError() {
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
    }

    // URLs requested before about:blank has finished loading are queued
    @Override
    public void loadUrl(@NonNull String url) {
        // Queued URLs include javascript: URLs built by runJavascriptUrl, so callbacks answered
        // before the blank page finishes run only after the replay.
        if (!haveLoadedBlank && !"about:blank".equals(url)) {
            waitingUrl.add(url);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Not a WebView callback, so it runs only when something calls it, for example the host
     * Activity's own result handler. It must run on the main thread because it may call reload.
     */
    @MainThread
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("requestCode: " + requestCode + "resultCode: " + resultCode + " + data: " + data);
        // After the login screen returns, the login state is checked again through the account
        // helper. The page reloads only when that check reports logged in, and in every other case
        // nothing happens.
        if (requestCode == LOGIN_REQUEST_CODE) {
            SamsungAccountHelper.register(new ResultCallback() {
                @Override
                public void onResult(int status) {
                    if (status == SamsungAccountHelper.STATUS_LOGGED_IN) {
                        reload();
                    }
                }
            });
        } else if (requestCode == ACTIVITY_ACCESS_TOKEN_REQUEST_CODE) {
            // On RESULT_OK the page's stored callback gets the returned access_token extra and the
            // configured cpName. Any other result code sends two null arguments to the same
            // callback.
            if (resultCode == Activity.RESULT_OK) {
                String token = data.getStringExtra("access_token");
                runJavascriptUrl(activityAccessTokenCallback, token, RewardsSDK.RewardsConfig.cpName);
            } else {
                runJavascriptUrl(activityAccessTokenCallback, null, null);
            }
        }
    }

    /**
     * A day/night switch reaches the view as a configuration change, so the dark-mode settings are
     * recomputed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        forceWebViewDarkMode(getSettings());
    }

    /**
     * Only the first about:blank completion replays the queue. Replayed calls go through loadUrl
     * with haveLoadedBlank already true, so they reach the WebView and are not queued again. With
     * several queued page URLs, each later load replaces the previous one.
     */
    public void onPageFinished(String url) {
        if (!haveLoadedBlank && "about:blank".equals(url)) {
            haveLoadedBlank = true;
            for (int i = 0; i < waitingUrl.size(); i++) {
                loadUrl(waitingUrl.get(i));
            }
        }
    }

    /**
     * Only the first entry of grantResults is considered, and an empty array counts as a denial. A
     * denial opens a dialog that points the user to the app settings instead of asking again.
     */
    @MainThread
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Logger.d(String.format(Locale.CHINA, "requestCode = %d; resultCode = %d", requestCode, grantResults.length > 0 ? grantResults[0] : -1));
        if (requestCode == PERMISSION_ACCOUNT_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                reload();
            } else {
                showPermissionGuideDialog(PERMISSION_ACCOUNT_REQUEST_CODE);
            }
        } else if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Even after a grant, the page reloads only if fine location is held. Holding only
                // coarse location therefore leaves the page as it is.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    reload();
                }
            } else {
                showPermissionGuideDialog(PERMISSION_LOCATION_REQUEST_CODE);
            }
        }
    }

    /**
     * Builds a call with every argument wrapped in single quotes. Example: method "cb" with args
     * "abc" and "1" gives javascript:cb('abc','1'), and no args gives javascript:cb(). An empty or
     * null method name, or a null args array, sends nothing. Null elements are appended as the
     * text null.
     */
    public void runJavascriptUrl(String method, String... args) {
        if (!TextUtils.isEmpty(method) && args != null) {
            StringBuilder builder = new StringBuilder("javascript:").append(method).append("(");
            for (int i = 0; i < args.length; i++) {
                builder.append("'").append(args[i]).append("'");
                if (i < args.length - 1) {
                    builder.append(",");
                }
            }
            builder.append(")");
            final String script = builder.toString();

            // Bridge methods run on a WebView background thread, and loadUrl has to be called on
            // the UI thread, so the script is posted to the Activity.
            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Logger.i("runJavascriptUrl : " + script);
                    loadUrl(script);
                }
            });
        }
    }

    /**
     * The first call creates the overlay and adds it to this view's parent, which must be a
     * ViewGroup. Later calls reuse the same overlay and only show it again.
     */
    public void showError() {
        if (mErrorView == null) {
            mErrorView = new ErrorView(mContext, this);
            ((ViewGroup) getParent()).addView(mErrorView);
            // The layout params exist only after addView, so the size is set after adding the
            // overlay and makes it fill the parent.
            mErrorView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mErrorView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mErrorView.invalidate();
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog explains a denied permission. The title resource is a format string whose
     * placeholder is filled with the permission's label. Request codes other than the two handled
     * leave the layout's default texts and icon.
     */
    private void showPermissionGuideDialog(int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View fragmentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.permission_request_dialog, null);
        builder.setView(fragmentView);
        TextView title = fragmentView.findViewById(R.id.permission_request_title);
        ImageView img = fragmentView.findViewById(R.id.permission_icon);
        TextView content = fragmentView.findViewById(R.id.permission_name);
        switch (requestCode) {
            case PERMISSION_ACCOUNT_REQUEST_CODE:
                title.setText(String.format(title.getText().toString(), mContext.getString(
                        R.string.rewardssdk_permission_noti_title_rewards)));
                img.setImageResource(R.drawable.tw_ic_permission_contacts);
                content.setText(mContext.getString(R.string.rewardssdk_legal_popup_permissions_contact_title));
                break;
            case PERMISSION_LOCATION_REQUEST_CODE:
                title.setText(String.format(title.getText().toString(), mContext.getString(
                        R.string.rewardssdk_permission_noti_title_location)));
                img.setImageResource(R.drawable.tw_ic_permission_location);
                content.setText(mContext.getString(R.string.rewardssdk_legal_popup_permissions_location_title));
                break;
        }
        // The positive button opens the system app-details screen for this package. If no activity
        // can handle that intent, the error is only logged.
        builder.setPositiveButton(R.string.rewardssdk_permission_setting_action_button, (dialog, which) -> {
            dismissDialog(dialog, which);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(e.getMessage());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissDialog(dialog, which));
        builder.setOnCancelListener(dialog -> dismissDialog(dialog));
        builder.create();
        // The dialog is shown only while the Activity is not finishing.
        if (!mContext.isFinishing()) {
            builder.show();
        }
    }

    /**
     * The unused which parameter lets this overload match the dialog button listener shape.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Full-size overlay with an icon, a message and a retry button, stacked vertically and
     * centred. Retry reloads the web view and hides the overlay.
     */
    public static final class ErrorView extends LinearLayout {
        TextView messageView;
        ImageView imageView;
        Button retryButton;
        /**
         * A weak reference, so the overlay does not keep the web view alive.
         */
        WeakReference<RewardsWebView> webViewRef;

        public ErrorView(Context context, RewardsWebView webView) {
            super(context);
            init(context, webView);
        }

        private void init(Context context, RewardsWebView webView) {
            webViewRef = new WeakReference<>(webView);
            setGravity(Gravity.CENTER);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(ContextCompat.getColor(context, R.color.rewardssdk_background));

            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_package_no_network);
            addView(imageView);
            imageView.getLayoutParams().width = context.getResources()
                    .getDimensionPixelOffset(R.dimen.rewardssdk_webview_retry_image_size);
            imageView.getLayoutParams().height = context.getResources()
                    .getDimensionPixelOffset(R.dimen.rewardssdk_webview_retry_image_size);

            messageView = new TextView(context);
            messageView.setText(R.string.rewardssdk_webview_error);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(16f);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.rewardssdk_text_color));
            addView(messageView);

            retryButton = new Button(context);
            retryButton.setText(R.string.rewardssdk_webview_retry);
            retryButton.setTextSize(16f);
            retryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.rewardssdk_button_background));
            retryButton.setTextColor(ContextCompat.getColor(context, R.color.rewardssdk_text_color));
            addView(retryButton);
            retryButton.getLayoutParams().width = context.getResources()
                    .getDimensionPixelOffset(R.dimen.rewardssdk_webview_retry_button_size);
            // If the web view has already been collected, a click does nothing.
            retryButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (webViewRef != null && webViewRef.get() != null) {
                        webViewRef.get().reload();
                        webViewRef.get().hideError();
                    }
                }

            });
        }

        /**
         * Colors and the icon are loaded again through the SDK context, so they follow a day/night
         * change.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            imageView.setImageResource(R.drawable.ic_package_no_network);
            setBackgroundColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.rewardssdk_background));
            messageView.setTextColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.rewardssdk_text_color));
            retryButton.setBackgroundColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.rewardssdk_button_background));
            retryButton.setTextColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.rewardssdk_text_color));
        }
    }

    /**
     * Bridge object for page display and environment queries. It reaches the web view only through
     * a weak reference.
     */
    public static class RewardsInterface {
        private WeakReference<RewardsWebView> webViewRef;

        public RewardsInterface(RewardsWebView rewardsWebView) {
            webViewRef = new WeakReference<>(rewardsWebView);
        }

        @Keep
        @JavascriptInterface
        public boolean isInDarkMode() {

            // The Activity is read from the web view. When the Activity is null, the page is told
            // it is not in dark mode.
            Activity context = webViewRef.get().mContext;
            if (context == null) {
                Logger.d(" isInDarkMode: WebView Activity is null");
                return false;
            }

            // Night mode is reported only on API 29 and higher, which matches the API levels where
            // forceWebViewDarkMode changes anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false;
            }

            int mode = webViewRef.get().mContext.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            return (mode == Configuration.UI_MODE_NIGHT_YES);
        }

        /**
         * Resolves the referrer of the launching intent once and caches it. It tries the intent's
         * referrer extra first, then the Activity's private mReferrer field read by reflection. If
         * reflection throws anything, it falls back to Activity.getReferrer. Later calls return
         * the cached value, and a null result leaves the cache empty so the lookup runs again.
         */
        @Keep
        @JavascriptInterface
        public String getOriginalReferrer() {
            if (webViewRef.get() != null && webViewRef.get().mReferrer == null) {
                if (webViewRef.get().mContext.getIntent().getExtras() != null) {
                    webViewRef.get().mReferrer = webViewRef.get().mContext.getIntent().getExtras().getString("referrer");
                }
                if (webViewRef.get().mReferrer == null) {
                    try {
                        final Class<?> activityClass = Class.forName("android.app.Activity");
                        Field refererField = activityClass.getDeclaredField("mReferrer");
                        refererField.setAccessible(true);
                        webViewRef.get().mReferrer = (String) refererField.get(webViewRef.get().mContext);
                    } catch (final Throwable e) {
                        e.printStackTrace();
                        Uri uri = webViewRef.get().mContext.getReferrer();
                        if (uri != null) {
                            webViewRef.get().mReferrer = uri.toString();
                        }
                    }
                }
            }
            return webViewRef.get().mReferrer;
        }

        /**
         * Reports true as soon as any listed su or superuser path exists on the device, and false
         * if none does.
         */
        @Keep
        @JavascriptInterface
        public boolean isDeviceRoot() {
            String[] paths = {"/sbin/su", "/system/su", "/system/bin/su", "/system/xbin/su",
                    "/system/bin/.ext/.su", "/data/local/xbin/su",
                    "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                    "/data/local/su", "/system/app/Superuser.apk", "/system/usr/we-need-root/su-backup", "/system/xbin/mu"};
            for (String s : paths) {
                if (TextUtils.isEmpty(s)) break;
                File suFile = new File(s);
                if (suFile.exists()) {
                    Logger.d("rooting:su located at : " + s);
                    return true;
                }
            }

            return false;
        }

        /**
         * Titles are forwarded only when the host Activity implements OnSetTitleListener. The call
         * is posted to the UI thread because bridge calls arrive on a background thread.
         */
        @Keep
        @JavascriptInterface
        public void setTitle(final String title) {
            if (webViewRef != null && webViewRef.get() != null) {
                webViewRef.get().mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (webViewRef.get().mContext instanceof OnSetTitleListener) {
                            ((OnSetTitleListener) webViewRef.get().mContext).onSetTitle(title);
                        }
                    }
                });
            }
        }
    }

    /**
     * Optional interface for the host Activity so it can receive the page title through setTitle.
     */
    @Keep
    public interface OnSetTitleListener {
        @Keep
        void onSetTitle(String title);
    }

    /**
     * Bridge object for account, token, device-id and home-screen shortcut requests. Each answer
     * goes back to the page by calling a named JavaScript callback through runJavascriptUrl.
     */
    public static class WebSamsungAccountInterface {
        WeakReference<RewardsWebView> webViewRef;
        /**
         * Kept on the bridge object, so the most recent login call decides which callback receives
         * the result.
         */
        String loginCallback;

        public WebSamsungAccountInterface(RewardsWebView view) {
            webViewRef = new WeakReference<>(view);
        }

        /**
         * The callback is stored on the web view before the activity starts, so onActivityResult
         * can find it when the result arrives. If starting the activity throws, for example
         * because no activity handles the action, the callback is answered at once with two nulls.
         */
        private void requestAccessTokenByActivity(String callback) {
            Logger.d("getRewardAccessTokenByActivity start");
            Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
            intent.putExtra("client_id", RewardsSDK.RewardsConfig.cpName);
            try {
                webViewRef.get().activityAccessTokenCallback = callback;
                webViewRef.get().mContext.startActivityForResult(intent, ACTIVITY_ACCESS_TOKEN_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                webViewRef.get().runJavascriptUrl(callback, null, null);
            }
        }

        /**
         * If the shortcut already exists, only a toast is shown. Otherwise the icon is downloaded
         * and the shortcut created on a background executor. A malformed image URL, a failed
         * download or decode, or an unparsable launch URL stops the work without creating a
         * shortcut, and the page gets no reply in any case.
         */
        @Keep
        @JavascriptInterface
        public void addShortCut(final String shortcutAppName, final String shortcutAppId, final String shortcutLaunchUrl,
                final String shortcutImageUrl) {
            if (webViewRef.get() == null) {
                return;
            }
            Logger.d("addShortCut");
            if (ShortcutUtil.exists(shortcutAppId, shortcutAppName)) {
                webViewRef.get().mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(webViewRef.get().mContext,
                                R.string.rewardssdk_shortcut_has_already_added_to_home, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                BackgroundExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        URL url = null;
                        try {
                            url = new URL(shortcutImageUrl);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            return;
                        }

                        Bitmap bitmap = null;
                        try {
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(input);
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The downloaded bitmap is re-encoded as lossless PNG so its byte size can
                        // be measured and reduced before it is used as the icon.
                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                            byte[] bytes = baos.toByteArray();
                            // halve the icon until its PNG data is at most 200000 bytes
                            while (bytes.length > 200000) {
                                // Each pass halves both sides with integer division. Example: a
                                // 2048x2048 icon whose PNG is too large becomes 1024x1024, then
                                // 512x512, until the encoded data fits.
                                baos.reset();
                                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
                                        bitmap.getHeight() / 2, true);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                bytes = baos.toByteArray();
                            }

                            // The icon is decoded again from the final PNG bytes. With empty bytes
                            // the bitmap stays null, and no shortcut is created.
                            bitmap = null;
                            if (bytes.length != 0) {
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            }
                        }

                        if (bitmap != null) {
                            try {
                                Intent intent = Intent.parseUri(shortcutLaunchUrl, 0);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Adding the browsable category and clearing the component and
                                // selector leaves an intent resolved only by its action and data
                                // from the launch URL.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                ShortcutUtil.createShortcut(RewardsSDK.getContext(), shortcutAppName, shortcutAppId, intent,
                                        bitmap, null);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Answers the callback with an encrypted device identifier. The IMEI of slot 0 is
         * encrypted with RSA PKCS#1 under the embedded key and sent as Base64 without line breaks.
         * An empty IMEI is sent as an empty string, and any exception, such as a missing phone
         * permission, also sends an empty string.
         */
        @Keep
        @JavascriptInterface
        @SuppressLint("MissingPermission")
        public void getDeviceId(String callback) {
            if (webViewRef.get() == null) {
                return;
            }
            TelephonyManager tm =
                    (TelephonyManager) webViewRef.get().mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String rewardsId = tm.getImei(0);
                if (TextUtils.isEmpty(rewardsId)) {
                    rewardsId = "";
                } else {
                    String mPubicKeyString =
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4b7UNKgVG5ZkTlVCnqk+qDmc65e5jAPTu" + "kcoQP+OrqqwE7/rjWHrODVSYW2XAt6xLzKq8T5qt/ffA9/QO"
                                    + "AFTNWMp4hiSbFSQQDhDGQjeb0UxkRF18hxir1w2RcN9RPEwDwgtnQ66PiNYNKx0nwrBM9ers"
                                    + "T3PR2c3ssSM0Lxf1nQIDAQAB";
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // The key text is Base64 of an X.509-encoded public key, which is why it is
                    // decoded and passed through X509EncodedKeySpec.
                    byte[] publicKeyBytes = Base64.decode(mPubicKeyString, 0);
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyBytes);
                    RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(spec);
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    byte[] result = cipher.doFinal(rewardsId.getBytes("UTF-8"));
                    result = Base64.encode(result, Base64.NO_WRAP);
                    rewardsId = new String(result, "UTF-8");
                    Logger.i(rewardsId);
                }

                webViewRef.get().runJavascriptUrl(callback, rewardsId);
            } catch (final Exception e) {
                Logger.e("getDeviceId error");
                e.printStackTrace();
                webViewRef.get().runJavascriptUrl(callback, "");
            }
        }

        /**
         * A missing SDK initialization is only logged, and the request continues. Without the AIDL
         * service, the token is requested through an activity instead. Otherwise, when the account
         * is logged in, the callback receives the token and API server URL, or two nulls on
         * failure.
         */
        @Keep
        @JavascriptInterface
        public void getRewardAccessToken(final String callback) {
            if (!RewardsSDK.RewardsConfig.initialized) {
                Logger.d("Rewards SDK have not initialed");
            }
            if (!RewardsSDK.aidlAvailable) {
                requestAccessTokenByActivity(callback);
                return;
            }
            Logger.d("getRewardAccessToken start");
            SamsungAccountHelper.register(new ResultCallback() {

                @Override
                public void onResult(int statusCode) {
                    if (statusCode == SamsungAccountHelper.STATUS_LOGGED_IN) {
                        String cpName = RewardsSDK.RewardsConfig.cpName;
                        RewardsSDK.getRewardsAccessToken(cpName, new AccountAccessTokenListener() {

                            @Override
                            public void onFail(String errorCode, String errorMessage) {
                                Logger.i("get AccessToken failed: " + errorCode);
                                if (webViewRef != null && webViewRef.get() != null) {
                                    webViewRef.get().runJavascriptUrl(callback, null, null);
                                }
                            }

                            @Override
                            public void onSuccess(String accessToken, String apiServerUrl) {
                                Logger.i("get AccessToken success");
                                if (webViewRef != null && webViewRef.get() != null) {
                                    webViewRef.get().runJavascriptUrl(callback, accessToken, apiServerUrl);
                                }
                            }
                        });
                    } else {
                        if (webViewRef != null && webViewRef.get() != null) {
                            SamsungAccountHelper.startLogin(webViewRef.get().mContext, LOGIN_REQUEST_CODE);
                        }
                    }
                }
            });
        }

        /**
         * Checks login synchronously by asking AccountManager for accounts of one fixed type. Any
         * matching account counts as logged in. An IllegalArgumentException is caught and reported
         * as not logged in.
         */
        @Keep
        @JavascriptInterface
        @SuppressLint("MissingPermission")
        public boolean isLogin() {
            Logger.d("check is login start");
            try {
                int loginStatus = SamsungAccountHelper.STATUS_NOT_LOGGED_IN;
                AccountManager mAccountManager = AccountManager.get(RewardsSDK.getContext());
                if (mAccountManager == null) {
                    loginStatus = SamsungAccountHelper.STATUS_NOT_LOGGED_IN;
                } else {
                    Account[] accountsSamsung = mAccountManager.getAccountsByType("com.sybebex.app.signin");
                    if (accountsSamsung.length > 0) {
                        Logger.d("already logined");
                        loginStatus = SamsungAccountHelper.STATUS_LOGGED_IN;
                    }
                }
                Logger.d("isExistSamsungAccount : " + loginStatus);
                boolean isLogin = loginStatus == SamsungAccountHelper.STATUS_LOGGED_IN;
                return isLogin;
            } catch (IllegalArgumentException e) {
                Logger.e("bus registered duplicately");
                return false;
            }
        }

        /**
         * When the account is already logged in, the callback receives JSON of AccountSAStatus
         * with loginStatus set to login. Otherwise the login screen opens, and this callback is
         * not answered.
         */
        @Keep
        @JavascriptInterface
        public void login(final boolean force, final String callback) {
            loginCallback = callback;
            Logger.d("login start");

            SamsungAccountHelper.register(new ResultCallback() {

                @Override
                public void onResult(int statusCode) {
                    if (webViewRef != null && webViewRef.get() != null) {
                        if (statusCode == SamsungAccountHelper.STATUS_LOGGED_IN) {
                            AccountSAStatus status = new AccountSAStatus();
                            status.loginStatus = "login";
                            webViewRef.get().runJavascriptUrl(loginCallback,
                                    new Gson().toJson(status, AccountSAStatus.class));
                        } else {
                            SamsungAccountHelper.startLogin(webViewRef.get().mContext, LOGIN_REQUEST_CODE);
                        }
                    }
                }
            });
        }

        /**
         * Tells the page whether a shortcut with this id and name exists, as the string "1" or
         * "0".
         */
        @Keep
        @JavascriptInterface
        public void queryShortCutExist(String shortcutAppName, String shortcutAppId, String callback) {
            if (webViewRef.get() == null) {
                return;
            }
            Logger.d("queryShortCutExist");
            if (ShortcutUtil.exists(shortcutAppId, shortcutAppName)) {
                webViewRef.get().runJavascriptUrl(callback, "1");
            } else {
                webViewRef.get().runJavascriptUrl(callback, "0");
            }
        }
    }

    /**
     * Bridge object that reports the host app's version, name and the device model as a JSON
     * string.
     */
    public static class WebSamsungOTOInterface {

        Context context;

        public WebSamsungOTOInterface(Context ctx) {
            context = ctx;
        }

        @Keep
        @JavascriptInterface
        public String getClientInfo() {
            return new ClientInfo(context.getApplicationContext()).toString();
        }

        /**
         * Public fields that Gson serializes in toString to form the JSON returned to the page.
         */
        @Keep
        public class ClientInfo {
            public String versionName;
            public int versionCode;
            public String appName;
            public String modelName;

            /**
             * A null context leaves the version and name fields at their defaults. A package
             * lookup failure skips only the version fields, and the model name is set in every
             * case.
             */
            public ClientInfo(Context context) {
                if (context != null) {
                    PackageManager pm;
                    try {
                        pm = context.getPackageManager();
                        if (pm != null) {
                            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                            versionName = packageInfo.versionName;
                            // The long version code is narrowed to int.
                            versionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    appName = AppInfoUtil.getAppName(context,
                            Locale.CHINA, RewardsSDK.RewardsConfig.appNameResId);
                }
                modelName = Build.MODEL;
            }

            @Override
            public String toString() {
                final String json = new GsonBuilder().create().toJson(this);
                Logger.i("client info = " + json);
                return json;
            }
        }
    }
}
