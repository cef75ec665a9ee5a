package com.samsung.android.masm

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.client.i0_2
import com.google.android.gms.ads.internal.client.k_2
import com.google.android.gms.ads.internal.client.n
import com.google.android.gms.ads.internal.client.p_2
import com.google.android.gms.ads.internal.client.zzbq
import com.google.android.gms.ads.internal.client.zzff
import com.google.android.gms.ads.internal.client.zzg
import com.google.android.gms.ads.nativead.d_2
import com.google.android.gms.internal.ads.zzbky
import com.google.android.gms.internal.ads.zzbud
import com.google.android.gms.internal.ads.zzbxv
import rc.b_2
import rc.e_2
import rc.f_2
import rc.g_2
import rc.x_2
import zc.j_2

fun loadAdForMrec(
    adMobConsentOptions: AdMobConsentOptions,
    adView: AdView,
    admobAdListener: b_2?,
) {
    // A null listener leaves whatever listener adView already had in place.
    admobAdListener?.let(adView::setAdListener)

    // Both branches build the same request; only shouldRdp adds the extras bundle carrying rdp=1.
    if (adMobConsentOptions.shouldRdp) {
        val extras = Bundle()
        // RDP (Restricted Data Processing)
        extras.putInt("rdp", 1)

        val adRequest = g_2(f_2(5).i(extras) as f_2)
        adView.b(adRequest)
    } else {
        val adRequest = g_2(f_2(5))
        adView.b(adRequest)
    }
}

fun requestAdToAdmob(
    context: Context,
    adUnitID: String,
    adMobConsentOptions: AdMobConsentOptions,
    adLoadedListener: d_2,
    adListener: b_2,
) {
    val videoOptionsBuilder = o5.f_2()
    videoOptionsBuilder.a = true
    val videoOptions = x_2(videoOptionsBuilder)

    // set up the native ad loader step by step, logging each failed step
    val client: n = p_2.g.b
    val adLoaderBuilder = k_2(client, context, adUnitID, zzbud()).d(context, false) as zzbq

    // Each step catches RemoteException on its own, so a failed step is logged and the later steps
    // still run.
    try {
        adLoaderBuilder.zzm(zzbxv(adLoadedListener))
    } catch (e: RemoteException) {
        j_2.g("Failed to add google native ad listener", e)
    }

    try {
        adLoaderBuilder.zzj(zzbky(4, false, -1, false, 1, i0_2(videoOptions), false, 6, 0, false, 0))
    } catch (e: RemoteException) {
        j_2.g("Failed to specify native ad options", e)
    }

    try {
        adLoaderBuilder.zzf(zzg(adListener))
    } catch (e: RemoteException) {
        j_2.g("Failed to set AdListener.", e)
    }

    // A failed build falls back to a loader from zzff().zzb(), so adLoader is always set and the
    // request below is always sent.
    val adLoader =
        try {
            e_2(context, adLoaderBuilder.zze())
        } catch (e: RemoteException) {
            j_2.d("Failed to build AdLoader.", e)
            e_2(context, zzff().zzb())
        }

    if (adMobConsentOptions.shouldRdp) {
        val extras = Bundle()
        // RDP (Restricted Data Processing)
        extras.putInt("rdp", 1)

        val adRequest = g_2(f_2(5).i(extras) as f_2)
        adLoader.a(adRequest)
    } else {
        val adRequest = g_2(f_2(5))
        adLoader.a(adRequest)
    }
}
