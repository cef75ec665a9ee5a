package com.samsung.android.stella.sdk.model

import java.net.URI

/**
 * Marketing / funnel metadata for an onboarding flow.
 *
 * @param entryPoint Optional canonical entry tag (see [OnboardingEntryPoint]).
 * @param url Optional deep-link / landing URL. It is delivered in a normalized form: lowercased
 * scheme and host, path unchanged, and a query containing only standard `utm_*` keys
 * (`utm_source`, `utm_medium`, `utm_campaign`, `utm_content`, `utm_term`, `utm_id`) in that
 * order. All other parameters are dropped, so complex inflow URLs shrink to a short UTM-only
 * form. Omitted entirely if it cannot be parsed as a URI with a scheme and a host.
 */
public data class OnboardingInflow(
        val entryPoint: OnboardingEntryPoint? = null,
        val url: String? = null,
) {
   public companion object {
      val UTM_KEYS = listOf(
              "utm_source",
              "utm_medium",
              "utm_campaign",
              "utm_content",
              "utm_term",
              "utm_id",
      )

      /**
       * Returns a short `scheme://host/path` with optional `?utm_…` only, or null if unusable.
       */
      fun stripToInflowUrl(raw: String): String? {
         val uri =
                 runCatching {
                          // Malformed input throws URISyntaxException, which runCatching turns
                          // into null.
                          URI(raw.trim())
                       }.getOrNull()
                         ?: return null
         val scheme = uri.scheme?.lowercase() ?: return null
         // URIs without a host, such as mailto: or relative ones, are rejected.
         val host = uri.host?.lowercase() ?: return null
         val queryRest = uri.rawQuery.orEmpty()
         // Keys match case-insensitively and only with an '='. The key is lowercased, the value
         // stays raw-encoded, and the first occurrence of a key wins. An empty query yields
         // nothing.
         val matchedUtms = queryRest.split('&')
                 .mapNotNull {
                    val key = it.substringBefore('=').lowercase()
                    val entry = if (key in UTM_KEYS && '=' in it) it else null
                    entry?.let { key to entry.substringAfter('=') }
                 }
                 .distinctBy { it.first }
                 .sortedBy { UTM_KEYS.indexOf(it.first) }
                 .joinToString("&") { (key, value) -> "$key=$value" }
         return buildString {
            append(scheme)
            append("://")
            append(host)
            // Port, user info and fragment are dropped; the path keeps its percent-encoding.
            append(uri.rawPath.orEmpty())
            if (matchedUtms.isNotEmpty()) {
               append('?')
               append(matchedUtms)
            }
         }
      }
   }

   /** [url] normalized by [stripToInflowUrl], or null if [url] is missing or unusable. */
   internal fun deliverableUrl(): String? = url?.let { stripToInflowUrl(it) }
}
