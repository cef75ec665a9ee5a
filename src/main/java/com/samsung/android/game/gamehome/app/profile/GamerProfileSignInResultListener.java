package com.samsung.android.game.gamehome.app.profile;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * 로그인 결과를 처리하는 리스너입니다.
 * 결과가 성공인 경우 게이머 프로필의 로그인 데이터를 새로 고칩니다.
 *
 * Listens to Sign In result
 * and refreshes sign in data of Gamer Profile if sign in succeeded
 */
public final class GamerProfileSignInResultListener implements ActivityResultCallback<ActivityResult> {

    public final GamerProfileFragment fragment;

    public GamerProfileSignInResultListener(GamerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Any result code other than RESULT_OK, including a cancelled sign-in, leaves the profile
        // data untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            fragment.getViewModel().refreshSignInData();
        }
    }
}
