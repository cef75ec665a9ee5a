/*
 * Declares what the Discord feature offers callers: Samsung account login checks and token
 * requests, Discord profile, activity and recents calls returning Result wrappers, and link-status
 * queries. Link status comes either as a boolean, as LiveData or through an Observer. Two hooks
 * take an Activity for the account login check and its activity result.
 */
package com.samsung.android.game.gamehome.discord.domain;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo;
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper;
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.ReportPackagePresence;
import com.samsung.android.game.gamehome.discord.network.Result;
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile;
import com.samsung.android.game.gamehome.discord.network.model.DiscordRecents;

import java.util.List;

public interface DiscordCommonInterface {
    boolean isLoggedInSA();

    /**
     * The outcome arrives through the observer as an SaExtendedResult instead of a return value.
     */
    void refreshToken(Observer<SaExtendedResult> resultObserver);

    void forceRequestSaToken(final SamsungAccountHelper.TokenHandler tokenCallback);

    Result<DiscordProfile> getMe();

    /**
     * Unlike the other network calls, this returns a ReportPackagePresence command object rather
     * than a Result.
     */
    ReportPackagePresence reportPackageStatusImpl(String packageName, final String gamePackage);

    Result<DiscordFriendActivity> getFriendsActivities();
    Result<List<DiscordRecents>> getRecentActivities();

    /**
     * Unlike the boolean link checks, this returns LiveData that delivers the SaExtendedResult
     * later.
     */
    LiveData<SaExtendedResult> isLinked();
    SaUserInfo getUserInfo();

    boolean isDiscordSupported();
    boolean isDiscordAccountLinked();
    boolean isDiscordAccountLinkedSafe();
    void getLinkedStatus(final Observer<SaExtendedResult> callback);
    void checkSamsungAccountLoginStatus(final Activity activity, final SamsungAccountHelper.ResultListener callback);
    /**
     * The parameters match Activity.onActivityResult, so a host activity can forward its results
     * here.
     */
    void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data);
    boolean isLogInAgain();
}
