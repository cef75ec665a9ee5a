package com.samsung.android.game.gamehome.app.setting.personalData;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException;

import app.util8.TestUtils;



import kotlin.Unit;

import kotlin.jvm.functions.Function1;


/**
 * 개인 정보 삭제 기능 실패 시 호출되는 리스너입니다.
 *
 * 실패 시 에러 종류에 따른 분기를 지원합니다.
 * - 사용자 정보가 없는 경우({@link AccountNoUserInformationException}) 삼성 계정 로그인을 재시도합니다.
 * - 그 밖의 경우 네트워크 오류 메시지를 출력합니다.
 *
 * Handles failure upon erase personal data
 */
public final class ErasePersonalDataErrorHandler implements Function1 {

    public final ErasePersonalDataFragment fragment;

    public ErasePersonalDataErrorHandler(ErasePersonalDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object s) {
        Throwable e = (Throwable) s;
        int errorMessage;
        // A null throwable does nothing: no sign-in attempt and no toast.
        if (e != null) {
            // Missing user information starts a Samsung account sign-in and still shows the
            // generic retry message, not the network one.
            if (e instanceof AccountNoUserInformationException) {
                fragment.getViewModel().signInSamsungAccount();
                errorMessage = R.string.something_went_wrong_try_again_later;
            } else { //Network error or error in other calls
                errorMessage = R.string.network_error;
            }
            // getActivity() is null when the fragment is not attached to an activity; the message
            // is then dropped without a toast.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                TestUtils.showToast(activity, errorMessage);
            }
        }
        // Returns Unit.INSTANCE for every input, including null.
        return Unit.INSTANCE;
    }
}
