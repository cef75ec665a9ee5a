/*
 * A frame that shows a banner ad as a body view with a title and a call-to-action label. A click
 * anywhere on the root is forwarded to the body view, so the body's click handling covers the
 * whole hero. setBannerAd ignores a null ad, uses a default label when no call-to-action text is
 * given, and closes any ad-info popup still open. Focus and click-listener calls are passed
 * straight to the body view.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.databinding.BannerAdHeroViewBinding;

public class BannerAdHeroView extends FrameLayout {
    private final BannerAdHeroViewBinding binding;
    /**
     * Forwarding with performClick runs whatever click handling the body view has, instead of
     * repeating it here.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.bodyView.performClick();
        }
    };

    public BannerAdHeroView(Context context) {
        this(context, null);
    }

    public BannerAdHeroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdHeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BannerAdHeroViewBinding
                .inflate(LayoutInflater.from(context), this, true);
        // The listener is attached after inflation, to the root of the inflated layout.
        binding.getRoot().setOnClickListener(clickListener);
    }

    public void setBannerAd(NativeBannerAd bannerAd) {
        setBannerAd(bannerAd, null);
    }

    public void setBannerAd(NativeBannerAd bannerAd, String callToAction) {
        // A null ad leaves the current content unchanged.
        if (bannerAd == null) {
            return;
        }
        binding.bodyView.setBannerAd(bannerAd);
        binding.title.setText(bannerAd.getTitle());
        if (callToAction != null) {
            binding.cta.setText(callToAction);
        }
        else {
            // A null label falls back to the view_more string resource.
            binding.cta.setText(R.string.view_more);
        }
        // Closes any ad-info popup left open when a new ad is set.
        dismissAdInfoPopup();
    }

    private void dismissAdInfoPopup() {
        binding.bodyView.adInfoView.dismissPopupMenu();
    }

    public AdInfoView getAdInfoView() {
        return binding.bodyView.adInfoView;
    }

    public void onWindowFocusTrueForced(boolean forced) {
        binding.bodyView.onWindowFocusTrueForced(forced);
    }

    public void setAdClickListener(AdClickListener listener) {
        binding.bodyView.setAdClickListener(listener);
    }
}
