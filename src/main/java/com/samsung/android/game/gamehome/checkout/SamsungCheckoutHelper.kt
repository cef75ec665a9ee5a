package com.samsung.android.game.gamehome.checkout

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.sec.android.app.billing.helper.CreditCardData
import com.sec.android.app.billing.helper.UPHelper
import com.sec.android.app.billing.helper.UserInfo
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.logging.Forest

class SamsungCheckoutHelper(
  activity: AppCompatActivity,
  private val useCase: GetLocationInfoUseCase,
  private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
) {

  /**
   * AppCompatActivity must be a subtype of Activity for this assignment to compile.
   */
  private val activity: Activity = activity

  /**
   * The access token and account settings are read off the main thread.
   */
  private suspend fun createCreditCardData(): CreditCardData =
    withContext(Dispatchers.IO) {
      CreditCardData().apply { userInfo = getUserInfo() }
    }

  suspend fun getUserInfo(): UserInfo {
    // create and return SamsungCheckout UserInfo
    val userInfo = UserInfo()
    userInfo.accessToken = samsungAccountSettingProvider.getAccessToken()
    userInfo.apply {
      // first() takes one emitted value and then stops collecting the settings flow.
      userEmail = samsungAccountSettingProvider.settingsStore.getString("pref_key_samsung_account_email", "").first()
      userID = samsungAccountSettingProvider.getGuid()
      authAppID = "YOUR_AUTH_APP_ID" // Auth App ID
    }
    return userInfo
  }

  // Opens the Galaxy Store page of SamsungCheckout
  private suspend fun goToGalaxyStore() {
    // startActivity runs on Main because callers may be on another dispatcher.
    withContext(Dispatchers.Main) {
      activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.sec.android.app.billing"))
      )
    }
  }

  // Opens the app settings of SamsungCheckout so that it can be enabled
  private suspend fun goToSettings() {
    withContext(Dispatchers.Main) {
      activity.startActivity(
        Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", "com.sec.android.app.billing", null),
        )
      )
    }
  }

  /**
   * Check if the current billing status is invalid and handle the error. Return true if the
   * billing status is invalid.
   */
  private suspend fun handleSamsungCheckoutInvalidStatus(helper: UPHelper): Boolean {
    // Any status other than 2, 3 or 4 counts as valid, including unknown values.
    val needReturn =
      when (helper.checkSamsungBilling()) {
        // Do not install -> need to return
        2 -> {
          Forest.error("There is no SamsungCheckout.")
          goToGalaxyStore()
          true
        }
        // Invalid -> need to return
        3 -> {
          // An invalid status opens nothing; the user only gets the -1 result.
          Forest.error("SamsungCheckout is invalid.")
          true
        }
        // Disabled -> need to return
        4 -> {
          Forest.error("SamsungCheckout is disabled.")
          goToSettings()
          true
        }
        // Valid -> no need to return
        else -> false
      }
    return needReturn
  }

  /**
   * Try to go to SamsungCheckout MyPaymentMethods. Return the request code, or -1 if the
   * SamsungCheckout status is invalid.
   */
  suspend fun tryGoToMyPaymentMethod(): Int {
    val helper = UPHelper.getInstance(activity)
    // This check comes before the card data is built, so no token is read when the status is
    // invalid.
    if (handleSamsungCheckoutInvalidStatus(helper)) return -1

    val creditCardData = createCreditCardData()
    // This is the hash of the millisecond clock as a string, with negatives flipped, e.g. -5
    // becomes 5. Two calls in the same millisecond produce the same code.
    val requestCode = System.currentTimeMillis().toString().hashCode().let { if (it < 0) it.absoluteValue else it }
    Forest.info("Go to MyPaymentMethods of SamsungCheckout")
    // The caller gets back the same request code that is passed here.
    helper.startSamsungBilling(activity, requestCode, "CREDIT_CARD", helper.convertObjectToString(creditCardData))
    return requestCode
  }
}
