/*
 * Bridges IStellaCallback for calls whose payload is ignored. onSuccess discards jsonResult and
 * delivers Result.success(Unit). onError still goes through client.apiFailure, so codes reach the
 * maintenance notice and arrive as StellaApiException.
 */
package com.samsung.android.stella.sdk

/**
 * Like [ApiCallback] but for APIs that return no meaningful result.
 */
internal class ApiUnitCallback(
        private val apiName: String,
        private val resultCallback: (Result<Unit>) -> Unit,
        private val client: StellaSdkClient,
) : IStellaCallback.Stub() {

   override fun onSuccess(jsonResult: String) {
      SdkLog.i("StellaSdkClient", "[$apiName] Success")
      resultCallback.invoke(Result.success(Unit))
   }

   override fun onError(code: Int, message: String) {
      SdkLog.e("StellaSdkClient", "[$apiName] Error: [$code] $message")
      resultCallback.invoke(Result.failure(client.apiFailure(code, message)))
   }
}
