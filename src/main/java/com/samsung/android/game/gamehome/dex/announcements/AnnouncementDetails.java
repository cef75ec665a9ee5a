/*
 * Shows the details of one notice passed in the "notice_item" argument: the title and date are
 * always filled in, and the description is shown either as a web page or as scrollable text.
 * Link-type notices get a configured WebView, and its client swaps between the progress bar and
 * the page as loading starts and finishes. Any link tapped inside that page is handed to another
 * app through an ACTION_VIEW intent, not opened in place. Hosts that implement DexController are
 * told when the view is created, and close() pops the host's back stack.
 */
package com.samsung.android.game.gamehome.dex.announcements;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeItem;
import com.samsung.android.game.gamehome.dex.controller.DexController;

public class AnnouncementDetails extends Fragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.announcement_description_web)
    WebView webView;

    @BindView(R.id.announcement_description)
    TextView mDetails;

    @BindView(R.id.announcement_title)
    TextView mTitle;

    @BindView(R.id.announcement_date)
    TextView mDate;

    private Unbinder unbinder;
    private NoticeItem noticeItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; without a "notice_item" entry,
        // noticeItem stays null and the views keep their layout defaults.
        noticeItem = (NoticeItem) getArguments().getSerializable("notice_item");

        final View view = inflater.inflate(R.layout.dex_announcement_details, container, false);

        // Binding has to come before bindNotice, which writes to the bound fields.
        unbinder = ButterKnife.bind(this, view);

        if (noticeItem != null) {
            bindNotice();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are cleared, which is why the page callbacks below
        // check progressBar for null.
        unbinder.unbind();
        final View view = getView();
        if (view != null) {
            // A view with this id, if present, must be an android.widget.Toolbar or the cast
            // fails; clearing its listener removes the toolbar's reference to any navigation
            // callback.
            final View toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                ((Toolbar) toolbar).setNavigationOnClickListener(null);
            }
        }
    }

    @OnClick
    void close() {
        // A detached fragment has no activity, so the click is then ignored.
        final Activity activity = getActivity();
        if (activity != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * This runs before loadUrl in bindNotice, so the client below is in place for the first page
     * load.
     */
    private void configureWebView() {
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    // Page loading is the only thing that hides the progress bar for link notices.
                    progressBar.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // While a page loads, only the progress bar is visible; onPageFinished reverses
                // this.
                view.setVisibility(View.GONE);

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openExternalLink(Uri.parse(url));
                // Returning true stops the WebView from navigating, so the notice page stays
                // loaded while the link opens elsewhere.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openExternalLink(Uri.parse(request.getUrl().toString()));
                return true;
            }

            private void openExternalLink(Uri uri) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link, so nothing is opened.
                }
            }
        });
    }

    private void bindNotice() {
        mTitle.setText(noticeItem.getTitle());
        mDate.setText(noticeItem.getFormattedPostStartDate());
        final String description = noticeItem.getDescription();
        // Example: a link-type notice whose description is a URL loads that URL, while any other
        // notice shows the same description string as text.
        if (noticeItem.isLinkType()) {
            configureWebView();
            showLink(description);
        } else {
            showPlainText(description);
        }
    }

    private void showPlainText(String description) {
        // The progress bar is hidden here directly, because no page load will hide it for plain
        // text.
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        mDetails.setVisibility(View.VISIBLE);
        mDetails.setText(description);
        // ScrollingMovementMethod lets long text scroll inside the TextView itself.
        mDetails.setMovementMethod(new ScrollingMovementMethod());
    }

    private void showLink(String link) {
        mDetails.setVisibility(View.GONE);
        // onPageStarted hides the WebView again right away and shows it once the page has finished
        // loading.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(link);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Hosts that are not DexController are not notified.
        if (activity instanceof DexController) {
            ((DexController) activity).onFragmentViewCreated(this);
        }
    }
}
