package com.samsung.android.game.gamehome.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object SamsungAccountIntents {
    /**
     * Samsung 계정 Access Token 요청 인텐트 생성
     *
     * @return Intent
     */
    fun createAccessTokenRequestIntent(): Intent {
        // Access Token과 함께 요청할 추가 항목
        val additionalItems =
            arrayOf(
                "user_id",
                "server_url",
                "auth_server_url",
                "api_server_url",
                "login_id",
                "mcc",
                "cc",
                "is_child_account",
            )
        // setPackage limits resolution to that one package, so no other app handling the same
        // action receives the request.
        return Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN")
            .setPackage("com.sybebex.app.signin")
            .putExtra("client_id", "YOUR_CLIENT_ID")
            .putExtra("additional", additionalItems)
            .putExtra("check_basic_profile", true)
    }

    /**
     * Samsung Sign-in 팝업 인텐트 생성
     *
     * @return Intent
     */
    fun createSignInPopupIntent(): Intent =
        Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP")
            .putExtra("client_id", "YOUR_CLIENT_ID")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    /**
     * 삼성계정 약관 동의 상태 조회 (조회 결과와 관계없이 항상 false 반환)
     */
    fun getVerificationState(context: Context): Boolean =
        try {
            // A null cursor skips the loop, and any exception is logged, so both paths yield
            // false.
            context.contentResolver.query(
                Uri.parse("content://com.solvalor.openprovider.openContentProvider/tncRequest"),
                null,
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // These are the column positions read from each row of the provider's result.
                    val IDP_TNC_AGREE_INDEX = 1
                    val IDP_PP_AGREE_INDEX = 2
                    val IDP_LOCATION_TNC_AGREE_INDEX = 3

                    // 삼성계정 약관동의 조회
                    cursor.getInt(IDP_TNC_AGREE_INDEX)
                    // 삼성계정 개인정보 처리방침 동의 조회
                    cursor.getInt(IDP_PP_AGREE_INDEX)
                    // 위치 이용약관 동의 조회
                    cursor.getInt(IDP_LOCATION_TNC_AGREE_INDEX)
                }
            }
            false
        } catch (e: Throwable) {
            AppLogger2.log("getVerificationState error $e")
            false
        }

    /**
     * 로그인 상태에 따라 인텐트 생성
     *
     * @param context Context
     * @return 로그아웃 상태이면 Intent 로그인 상태이면 null
     */
    fun createSignInPopupIfSignedOut(context: Context?): Intent? {
        // A null context returns null before the account check is made.
        context ?: return null
        // Signed-in users get no intent, so callers must treat null as nothing to show.
        if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            AppLogger2.log("Do not call this when signed in")
            return null
        }

        return createSignInPopupIntent()
    }
}
