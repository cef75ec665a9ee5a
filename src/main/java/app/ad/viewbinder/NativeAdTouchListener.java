/*
 * Forwards the release of a touch on an ad view to the binder's adClickListener.onAdStarted. It
 * passes the ad together with the row, column and four strings captured at construction. The kind
 * field picks the type the stored Object is cast to, so one listener class serves all three ad
 * types. The listener never consumes the event.
 */
package app.ad.viewbinder;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.samsung.android.game.gamehome.app.main.ad.viewbinder.MultiAdCardViewBinder;
import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.ads.NativeVideoAd;

// Reports a released touch on an ad; kind 0 holds an AdMob NativeAd, kind 1 a NativeBannerAd, other kinds a NativeVideoAd
public final class NativeAdTouchListener implements View.OnTouchListener {
    public final int kind;
    public final MultiAdCardViewBinder binder;
    /**
     * Held as Object and cast in onTouch. The cast runs before the action check, so a mismatched
     * type throws on the first touch of any action, not only on release.
     */
    public final Object ad;
    public final int row;
    public final int column;
    public final String label;
    public final String subtitle;
    public final String iconUrl;
    public final String linkUrl;

    /**
     * row, column and the four strings go unchanged to onAdStarted. ad must have the type that
     * kind expects.
     */
    public NativeAdTouchListener(MultiAdCardViewBinder binder, Object ad, int row, int column, String label, String subtitle, String iconUrl, String linkUrl, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.ad = ad;
        this.row = row;
        this.column = column;
        this.label = label;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                NativeAd ad = (NativeAd) this.ad;
                int action = event.getAction();
                // Action 1 is MotionEvent.ACTION_UP, so down and move events report nothing and
                // one tap reports once.
                if (action == 1) {
                    this.binder.adClickListener.onAdStarted(ad, this.row, this.column, this.label, this.subtitle, this.iconUrl, this.linkUrl);
                }
                // Returning false leaves the event unconsumed, so the view's own handling, such as
                // its click, still runs.
                return false;
            case 1:
                NativeBannerAd ad2 = (NativeBannerAd) this.ad;
                int action2 = event.getAction();
                if (action2 == 1) {
                    this.binder.adClickListener.onAdStarted(ad2, this.row, this.column, this.label, this.subtitle, this.iconUrl, this.linkUrl);
                }
                return false;
            default:
                NativeVideoAd ad3 = (NativeVideoAd) this.ad;
                int action3 = event.getAction();
                if (action3 == 1) {
                    this.binder.adClickListener.onAdStarted(ad3, this.row, this.column, this.label, this.subtitle, this.iconUrl, this.linkUrl);
                }
                return false;
        }
    }
}
