/*
 * Presents a zzbxq object as an Ad, delegating equality, hash code and string form to that object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbxq;

public final class AdmobNativeAd implements Ad {
    public final zzbxq nativeAd;

    public AdmobNativeAd(zzbxq nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdmobNativeAd)) {
            return false;
        }
        AdmobNativeAd that = (AdmobNativeAd)other;
        // Equal only when the held objects are equal by their own equals; nativeAd must be
        // non-null for this and for hashCode.
        return this.nativeAd.equals(that.nativeAd);
    }

    @Override
    public int hashCode() {
        return this.nativeAd.hashCode();
    }

    @Override
    public String toString() {
        return "AdmobAd(nativeAd=" + this.nativeAd + ")";
    }
}
