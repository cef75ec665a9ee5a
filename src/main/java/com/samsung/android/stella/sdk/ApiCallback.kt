/*
 * Adapts the agent's IStellaCallback to a Kotlin Result<String> lambda. Success logs the payload
 * length and forwards the JSON unchanged. Errors go through client.apiFailure, which also notifies
 * the maintenance notice.
 */
package com.samsung.android.stella.sdk

internal class ApiCallback(
        private val apiName: String,
        private val resultCallback: (Result<String>) -> Unit,
        private val client: StellaSdkClient,
) : IStellaCallback.Stub() {

   override fun onSuccess(jsonResult: String) {
      SdkLog.i("StellaSdkClient", "[$apiName] Success (${jsonResult.length} chars)")
      resultCallback.invoke(Result.success(jsonResult))
   }

   override fun onError(code: Int, message: String) {
      SdkLog.e("StellaSdkClient", "[$apiName] Error: [$code] $message")
      resultCallback.invoke(Result.failure(client.apiFailure(code, message)))
   }
}
