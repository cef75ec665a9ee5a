/*
 * Gates commands on account preconditions, running each BaseCommand only once the
 * PreconditionLevel of its CommandType holds. processCommand checks the level and, on a miss,
 * tries one rescue. A rescue can chain asynchronous steps: fetching the account token, then a GUID
 * via a GET_SA_GUID command, then a link check and a token refresh. After the rescue it rechecks
 * without further rescue and either executes or drops the command. State is read from
 * DiscordRepository and from the SamsungAccountHelper this class owns, and init must supply a
 * context before rescues that need the account token can proceed.
 */
package com.samsung.android.game.gamehome.discord.domain.linking.statemachine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.discord.data.DiscordRepository;
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;
import com.samsung.android.game.gamehome.discord.domain.linking.statemachine.command.BaseCommand;
import com.samsung.android.game.gamehome.discord.domain.linking.statemachine.command.Command600Chain;
import com.samsung.android.game.gamehome.discord.domain.linking.statemachine.command.CommandType;
import com.samsung.android.game.gamehome.discord.domain.linking.statemachine.command.PreconditionLevel;
import com.samsung.android.game.gamehome.log.logger.GLog;

import org.koin.java.KoinJavaComponent;

public class DiscordCommonStateMachine {
    @Nullable
    private Context mApplicationContext;
    private final SamsungAccountHelper mSamsungAccountHelper = new SamsungAccountHelper();
    protected DiscordRepository authRepository = KoinJavaComponent.inject(DiscordRepository.class).getValue();

    /**
     * Stores the context used by the account-token step and the logged-in checks; until this is
     * called, getContext returns null.
     */
    public void init(Context context){
        GLog.d();
        mApplicationContext = context;
    }

    @NonNull
    public SamsungAccountHelper getSamsungAccountHelper() {
        return mSamsungAccountHelper;
    }

    public void onActivityResult(Activity activity, int signInRequestCode, int result, Intent data) {
        mSamsungAccountHelper.onActivityResult(activity, signInRequestCode, result, data);
    }

    public void forceRequestSaToken(SamsungAccountHelper.ISamsungAccessTokenCallback callback) {
        mSamsungAccountHelper.forceRequestSaToken(callback);
    }

    /**
     * Entry point: the first pass allows one rescue attempt.
     */
    public void processCommand(BaseCommand cmd) {
        GLog.d("processCommand "+cmd);
        retryCommand(true, cmd);
    }

    /**
     * When rescuePlease is true, a failed precondition may be repaired once. The rescue paths call
     * back with false, so a second miss drops the command instead of looping.
     */
    private void retryCommand(boolean rescuePlease, BaseCommand cmd) {
        GLog.d(""+cmd);
        PreconditionLevel preconditionLevel = cmd.getType().getPrecondition();

        if (matchPrecondition(preconditionLevel)) {
            cmd.execute();
        } else if (rescuePlease) {
            applyPrecondition(preconditionLevel, cmd);
        } else {
            dropCommand(cmd);
        }
    }

    private void dropCommand(BaseCommand cmd) {
        cmd.drop();
        GLog.d(""+cmd);
    }

    /**
     * NONE never arrives here because matchPrecondition accepts it. TOKEN_AVAILABLE chooses by
     * state. A linked account with an expired token, or an unlinked account whose user is logged
     * in, runs the full GUID, link-check and refresh chain. A linked account with a fresh token is
     * rechecked directly, and an unlinked, logged-out account drops the command.
     */
    private void applyPrecondition(PreconditionLevel preconditionLevel, BaseCommand cmd) {
        GLog.d(preconditionLevel+ " cmd: "+cmd);
        switch (preconditionLevel) {
            case NONE:
                break;
            case SA_SIGNED_IN:
                applyPreconditionSa(success -> defaultPreconditionResult(success, cmd));
                break;
            case GUID_AVAILABLE:
                applyPreconditionGuid(success -> defaultPreconditionResult(success, cmd));
                break;
            case TOKEN_AVAILABLE:
                if (authRepository.isDiscordLinked()) {
                    GLog.d("isDiscordLinked true");
                    if (authRepository.isExpiredToken()) {
                        GLog.d("expired token");
                        checkWithGuid(cmd);
                    } else {
                        retryCommand(false, cmd);
                    }
                } else {
                    GLog.d("isDiscordLinked false");
                    if (mSamsungAccountHelper.isLoggedInSA(getContext())) {
                        GLog.d("isLoggedInSA true");
                        checkWithGuid(cmd);
                    } else {
                        dropCommand(cmd);
                    }
                }
                break;
        }
    }

    public boolean isLoggedInSA() {
        return mSamsungAccountHelper.isLoggedInSA(getContext());
    }

    public boolean isLogInAgain() {
        return mSamsungAccountHelper.isLogInAgain();
    }

    /**
     * Runs the GUID step, and on success the link query and token refresh; the command is retried
     * once if every step succeeds and is dropped at the first failure.
     */
    private void checkWithGuid(BaseCommand cmd) {
        applyPreconditionGuid(success -> {
            if (success) {
                applyPreconditionTokenAvailable(success1 -> {
                    defaultPreconditionResult(success1, cmd);
                });
            } else {
                dropCommand(cmd);
            }
        });
    }

    /**
     * Shared tail of each rescue: success rechecks with no further rescue, failure drops.
     */
    private void defaultPreconditionResult(boolean success, BaseCommand cmd) {
        GLog.d(""+success);
        if (success) {
            retryCommand(false, cmd);
        } else {
            dropCommand(cmd);
        }
    }

    /**
     * Reports true once the helper delivers a non-null token, and reports false at once if the
     * helper declines to start the request. With no context from init it returns without calling
     * the listener.
     */
    private void applyPreconditionSa(@NonNull IPreconditionDone listener){
        GLog.d();
        Context context = getContext();
        if (context == null) {
            GLog.e();
            return;
        }
        boolean startSaAccessTokenEntitlement = mSamsungAccountHelper.getSaAccessToken(context, token -> {
            GLog.d("token SA: " + (token != null));
            listener.onPreconditionResult(token != null);
        });
        if(!startSaAccessTokenEntitlement){
            GLog.d("token SA: failed");
            listener.onPreconditionResult(false);
        }
    }

    private void applyPreconditionGuid(@NonNull IPreconditionDone listener) {
        GLog.d();
        applyPreconditionSa( new IPreconditionDone(){
            @Override
            public void onPreconditionResult(boolean success) {
                String samsungAccountToken = authRepository.getSamsungAccountToken();
                if (success) {
                    // A non-empty GUID skips the GET_SA_GUID request, as matchPrecondition reads it.
                    if(!TextUtils.isEmpty(authRepository.getSaGuid())) {
                        GLog.d("getSamsungAccountToken: 0 "+(samsungAccountToken != null));
                        listener.onPreconditionResult(true);
                    }
                    else {
                        GLog.d("getSamsungAccountToken: "+(samsungAccountToken != null));
                        // Reports success only when the GET_SA_GUID command emits
                        // SaExtendedResult.True; the observer removes itself on its first value,
                        // so the listener is answered once.
                        BaseCommand saGetGuid = new Command600Chain(CommandType.GET_SA_GUID);
                        saGetGuid.observerLiveData(new Observer<SaExtendedResult>() {
                            @Override
                            public void onChanged(@Nullable SaExtendedResult saExtendedResult) {
                                saGetGuid.getLiveData().removeObserver(this);
                                listener.onPreconditionResult((saExtendedResult == SaExtendedResult.True));
                            }
                        });
                        saGetGuid.execute();
                    }
                } else {
                    GLog.d("getSamsungAccountToken: 1 "+(samsungAccountToken != null));
                    listener.onPreconditionResult(false);
                }
            }
        });
    }

    /**
     * Runs the link query first, and only on its success issues SA_REFRESH_TOKEN, whose True
     * result is the final answer.
     */
    private void applyPreconditionTokenAvailable(@NonNull IPreconditionDone listener){
        GLog.d();
        applyPreconditionLinkQuery( new IPreconditionDone(){
            @Override
            public void onPreconditionResult(boolean success) {
                if (success) {
                    GLog.d("SaRefreshToken " + System.currentTimeMillis());
                    BaseCommand saRefreshToken = new Command600Chain(CommandType.SA_REFRESH_TOKEN);
                    saRefreshToken.observerLiveData(new Observer<SaExtendedResult>() {
                        @Override
                        public void onChanged(@Nullable SaExtendedResult saExtendedResult) {
                            saRefreshToken.getLiveData().removeObserver(this);
                            listener.onPreconditionResult( (saExtendedResult == SaExtendedResult.True));
                        }
                    });
                    saRefreshToken.execute();
                } else {
                    listener.onPreconditionResult(false);
                }
            }
        });
    }

    /**
     * Executes CMD_LINK_CHECK and turns its first emitted result into a boolean: True means
     * success, and anything else, including null, means failure.
     */
    private void applyPreconditionLinkQuery(@NonNull IPreconditionDone listener){
        GLog.d("applyPreconditionLinkQuery start");
        BaseCommand linkCheck = new Command600Chain(CommandType.CMD_LINK_CHECK);
        linkCheck.observerLiveData(new Observer<SaExtendedResult>() {
            @Override
            public void onChanged(@Nullable SaExtendedResult saExtendedResult) {
                linkCheck.getLiveData().removeObserver(this);
                GLog.d("applyPreconditionLinkQuery " + saExtendedResult);
                if (SaExtendedResult.True == saExtendedResult) {
                    listener.onPreconditionResult(true);
                } else {
                    listener.onPreconditionResult(false);
                }
            }
        });
        linkCheck.execute();
    }

    /**
     * Checks stored state synchronously. SA_SIGNED_IN needs a non-empty account token, whereas
     * GUID_AVAILABLE needs a non-empty GUID but only a non-null token. TOKEN_AVAILABLE needs a
     * linked account whose token is not expired, and unknown levels fail.
     */
    private boolean matchPrecondition(PreconditionLevel level) {
        GLog.d(""+level);
        switch (level) {
            case NONE:
                return true;
            case SA_SIGNED_IN:
                return !TextUtils.isEmpty(authRepository.getSamsungAccountToken());
            case GUID_AVAILABLE:
                return !TextUtils.isEmpty(authRepository.getSaGuid()) && authRepository.getSamsungAccountToken() != null;
            case TOKEN_AVAILABLE:
                return authRepository.isDiscordLinked() && !authRepository.isExpiredToken();
            default:
                GLog.e("unknown precondition " + level);
                return false;
        }
    }

    @Nullable
    public Context getContext() {
        return mApplicationContext;
    }

    /**
     * Single-result callback used to chain the asynchronous precondition steps.
     */
    public interface IPreconditionDone { void onPreconditionResult(boolean done); }
}
