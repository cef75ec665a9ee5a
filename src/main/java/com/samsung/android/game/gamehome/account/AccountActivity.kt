/*
 * Starts a Samsung account access-token request from a button and receives the replies to that and
 * related account intents in onActivityResult. A click sends the token request only when
 * SamsungAccountUtil reports that an account is signed in; otherwise nothing happens. Each
 * outgoing intent is tagged with a request code derived from SA_BASE_CODE, and onActivityResult
 * branches on that code, so these constants must stay distinct.
 */
package com.samsung.android.game.gamehome.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.DeviceIdHelper

class AccountActivity : AppCompatActivity() {

    /**
     * Request codes are offsets from this base: sign-in is 348, disclaimer is 357 and access token
     * is 358.
     */
    val SA_BASE_CODE = 347
    val SA_REQUEST_SIGN_IN_CODE = SA_BASE_CODE + 1
    val SA_REQUEST_DISCLAIMER = SA_BASE_CODE + 10
    val SA_REQUEST_ACCESS_TOKEN = SA_BASE_CODE + 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        findViewById<View>(R.id.button).setOnClickListener {
            if (SamsungAccountUtil.isSamsungAccountSigned(this)) {
                requestAccessToken()
            }
        }
    }

    /**
     * Sends the add-account intent only when no account is signed in, so a signed-in user gets no
     * prompt; its reply arrives under SA_REQUEST_SIGN_IN_CODE.
     */
    private fun requestSignInSamsungAccount() {
        if (!SamsungAccountUtil.isSamsungAccountSigned(this)) {
            val addAccountBaseIntent =
                Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT")

            addAccountBaseIntent.putExtra("client_id", "YOUR_CLIENT_ID")
            addAccountBaseIntent.putExtra("client_secret", "")
            addAccountBaseIntent.putExtra("mypackage", "com.samsung.android.game.gamehome")
            addAccountBaseIntent.putExtra("OSP_VER", "OSP_02")
            addAccountBaseIntent.putExtra("MODE", "DD_ACCOUNT")

            startActivityForResult(addAccountBaseIntent, SA_REQUEST_SIGN_IN_CODE)
        }
    }

    private fun requestAccessToken() {
        val additionalValues = arrayOf("api_server_url", "auth_server_url")

        val intent = Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN")

        intent.putExtra("client_id", "YOUR_CLIENT_ID")

        // Passes the field names in ADDITIONAL_USER_DATA; the access-token branch of
        // onActivityResult reads several of the same names from the reply.
        intent.putExtra("additional", ADDITIONAL_USER_DATA)
        startActivityForResult(intent, SA_REQUEST_ACCESS_TOKEN)
    }

    /**
     * Local result codes compared with resultCode; -1 and 0 match the values of Activity.RESULT_OK
     * and Activity.RESULT_CANCELED.
     */
    private val RESULT_OK = -1
    private val RESULT_FAILED = 1
    private val RESULT_NETWORK_ERROR = 3
    private var RESULT_CANCELED = 0
    private val RESULT_UPGRADE = 10

    val ADDITIONAL_USER_DATA = arrayOf(
        "user_id",
        "login_id",
        "server_url",
        "api_server_url",
        "auth_server_url",
        "login_id_type",
        "device_physical_address_text"
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GLog.d("GH SA $requestCode $resultCode $data")
        // Sign-in results are logged, and each listed outcome is left without further handling.
        if (requestCode == SA_REQUEST_SIGN_IN_CODE) {
            GLog.d("GH SA SA_REQUEST_SIGN_IN_CODE $resultCode $data")

            when (resultCode) {
                RESULT_OK -> { }
                RESULT_CANCELED -> { }
                RESULT_FAILED -> { }
            }
        } else if (requestCode == SA_REQUEST_DISCLAIMER) {
            GLog.d("GH SA SA_REQUEST_DISCLAIMER $resultCode $data")
            // A disclaimer reply goes straight on to the access-token request, whatever its result
            // code.
            requestAccessToken()
        } else if (requestCode == SA_REQUEST_ACCESS_TOKEN) {

            // Safe calls make every value null when the reply carries no Intent.
            val accessToken = data?.getStringExtra("access_token")
            val additionalValue = data?.getStringExtra("user_id")
            val additionalValue2 = data?.getStringExtra("login_id")
            val additionalValue3 = data?.getStringExtra("api_server_url")
            val additionalValue4 = data?.getStringExtra("login_id_type")

            // The token itself is masked so it never reaches the log
            GLog.d("GH SA SA_REQUEST_ACCESS_TOKEN $resultCode accessToken: ${accessToken?.let { "***" }}   deviceText: ${data?.getStringExtra("device_physical_address_text")?.let { "***" }} imei: ${DeviceIdHelper.getImei(this)?.let { "***" }}")
        }
    }
}
