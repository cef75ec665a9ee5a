/*
 * Drives the pre-registration flow for game events. It binds an event to a row's reward text,
 * release text and action button, and sends taps to one of three places: the server registration
 * request, the phone verification screen or the event's download link. Most paths first call
 * isVerified, which also clears the one shared static field: the listener reserved when a
 * registration had to wait for verification. requestPreRegistration stores that listener just
 * before opening the verification screen, and getReservedListener hands it back until some later
 * isVerified call drops it. Analytics keys are chosen by the entry point the caller passes.
 */
package com.samsung.android.game.gamehome.registration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.preregistration.response.PreRegistrationResult;
import com.samsung.android.game.gamehome.registration.detail.PreRegistrationDetailActivity;

public class PreRegistrationManager {

    /**
     * Where the pre-registration UI was shown from. It only selects which analytics key family the
     * logs use. DETAIL falls to the PreRegistration keys wherever a third branch exists.
     */
    public enum EntryPoint {
        HOME,
        THEME_LIST,
        DETAIL
    }

    /**
     * Listener waiting on verification. It is set only when requestPreRegistration finds the phone
     * unverified, and each isVerified call resets it to null. Being static, it is shared by every
     * caller of this class.
     */
    private static PreRegistrationListener mReservedListener = null;

    /**
     * Both conditions must hold: a SIM card is present and settings report video content as
     * supported.
     */
    public static boolean isPreRegistrationShowAvailable(Context context) {
        return TelephonyUtil.hasSimCard(context) && SettingData.isVideoContentSupported(context);
    }

    public static boolean isVerified(final Context context) {
        // Side effect: every check discards the reserved listener, including the check inside
        // requestPreRegistration, which sets it again only on its unverified branch.
        mReservedListener = null;
        return SettingData.getPhoneVerificationDone(context);
    }

    /**
     * Final look for an already registered event. Disabling the button makes further taps do
     * nothing.
     */
    private static void setRegisteredButton(Context context, TextView registrationButton) {
        registrationButton.setText(R.string.DREAM_GH_BODY_REGISTERED_M_STATUS);
        registrationButton.setContentDescription(context.getString(R.string.DREAM_GH_BODY_REGISTERED_M_STATUS));
        registrationButton.setTextColor(ResourceUtil.getColor(context, R.color.main_discovery_theme_game_details_registration_registered_text));
        registrationButton.setBackgroundResource(R.drawable.discovery_pre_registered);
        registrationButton.setEnabled(false);
    }

    /**
     * First resets the button to its default pre-register look, so a view bound before keeps no
     * text, colour or enabled state from its previous event. The event status may then dim and
     * disable the button or relabel it as download. The registered look from setRegisteredButton
     * is applied last when it applies.
     */
    public static void setRegistrationInfo(final View view, final PreRegistrationEventItem eventItem, final EntryPoint entryPoint) {
        final Context context = view.getContext();
        final TextView rewardText = (TextView) view.findViewById(R.id.reward_text);
        final TextView releaseText = (TextView) view.findViewById(R.id.release_text);
        final TextView registrationButton = (TextView) view.findViewById(R.id.registration_button);
        final View registrationButtonProgress = view.findViewById(R.id.registration_button_progress);

        registrationButton.setAlpha(1f);
        registrationButton.setEnabled(true);
        registrationButton.setText(R.string.DREAM_GH_BUTTON_PRE_REGISTER_15);
        registrationButton.setContentDescription(context.getString(R.string.DREAM_GH_BUTTON_PRE_REGISTER_15));
        registrationButton.setTextColor(ResourceUtil.getColor(context, R.color.main_discovery_theme_game_details_registration_text));
        registrationButton.setBackgroundResource(R.drawable.discovery_pre_not_registered);

        if (!TextUtil.isEmpty(eventItem.reward_info)) {
            rewardText.setVisibility(View.VISIBLE);
            rewardText.setText(eventItem.reward_info);
        } else {
            rewardText.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(eventItem.publish_date)) {
            releaseText.setVisibility(View.VISIBLE);
            releaseText.setText(eventItem.publish_date);
        } else {
            releaseText.setVisibility(View.GONE);
        }

        // Example: END_OF_QUANTITY sets alpha 0.4, disables the button and puts the sold-out text
        // into rewardText, overriding any reward_info set above. Statuses not listed keep the
        // default pre-register button.
        switch (eventItem.getPreRegistrationStatus()) {
            case END_OF_PERIOD: {
                registrationButton.setAlpha(0.4f);
                rewardText.setVisibility(View.VISIBLE);
                rewardText.setText(R.string.DREAM_GH_BODY_PRE_REGISTRATION_PERIOD_ENDED_M_STATUS);
                registrationButton.setEnabled(false);
                break;
            }
            case END_OF_QUANTITY: {
                registrationButton.setAlpha(0.4f);
                rewardText.setVisibility(View.VISIBLE);
                rewardText.setText(R.string.DREAM_GH_BODY_SOLD_OUT_M_STATUS);
                registrationButton.setEnabled(false);
                break;
            }
            case DOWNLOAD_AVAILABLE_WITH_REGISTERED:
            case DOWNLOAD_AVAILABLE_WITHOUT_REGISTERED: {
                registrationButton.setText(R.string.DREAM_GH_BUTTON_DOWNLOAD_10);
                registrationButton.setContentDescription(context.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10));
                break;
            }
            default:
                break;
        }

        // Checked after the switch so that a registered but unpublished event shows the registered
        // state whatever its status. setRegisteredButton does not touch alpha, so a button dimmed
        // above stays at 0.4.
        if (CommonDataInterface.getPreRegisteredEventIdList(context).contains(eventItem.event_id)
                && !eventItem.isPublish()) {
            setRegisteredButton(context, registrationButton);
        }

        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpublished events register. Published events need verification first and then
                // open download_url. A published, verified event with no URL ignores the tap.
                if (!eventItem.isPublish()) {
                    registrationButtonProgress.setVisibility(View.VISIBLE);
                    // Text goes transparent while the progress view shows. Only onFailed restores
                    // the normal colour; onRegistered sets the registered colour instead.
                    registrationButton.setTextColor(ResourceUtil.getColor(context, android.R.color.transparent));
                    requestPreRegistration(context, eventItem, new PreRegistrationListener() {
                        @Override
                        public void onRegistered() {
                            registrationButtonProgress.setVisibility(View.GONE);
                            setRegisteredButton(context, registrationButton);
                        }

                        @Override
                        public void onFailed(PreRegistrationError error) {
                            registrationButtonProgress.setVisibility(View.GONE);
                            // Code 218 shows the sold-out message and 217 the period-ended
                            // message, the same texts the statuses above use. refusePpAgree and
                            // refuseSms show nothing. Any other code, including errors passed
                            // through from onFail, shows the can't-connect toast.
                            if ("218".equals(error.getErrorCode())) {
                                ToastUtil.showToast(context, R.string.DREAM_GH_BODY_SOLD_OUT_M_STATUS, Toast.LENGTH_SHORT);
                            } else if ("217".equals(error.getErrorCode())) {
                                ToastUtil.showToast(context, R.string.DREAM_GH_BODY_PRE_REGISTRATION_PERIOD_ENDED_M_STATUS, Toast.LENGTH_SHORT);
                            } else if ("refusePpAgree".equals(error.getErrorCode()) ||
                                    "refuseSms".equals(error.getErrorCode())) {
                                // Show Nothing
                            } else {
                                ToastUtil.showToast(context, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT);
                            }
                            registrationButton.setTextColor(ResourceUtil.getColor(context, R.color.main_discovery_theme_game_details_registration_text));
                        }
                    }, entryPoint);
                } else if (!isVerified(context)) {
                    Intent intent = new Intent(context, PreRegistrationActivity.class);
                    context.startActivity(intent);
                } else if (eventItem.download_url != null) {
                    Intent intent;
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(eventItem.download_url));
                    // Stops startActivity from being called with an intent no installed app can
                    // handle; the URL is logged and a toast shown instead.
                    if (!PackageUtil.canResolve(context, intent)) {
                        LogUtil.e("url : " + eventItem.download_url);
                        Toast.makeText(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Sent as 1 when the event id is in the saved registered list, otherwise 0.
                    boolean isRegistered = CommonDataInterface.getPreRegisteredEventIdList(context).contains(eventItem.event_id);

                    if (EntryPoint.HOME == entryPoint) {
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.DownloadRegister, eventItem.campaign_name, isRegistered ? 1 : 0);
                    } else if (EntryPoint.THEME_LIST == entryPoint) {
                        BigData.sendFBLog(FirebaseKey.PreRegistrationTheme.DownloadRegister, eventItem.campaign_name, isRegistered ? 1 : 0);
                    } else {
                        BigData.sendFBLog(FirebaseKey.PreRegistration.DownloadRegister, eventItem.campaign_name, isRegistered ? 1 : 0);
                    }
                    // setFlags replaces any earlier flags, then CLEAR_TOP and NEW_TASK are added.
                    // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK only
                    // takes effect together with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the verification screen when not verified, otherwise shows a fixed toast. Like every
     * isVerified caller, it drops any reserved listener.
     */
    public static void requestVerification(Context context) {
        if (!isVerified(context)) {
            Intent intent = new Intent(context, PreRegistrationActivity.class);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Already verified", Toast.LENGTH_LONG).show();
        }
    }

    public static void goToDetail(Context context, PreRegistrationEventItem item, EntryPoint entryPoint) {
        // Only HOME and THEME_LIST log here, with 1 for a published item and 0 otherwise. DETAIL
        // opens the detail screen without logging.
        if (isVerified(context)) {

            if (EntryPoint.HOME == entryPoint) {
                if (item.isPublish()) {
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.RegistrationGame, item.campaign_name, 1L);
                } else {
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.RegistrationGame, item.campaign_name, 0L);
                }
            } else if (EntryPoint.THEME_LIST == entryPoint) {
                if (item.isPublish()) {
                    BigData.sendFBLog(FirebaseKey.PreRegistrationTheme.RegistrationGame, item.campaign_name, 1L);
                } else {
                    BigData.sendFBLog(FirebaseKey.PreRegistrationTheme.RegistrationGame, item.campaign_name, 0L);
                }
            }

            Intent intent = new Intent(context, PreRegistrationDetailActivity.class);
            // The item travels as the eventItem extra, so PreRegistrationEventItem must be a type
            // an Intent extra can hold.
            intent.putExtra("eventItem", item);
            context.startActivity(intent);
        } else {
            // Unverified users get the verification screen instead, and no item is passed to it.
            Intent intent = new Intent(context, PreRegistrationActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * A null eventItem is only logged, and the listener is never called.
     */
    public static void requestPreRegistration(final Context context, final PreRegistrationEventItem eventItem, final PreRegistrationListener listener, final EntryPoint entryPoint) {
        if (eventItem == null) {
            LogUtil.e("Fail to do pre-registration : eventItem is null");
            return;
        }

        if (isVerified(context)) {
            CommonDataInterface.doPreRegistration(context, eventItem, new CommonDataCallback<PreRegistrationResult>() {
                @Override
                public void onSuccess(PreRegistrationResult requestResult) {
                    // Code 215 clears the saved verification flag and calls this method again. If
                    // the setting then reads false, the second pass takes the unverified branch:
                    // it reserves the listener and opens the verification screen with the item.
                    // Codes 218 and 217 are reported as failures; any other code counts as
                    // registered.
                    if ("215".equals(requestResult.result_code)) {
                        LogUtil.e(requestResult.description);
                        SettingData.setPhoneVerificationDone(context, false);
                        requestPreRegistration(context, eventItem, listener, entryPoint);
                    } else if ("218".equals(requestResult.result_code)) {
                        listener.onFailed(new PreRegistrationError(requestResult.result_code, requestResult.description));
                    } else if ("217".equals(requestResult.result_code)) {
                        listener.onFailed(new PreRegistrationError(requestResult.result_code, requestResult.description));
                    } else {
                        // The listener is told first, then the register event is logged under the
                        // key family for the entry point.
                        listener.onRegistered();

                        if (EntryPoint.HOME == entryPoint) {
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.Register, eventItem.campaign_name);
                        } else if (EntryPoint.THEME_LIST == entryPoint) {
                            BigData.sendFBLog(FirebaseKey.PreRegistrationTheme.Register, eventItem.campaign_name);
                        } else {
                            BigData.sendFBLog(FirebaseKey.PreRegistration.Register, eventItem.campaign_name);
                        }
                    }
                }

                @Override
                public void onFail(CommonDataError error) {
                    // Keeps the base callback's failure handling, then passes the error code, with
                    // the error type's text as the description.
                    super.onFail(error);
                    listener.onFailed(new PreRegistrationError(error.getErrorCode(), error.getErrorType().toString()));
                }
            });
        } else {
            // Stored in the static field for getReservedListener to return. The item goes to the
            // verification screen as the eventItem extra.
            mReservedListener = listener;

            Intent intent = new Intent(context, PreRegistrationActivity.class);
            intent.putExtra("eventItem", eventItem);
            context.startActivity(intent);
        }
    }

    /**
     * Returns null if no registration is waiting or if isVerified has run since the listener was
     * stored.
     */
    protected static PreRegistrationListener getReservedListener() {
        return mReservedListener;
    }
}
