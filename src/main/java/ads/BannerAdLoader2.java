/*
 * Loads a banner ad for the request in a ComponentHolder and reports through a BannerAdCallback.
 * It initialises zzbhv with the context, then either hands the work to a background task or starts
 * it on the calling thread. Instances only wrap an ad client object.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.b0_2;
import com.google.android.gms.ads.internal.client.q_2;
import com.google.android.gms.ads.internal.client.w_2;
import com.google.android.gms.internal.ads.zzbhv;
import com.google.android.gms.internal.ads.zzbjt;
import com.google.android.gms.internal.ads.zzbyx;

import executors.AppExecutors;
import request.ComponentHolder;
import tasks.RunnableTask;

public final class BannerAdLoader2 {

    public final b0_2 adClient;

    public BannerAdLoader2(b0_2 adClient) {
        this.adClient = adClient;
    }

    public static void loadBanner(Context context, ComponentHolder holder, BannerAdCallback callback) {
        zzbhv.zza(context);
        // Both flags must read true to take the background path; the task is queued with kind 16
        // and the method returns early.
        if ((Boolean) zzbjt.zzj.zze() && ((Boolean) q_2.e.c.zzd(zzbhv.zzmB))) {
            AppExecutors.background.execute(new RunnableTask(context, holder, callback, 16));

            return;
        }
            // Otherwise a zzbyx for the BANNER format gets the holder's request and receives the
            // callback directly.
            w_2 adRequest2 = holder.adRequest;
            new zzbyx(context, AdFormat.BANNER, adRequest2,null)
                    .zzb(callback);
    }
}
