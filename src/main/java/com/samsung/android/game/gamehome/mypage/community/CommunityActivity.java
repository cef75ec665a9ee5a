/*
 * Shows the community site in a WebView once network, account sign-in and a link agreement are all
 * in place. onCreate picks the page address from the server type, and it configures the WebView
 * only when a network is up. onResume then does one of four things: it shows the no-network
 * layout, opens CommunityLinkGuideActivity under request 5001, asks the account manager to sign
 * in, or loads communityUri once. Token results under request 4002 store the token and can add
 * query parameters to communityUri before that load. File picks come back under request 4011, are
 * copied into cache files and go to filePathCallback; onDestroy deletes those cache files.
 */
package com.samsung.android.game.gamehome.mypage.community;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m3_2;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServer;

import uihelper.ActivityHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.DebugLog;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.gamehome.utility.NetworkUtil;

public class CommunityActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; onCreate sets it from getInstance, and onResume and
     * onActivityResult read it, so neither may run before onCreate.
     */
    public static SamsungAccountManager accountHelper;
    public Context appContext;
    public RelativeLayout noNetworkLayout;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Set in onCreate from the server type; a successful 4002 token result on the login path may
     * replace it with a copy that carries extra query parameters.
     */
    public Uri communityUri;
    /**
     * Makes onResume call loadUrl at most once per instance: onCreate sets it false and the first
     * load sets it true, so later resumes only show the WebView.
     */
    public boolean pageLoaded;
    /**
     * Last smallest screen width seen, seeded in onCreate, so onConfigurationChanged acts only
     * when that width really changes.
     */
    public int screenWidthDp;
    /**
     * Pending chooser callback; sendFileChooserResult clears it after one delivery, so each
     * assigned callback receives at most one value.
     */
    public ValueCallback filePathCallback;
    /**
     * Kept with acceptTypes so that the permission result for request 4012 can relaunch the picker
     * with the same options.
     */
    public boolean multiplePick;
    public String[] acceptTypes;

    /**
     * Resolves a content URI to the path in its "_data" column. Returns "" when there is no
     * ContentResolver, the query yields no cursor, or the cursor has no row or no "_data" column.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        String str = "";
        if (contentResolver != null) {
            Cursor query = contentResolver.query(uri, null, null, null, null);
            if (query != null) {
                int columnIndex = query.getColumnIndex("_data");
                if (query.moveToFirst() && columnIndex >= 0) {
                    str = query.getString(columnIndex);
                }
                // The cursor is closed whether or not a row was read.
                query.close();
            }
        }
        return str;
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments are resolved first. The added
     * separator stops a sibling from matching by prefix: with data dir /a/app, the path /a/app2/f
     * is outside but /a/app/f is inside. getCanonicalPath can throw IOException, which the
     * caller's per-file try catches.
     */
    private boolean isInsideAppDataDir(File file) throws IOException {
        String dataDir = new File(this.appContext.getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * Gives the WebView clients bound to this activity, then sets script, storage, viewport and
     * zoom options; onCreate calls it only when a network is available.
     */
    public final void initWebView() {
        LogUtil.i("initWebview()");
        this.webView.setWebChromeClient(new CommunityWebChromeClient(this));
        this.webView.setWebViewClient(new CommunityWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Appends to the user agent the WebView currently reports instead of replacing it, so each
        // call adds the marker once more.
        this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString() + " app/gamelauncher");
    }

    /**
     * A null array goes to the callback as null, which the file-chooser paths use for cancel or
     * denial. Clearing the field means a second call without a new callback does nothing.
     */
    public final void sendFileChooserResult(Uri[] uriArr) {
        if (uriArr != null) {
            DebugLog.appendAndLog(new StringBuilder("uris.length"), uriArr.length);
        }

        ValueCallback valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uriArr);
            this.filePathCallback = null;
        }
    }

    public final void launchGalleryPicker(String[] strArr, boolean z10) {
        if (strArr == null) {
            strArr = new String[0];
        }
        Intent intent = new Intent(z10 ? "com.samsung.intent.action.MULTIPLE_PICK" : "android.intent.action.PICK");
        intent.setClassName("com.sec.android.gallery3d", "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity");
        List asList = Arrays.asList(strArr);
        boolean contains = asList.contains("image/*");
        boolean contains2 = asList.contains("video/*");
        if (contains && contains2) {
            intent.setType("*/*");
        } else {
            if (contains) {
                intent.setType("image/*");
            }
            if (contains2) {
                intent.setType("video/*");
            }
        }
        // The result comes back to onActivityResult under request code 4011.
        startActivityForResult(intent, 4011);
    }

    /**
     * Dispatches on request code: 4001 follows sign-in, 4002 stores a token, 4011 handles picked
     * files and 5001 handles the link guide. Any other code does nothing here.
     */
    @Override // android.app.Activity
    public final void onActivityResult(int i10, int i11, Intent intent) {
        Uri[] uriArr;
        super.onActivityResult(i10, i11, intent);
        LogUtil.i("onActivityResult requestCode = " + i10 + " resultCode=" + i11);
        if (i10 != 4001) {
            if (i10 != 4002) {
                if (i10 == 4011) {
                    uriArr = null;
                    // URIs are read only on a -1 result; any other result leaves uriArr null, and
                    // the callback then receives null.
                    if (i11 == -1) {
                        LogUtil.d("RESULT_OK");
                        if (intent == null) {
                            LogUtil.e("data == null");
                        } else if (intent.getClipData() != null) {
                            LogUtil.i("from google photo");
                            ClipData clipData = intent.getClipData();
                            uriArr = new Uri[clipData.getItemCount()];
                            for (int i12 = 0; i12 < clipData.getItemCount(); i12++) {
                                uriArr[i12] = clipData.getItemAt(i12).getUri();
                            }
                        } else if (intent.getParcelableArrayListExtra("selectedItems") != null) {
                            LogUtil.i("from samsung gallery");
                            ArrayList<Uri> parcelableArrayListExtra = intent.getParcelableArrayListExtra("selectedItems");
                            // An empty list leaves uriArr null, just like a cancel.
                            if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                                uriArr = new Uri[parcelableArrayListExtra.size()];
                                for (int i13 = 0; i13 < parcelableArrayListExtra.size(); i13++) {
                                    uriArr[i13] = parcelableArrayListExtra.get(i13);
                                }
                            }
                        } else if (intent.getData() != null) {
                            LogUtil.i("data.getData() is not null");
                            uriArr = new Uri[]{intent.getData()};
                        } else {
                            LogUtil.i("data.getData() == null");
                        }
                    }
                    if (uriArr != null) {
                        // Copy each picked file into a temporary file in the cache directory
                        ArrayList arrayList = new ArrayList();
                        // Each file is handled in its own try, so a failed or skipped file does
                        // not stop the ones after it.
                        for (Uri uri2 : uriArr) {
                            if (uri2 != null) {
                                FileInputStream fileInputStream = null;
                                BufferedInputStream bufferedInputStream = null;
                                FileOutputStream fileOutputStream = null;
                                try {
                                    String filePathFromUri;
                                    // A file-scheme URI already carries its path; any other scheme
                                    // is resolved through the content resolver's "_data" column.
                                    if (uri2.toString().startsWith("file://")) {
                                        filePathFromUri = uri2.getPath();
                                        LogUtil.d("filePath: " + filePathFromUri);
                                    } else {
                                        filePathFromUri = getFilePathFromUri(this.appContext, uri2);
                                        LogUtil.d("Real filePath: " + filePathFromUri);
                                    }
                                    if (filePathFromUri == null) {
                                        LogUtil.e("file path is null");
                                        continue;
                                    }
                                    File file = new File(filePathFromUri);
                                    // Files that resolve into this app's own data directory are
                                    // skipped, not copied.
                                    if (isInsideAppDataDir(file)) {
                                        LogUtil.e("picked file is not accessible: " + filePathFromUri);
                                        continue;
                                    }
                                    // The suffix from the last character 46 onward becomes the
                                    // temp-file suffix; a path without that character gets an
                                    // empty suffix.
                                    int lastIndexOf = filePathFromUri.lastIndexOf(46);
                                    String substring = lastIndexOf == -1 ? "" : filePathFromUri.substring(lastIndexOf);
                                    LogUtil.d("extension: " + substring);
                                    // The copy lives in the cache directory with the prefix
                                    // "picture"; onDestroy deletes it.
                                    File tempFile = File.createTempFile("picture", substring, this.appContext.getCacheDir());
                                    LogUtil.d("destFile: " + tempFile.getAbsolutePath());
                                    fileInputStream = new FileInputStream(file);
                                    bufferedInputStream = new BufferedInputStream(fileInputStream);
                                    // false truncates the new temp file instead of appending to
                                    // it.
                                    fileOutputStream = new FileOutputStream(tempFile, false);
                                    // Copies in 1024-byte chunks until read returns a negative
                                    // count, writing only the bytes each read returned.
                                    byte[] bArr = new byte[1024];
                                    while (true) {
                                        int read = bufferedInputStream.read(bArr);
                                        if (read < 0) {
                                            break;
                                        }
                                        fileOutputStream.write(bArr, 0, read);
                                    }
                                    fileOutputStream.flush();
                                    // Only a file copied without an IOException reaches the result
                                    // list.
                                    arrayList.add(Uri.fromFile(tempFile));
                                } catch (IOException e12) {
                                    LogUtil.e(e12.getMessage());
                                } finally {
                                    // Each stream closes in its own try, so one failed close still
                                    // lets the others close.
                                    if (bufferedInputStream != null) {
                                        try {
                                            bufferedInputStream.close();
                                        } catch (IOException e13) {
                                            LogUtil.e(e13.getMessage());
                                        }
                                    }
                                    if (fileInputStream != null) {
                                        try {
                                            fileInputStream.close();
                                        } catch (IOException e14) {
                                            LogUtil.e(e14.getMessage());
                                        }
                                    }
                                    if (fileOutputStream != null) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (IOException e15) {
                                            LogUtil.e(e15.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                        // The callback receives the copies' file URIs, not the picked URIs; if
                        // every file fails, the result is an empty array, not null.
                        uriArr = (Uri[]) arrayList.toArray(new Uri[0]);
                    }
                    sendFileChooserResult(uriArr);
                    return;
                }
                // A non-(-1) result from the link guide closes this activity. A -1 result returns,
                // and the next onResume re-checks the agreement.
                if (i10 == 5001 && i11 != -1) {
                    LogUtil.i("not agree to link");
                    finish();
                    return;
                }
                return;
            }
            // A null intent returns before the result code is looked at.
            if (intent == null) {
                LogUtil.e("data is null from requesting access token");
                return;
            }
            Bundle extras = intent.getExtras();
            if (i11 != -1) {
                LogUtil.e("fail to request access token" + intent);
                return;
            }
            // Saves the token from the result extras through the shared account manager.
            accountHelper.storeAccessToken(extras);
            LogUtil.i("Stored access token");
            // Compares the path without regard to case. The rebuilt URI takes effect only if
            // onResume has not loaded the page yet, since pageLoaded blocks any reload.
            if ("/login/samsunggameapplogin".equalsIgnoreCase(this.communityUri.getPath())) {
                Uri.Builder buildUpon = this.communityUri.buildUpon();
                buildUpon.appendQueryParameter("authToken", accountHelper.getAccessToken());
                buildUpon.appendQueryParameter("status", "signInSuccess");
                buildUpon.appendQueryParameter("country", "CN");
                this.communityUri = buildUpon.build();
                return;
            }
            return;
        }
        // After a successful sign-in, a token and user id are requested only if the account
        // reports a login and a network is up; otherwise nothing happens.
        if (i11 == -1) {
            if (accountHelper.isSamsungAccountLogin(this.appContext) && NetworkUtil.INSTANCE.isNetworkAvailable(this.appContext)) {
                LogUtil.d("updateUserId >> requestAccessTokenAndUserId");
                accountHelper.requestAccessTokenAndUserId(this, null);
                return;
            }
            return;
        }
        // A failed or cancelled sign-in closes the activity.
        LogUtil.e("samsung_login_fail");
        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation is re-evaluated only when the smallest width changes. Wide screens get
        // unspecified; others are locked to portrait.
        int i10 = configuration.smallestScreenWidthDp;
        if (i10 != this.screenWidthDp) {
            this.screenWidthDp = i10;
            if (getResources().getBoolean(R.bool.is_wide_screen)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.d("onCreate");
        ActivityHelper.setContentLayout(this, R.layout.activity_community);
        Toolbar toolbar = ActivityHelper.createToolbar(this, getString(R.string.button_text_community));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Context applicationContext = getApplicationContext();
        this.appContext = applicationContext;
        // Replaces the shared static account manager each time an instance is created.
        accountHelper = SamsungAccountManager.getInstance(applicationContext);
        this.noNetworkLayout = (RelativeLayout) findViewById(R.id.ll_no_network);
        ((Button) findViewById(R.id.network_try_again)).setOnClickListener(new m3_2(10, this));
        this.progressBar = (ProgressBar) findViewById(R.id.community_webview_progressbar);
        this.webView = (WebView) findViewById(R.id.community_webView);
        this.pageLoaded = false;
        String serverTypeByDir = GLServer.getInstance().getServerTypeByDir();
        // "dev" and "stg" pick their own addresses; any other value, null included, falls to the
        // default address.
        String strM = "dev".equals(serverTypeByDir) ? "https://dev.community.example/bbs/usage/game" : "stg".equals(serverTypeByDir) ? "https://stg.community.example/bbs/usage/game" : "https://community.example/bbs/usage/game";
        LogUtil.d("Final URI for community game: ".concat(strM));
        this.communityUri = Uri.parse(strM);
        // Seeds the width before any configuration change, so the first change is compared against
        // the real starting width.
        this.screenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // Without a network, initWebView is skipped and only the no-network layout is shown.
        if (NetworkUtil.INSTANCE.isNetworkAvailable(this.appContext)) {
            initWebView();
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("onDestroy");
        try {
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
        } catch (NullPointerException unused) {
            LogUtil.e("NullPointerException");
        }
        // Deletes every plain file in the cache directory, including the picker copies, and then
        // tries to delete the directory itself; that fails and is only logged if subdirectories
        // remain.
        File cacheDir = this.appContext.getCacheDir();
        if (cacheDir != null) {
            if (cacheDir.isDirectory()) {
                File[] fileArrListFiles = cacheDir.listFiles();
                if (fileArrListFiles != null) {
                    for (File file : fileArrListFiles) {
                        if (!file.isDirectory() && !file.delete()) {
                            LogUtil.e("file delete failed");
                        }
                    }
                }
            }
            if (!cacheDir.delete()) {
                LogUtil.e("delete failed");
            }
        }
        super.onDestroy();
    }

    /**
     * With key code 4 and back history in the WebView, it steps back a page and consumes the
     * event; otherwise the default handling runs, which is also the path when no page has loaded.
     */
    @Override
    public final boolean onKeyDown(int i10, KeyEvent keyEvent) {
        if (i10 != 4 || !this.webView.canGoBack()) {
            return super.onKeyDown(i10, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item id 16908332 closes the activity; other items go to the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i10, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i10, strArr, iArr);
        BindStatusLogger.logValue("requestCode: ", i10);
        // Only request 4012 is acted on. A first grant result of 0 relaunches the picker with the
        // stored types and mode; an empty or other result sends null to the chooser callback.
        if (i10 == 4012) {
            if (iArr.length > 0 && iArr[0] == 0) {
                launchGalleryPicker(this.acceptTypes, this.multiplePick);
            } else {
                sendFileChooserResult(null);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // Script is enabled again on every resume, including when the WebView was hidden because
        // there was no network.
        this.webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, force dark is on when the ui-mode bits masked with 48 equal 32,
            // and off otherwise; this is re-checked on each resume.
            if ((getResources().getConfiguration().uiMode & 48) == 32) {
                this.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                this.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
        // The network is checked on every resume, so losing it between resumes hides the page
        // again.
        if (!NetworkUtil.INSTANCE.isNetworkAvailable(this.appContext)) {
            this.progressBar.setVisibility(View.GONE);
            this.webView.setVisibility(View.GONE);
            this.noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (accountHelper.isSamsungAccountLogin(this.appContext)) {
            // Until the link is agreed, each resume opens the guide under request 5001 and loads
            // nothing.
            if (!SettingData.isGameLauncherCommunityLinkAgreed(this.appContext)) {
                Intent intent = new Intent(getApplicationContext(), CommunityLinkGuideActivity.class);
                intent.putExtra("account_name", accountHelper.getAccountName(this.appContext));
                startActivityForResult(intent, 5001);
                return;
            }
            this.webView.setVisibility(View.VISIBLE);
            if (pageLoaded || this.communityUri == null) {
                return;
            }
            this.webView.loadUrl(this.communityUri.toString());
            pageLoaded = true;
            return;
        }
        // When no account is signed in, sign-in is requested and the page stays unloaded until a
        // later resume finds a login.
        accountHelper.requestToLoginSA(this);
    }
}
