/*
 * Extends one WebViewClient that serves several pages, each callback choosing its behaviour by id
 * and casting the target inside that branch. Id 0 restricts navigation for the app-link web
 * activity, id 1 reports a missing favicon, id 2 handles loss of the renderer behind a bridge, and
 * id 3 routes URLs and load errors to an ad manager target. Any callback whose id has no branch
 * falls back to the default WebViewClient behaviour, so each instance's id and target type must
 * match.
 */
package app.init

import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.LoggerHolder
import app.support2.WebViewHolder
import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.internal.ads.zzflf
import com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity
import compose.runtime.m_2
import zc.j_2

/**
 * Shared web view client; [id] selects which page's behaviour applies to [target].
 */
class BridgeWebViewClient(val target: Any, val id: Int) : WebViewClient() {
    /**
     * Returning true cancels the load inside the web view, while false lets it proceed.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (id) {
            0 -> {
                // A request without a URL stays blocked because of this default.
                var blocked = true
                val url = request?.url
                if (url != null) {
                    // Only https pages on the site's own host may load inside the web view
                    val allowed = url.scheme == "https" &&
                        url.host == Uri.parse((target as AppLinkWebActivity).siteUrlLazy.value as String).host
                    if (!allowed) LoggerHolder.warn("[AppLink] blocked navigation: $url")
                    blocked = !allowed
                }
                blocked
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return when (id) {
            3 -> {
                val adManager = target as zzs

                if (url.startsWith(adManager.zzO())) {
                    // Only URLs with the zzO prefix load inside the web view itself.
                    false
                } else if (url.startsWith("gmsg://noAdLoaded")) {
                    // Each remote call has its own null check and try, so a RemoteException from
                    // the first call does not stop the second one.
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzd(zzflf.zzd(3, null, null))
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzc(3)
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    // After both notifications, the target is called with zzM(0).
                    adManager.zzM(0)
                    true

                } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzd(zzflf.zzd(1, null, null))
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzc(0)
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    adManager.zzM(0)
                    true

                } else if (url.startsWith("gmsg://adResized")) {
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzf()
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    // The value passed to zzM here is derived from the URL by zzL, not fixed at 0.
                    adManager.zzM(adManager.zzL(url))
                    true

                } else if (url.startsWith("gmsg://")) {
                    true
                } else {
                    if (adManager.zzX() != null) {
                        try {
                            adManager.zzX().zzh()
                            adManager.zzX().zze()
                        } catch (e: RemoteException) {
                            j_2.i("#007 Could not call remote method.", e)
                        }
                    }
                    // Every remaining URL goes to zzV after the two notifications and is not
                    // loaded in this web view.
                    adManager.zzV(url)
                    true
                }
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Sends the same pair of notifications as scriptLoadFailed (code 1, then zzc(0)) but never
     * calls zzM.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        when (id) {
            3 -> {
                val adManager = target as zzs

                if (adManager.zzX() != null) {
                    try {
                        adManager.zzX().zzd(zzflf.zzd(1, null, null))
                    } catch (e: RemoteException) {
                        j_2.i("#007 Could not call remote method.", e)
                    }
                }
                if (adManager.zzX() != null) {
                    try {
                        adManager.zzX().zzc(0)
                    } catch (e: RemoteException) {
                        j_2.i("#007 Could not call remote method.", e)
                    }
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (id) {
            1 -> {
                val holder = target as WebViewHolder

                // The default handling runs first, then the favicon check.
                super.onPageFinished(view, url)
                if (view?.favicon == null) {
                    // The callback is one-shot: it is cleared after its first call, but it stays
                    // set if the page had a favicon.
                    holder.onFaviconMissing?.invoke(null)
                    holder.onFaviconMissing = null
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
    ): Boolean {
        return when (id) {
            2 -> {
                Log.w("NativeBridge", "WebView renderer gone: ${detail}for WebView: $view")

                val nativeBridge = target as ui.b_2
                // Identity comparison: only the bridge's own web view resets its state, replacing
                // b with m_2(null).
                if (nativeBridge.i() === view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.")
                    nativeBridge.b = m_2(null)
                }

                // The view is destroyed in every case, and returning true tells WebView that the
                // app handled the renderer loss, so the app process is not killed.
                view.destroy()
                true
            }
            else -> super.onRenderProcessGone(view, detail)
        }
    }
}
