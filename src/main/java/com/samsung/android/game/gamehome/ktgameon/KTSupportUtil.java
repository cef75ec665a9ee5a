/*
 * Drives a promotion opt-in dialog and its end-of-service notices: it decides whether each dialog
 * should appear, shows it, and records the user's answer and dismissals in settings and
 * preferences. The agreement value read through SettingData is the shared state: the promotion
 * dialog moves it from never-shown to shown or agreed, and the end notice resets it to
 * never-shown. Notice timing comes from comparing today's yyyyMMdd stamp with a fixed expiry stamp
 * and mapping the difference to a case number. The need and check methods make the decision, and
 * the open methods display and record without rechecking those conditions.
 */
package com.samsung.android.game.gamehome.ktgameon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KTSupportUtil {

    private static final String EVENT_URL = "http://promo.example/playgamewidget/index.asp";
    /**
     * Lets the caller react after the promotion dialog's buttons: onPositive runs after OK has
     * stored agreement, and onNegative runs after cancel.
     */
    public interface ButtonCallback {
        public void onPositive();
        public void onNegative();
    }

    /**
     * Expiry stamp in yyyyMMdd form; calcDiffPreEOS parses and compares it as a number, and
     * getKtEventExpireDate splits it into year, month and day.
     */
    private static final String KT_EVENT_EXPIRE_DATE = "20181231";

    private static final String KEY_KT_EOS_NOTICE_SHOWN = "key_kt_eos_notice_shown";
    /**
     * Holds the yyyyMMdd stamp of the day the pre-end notice was last dismissed; its case number
     * gates the next pre-end notice.
     */
    private static final String KEY_KT_PRE_EOS_NOTICE_SHOWN_DATE = "key_kt_pre_eos_notice_shwon_date";

    /**
     * Prefix only; the current yyyyMMdd stamp is appended so that each day gets its own cancel
     * counter.
     */
    private static final String KEY_CANCEL_DAY_COUNT_KT_PROMOTION_DIALOG = "key_cancel_day_count_kt_promotion_dialog";
    private static final String KEY_CANCEL_TOTAL_COUNT_KT_PROMOTION_DIALOG = "key_cancel_total_count_kt_promotion_dialog";

    /**
     * Dismissal counters must stay below these limits for the promotion dialog to be offered; once
     * the total reaches its limit, the bubble is offered instead.
     */
    private static final int KEY_CANCEL_PROMOTION_DIALOG_DAY_MAX_COUNT = 2;
    private static final int KEY_CANCEL_PROMOTION_DIALOG_TOTAL_MAX_COUNT = 6;

    /**
     * Agreement states stored through SettingData; only 0 and 1 count as an existing answer in
     * isExistUserAgreed, so 2 means the dialog was dismissed without agreeing.
     */
    public static final int AGREED_AND_USING = 1;
    public static final int NOT_AGREED_BUT_USING = 0;
    public static final int NEVER_SHOWN = -1;
    public static final int SHOWN_BUT_NEVER_AGREED = 2;

    private static boolean DEBUG_KT = false;

    private static int getKTAgreedVal(Context context) {
        return SettingData.getKtPlayGameAgreed(context);
    }

    public static boolean isExistUserAgreed(Context context) {
        // Reads the setting twice; true for 0 or 1, and false for -1, 2 or any other value.
        return getKTAgreedVal(context) == 0 || getKTAgreedVal(context) == 1;
    }

    public static boolean needToShowKTEventDialog(Context context) {
        LogUtil.i("isSupportKtOn : " + KTFeature.isSupportKtOn(context) +
                ", isExistUserAgreed : " + isExistUserAgreed(context) +
                ", canShowKtPromotionDialog : " + canShowKtPromotionDialog(context));
        // All three conditions must hold: dismissal limits not reached, no stored answer, and the
        // feature supported. The debug flag overrides all of them.
        boolean needToShow = canShowKtPromotionDialog(context) && !isExistUserAgreed(context) && KTFeature.isSupportKtOn(context);
        return DEBUG_KT || needToShow;
    }

    public static void openKTPromotionDialog(Context context, ButtonCallback buttonCallback) {

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.view_customdialog_ktplaygame, null);

        // The dialog is shown before the views inside the inflated layout are filled in, so the
        // text and listeners below are set on an already visible layout.
        AlertDialog builder = new AlertDialog.Builder(
                context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Runs on every dismissal, including after OK or cancel. The first
                        // dismissal turns never-shown into shown-but-never-agreed, and any
                        // dismissal that leaves no agreement counts one cancel toward the day and
                        // total limits.
                        if (getKTAgreedVal(context) == NEVER_SHOWN) {
                            SettingData.setKtPlayGameAgreed(context, SHOWN_BUT_NEVER_AGREED);
                        }
                        if (!isExistUserAgreed(context)) {
                            setShowKtPromotionDialogCancelConditon(context);
                        }
                    }
                }).show();


        String highlightStr = context.getString(R.string.kt_event_dialog_desc_highlight);
        String descStr = context.getString(R.string.kt_event_dialog_desc);

        // Colours only the first occurrence of the highlight text within the description.
        int start = descStr.indexOf(highlightStr);
        int end = start + highlightStr.length();

        SpannableString sp = new SpannableString(descStr);
        sp.setSpan(new ForegroundColorSpan(context.getColor(R.color.kt_event_default)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView descTV = (TextView)layout.findViewById(R.id.kt_event_desc_text);
        descTV.setText(sp, TextView.BufferType.SPANNABLE);

        TextView detailTV = (TextView)layout.findViewById(R.id.kt_event_detail_text);
        // The detail text is underlined, and tapping it logs the tap and opens the event page
        // through a view intent.
        enableUnderLineTo(detailTV);
        detailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigData.sendFBLog(FirebaseKey.KTPlayGameNotice.ViewDetail);
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(EVENT_URL);
                i.setData(u);
                context.startActivity(i);
            }
        });

        Button okBtn = (Button)layout.findViewById(R.id.kt_event_ok_btn);
        Button cancelBtn = (Button)layout.findViewById(R.id.kt_event_cancel_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigData.sendFBLog(FirebaseKey.KTPlayGameNotice.OK);
                // Agreement is stored before dismiss, so the dismiss listener finds value 1 and
                // counts no cancel; game tools are notified before the caller's callback runs.
                SettingData.setKtPlayGameAgreed(context, AGREED_AND_USING);
                sendAgreedIntentToGameTools(context);
                builder.dismiss();
                buttonCallback.onPositive();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigData.sendFBLog(FirebaseKey.KTPlayGameNotice.Cancel);
                // Cancel stores nothing itself; the dismiss listener records the cancel count and
                // the never-agreed state.
                builder.dismiss();
                buttonCallback.onNegative();
            }
        });

    }

    /**
     * Replaces the view's text with a copy underlined across its whole length; only the plain
     * string is copied, so any earlier spans are dropped.
     */
    private static void enableUnderLineTo(TextView textView) {

        String curText = textView.getText().toString();

        SpannableString underlinedText = new SpannableString(curText);
        underlinedText.setSpan(new UnderlineSpan(), 0, underlinedText.length(), 0);

        textView.setText(underlinedText);
    }

    /**
     * Starts a service in the game tools package with a fixed request and parameter pair reporting
     * that agreement came from the launcher; there is no result or callback.
     */
    public static void sendAgreedIntentToGameTools(Context context) {
        Intent intent = new Intent ();
        final String szAction = "com.samsung.android.game.gametools.PARCEL_INTENTSERVICE";
        intent.setAction(szAction);
        intent.setPackage("com.samsung.android.game.gametools");
        intent.putExtra("request", "kt_play_game");
        intent.putExtra("parameter", "kt_game_agreed_from_launcher");
        context.startService(intent);
    }

    /**
     * preEosCase is not read; the message is built from today's difference, the feature label and
     * the formatted expiry. Dismissing the dialog by any route stores today's stamp, which
     * checkCaseToShowKTPreEOSNotice later compares against.
     */
    public static void openKTPreEOSNoticeDialog(final Context context, int preEosCase) {

        Date currentDate = new Date(System.currentTimeMillis());
        String description = String.format(context.getString(
                R.string.DREAM_GHUB_BODY_THERE_ARE_P1SD_DAYS_LEFT_TO_USE_P2SS_FREE_DATA_SERVICE_N_NAFTER_P3SS_DATA_CHARGES_WILL_BE_APPLIED_WHEN_PLAYING_SUPPORTED_GAMES_KOR_KT),
                calcDiffPreEOS(currentDate),
                context.getString(R.string.kt_main_menu_kt_on),
                getKtEventExpireDate());
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(context.getString(R.string.DREAM_GHUB_HEADER_SERVICE_ENDING_SOON_KOR_KT))
                .setMessage(description)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                LogUtil.d("ABC, openKTPreEOSNoticeDialog, okay, onClick");

                            }
                        })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LogUtil.d("ABC, openKTPreEOSNoticeDialog, okay, onDismiss");
                        PreferenceUtil.putString(context, KEY_KT_PRE_EOS_NOTICE_SHOWN_DATE, getCurrentDate());
                    }
                })
                .show();

    }

    /**
     * Dismissal marks the notice as shown, so needToShowKTEosNotice turns false, and resets
     * agreement to never-shown (-1), so isExistUserAgreed is false again.
     */
    public static void openKTEOSNoticeDialog(final Context context) {

        String description = String.format(context.getString(
                R.string.DREAM_GHUB_BODY_THE_PS_FREE_DATA_SERVICE_HAS_ENDED_N_NDATA_CHARGES_WILL_NOW_BE_APPLIED_WHEN_PLAYING_SUPPORTED_GAMES_KOR_KT),
                context.getString(R.string.kt_main_menu_kt_on));
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(context.getString(R.string.DREAM_GHUB_HEADER_END_OF_SERVICE_NOTICE_KOR_KT))
                .setMessage(description)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                LogUtil.d("ABC, openKTEOSNoticeDialog, okay, onClick");

                            }
                        })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LogUtil.d("ABC, openKTEOSNoticeDialog, okay, onDismiss");
                        PreferenceUtil.putBoolean(context, KEY_KT_EOS_NOTICE_SHOWN, true);
                        SettingData.setKtPlayGameAgreed(context, -1);
                    }
                })
                .show();

    }

    /**
     * Returns the current case only when it is greater than the case of the last stored pre-end
     * dismissal, else -1. Example: if the notice was last dismissed in case 2 and today is also
     * case 2, the result is -1; the day before expiry is case 3, which is returned. With no stored
     * date the last case is -1, so any case from 0 up is returned.
     */
    public static int checkCaseToShowKTPreEOSNotice(final Context context) {
        int checkCurCase = checkCurrentDateCase();
        LogUtil.d("ABC, checkCurCase : " + checkCurCase + ", lastShownCasePreEOS(context) : " + lastShownCasePreEOS(context));
        return (checkCurCase > lastShownCasePreEOS(context)) ? checkCurCase : -1;
    }

    public static boolean needToShowKTEosNotice(final Context context) {
        boolean isAlreadyExistShownEOS = PreferenceUtil.getBoolean(context, KEY_KT_EOS_NOTICE_SHOWN);
        int checkCurCase = checkCurrentDateCase();

        LogUtil.d("ABC, isAlreadyExistShownEOS : " + isAlreadyExistShownEOS + ", checkCurCase : " + checkCurCase);

        // Case 5 means the expiry stamp is already behind today.
        return !isAlreadyExistShownEOS && checkCurCase == 5;
    }

    public static int checkCurrentDateCase() {

        Date currentDate = new Date(System.currentTimeMillis());
        Long diff = calcDiffPreEOS(currentDate);
        int retVal = checkEOSNoticeCase(diff);

        return retVal;
    }


    // case 0 : ~ -31 days , no behavior
    // case 1 : -30~ -16 days, no behavior
    // case 2 : -15~ -2 days, pre eos notice
    // case 3 : -1 days, pre eos notice
    // case 4 : 0 "D" day, pre eos notice
    // case 5 : +1~ days, eos notice
    private static int checkEOSNoticeCase(Long inputDiff) {

        // inputDiff is expiry minus today, so a negative value means expiry has passed. Example:
        // 15 gives case 2, 16 gives case 1, and 31 or more gives 0.
        return inputDiff < 0 ? 5 :
                inputDiff == 0 ? 4 :
                        inputDiff == 1 ? 3 :
                                inputDiff >= 2 && inputDiff <= 15 ? 2 :
                                        inputDiff >= 16 && inputDiff <= 30 ? 1 : 0;

    }

    /**
     * Both dates are formatted to yyyyMMdd, read as numbers and subtracted. For example, an expiry
     * stamp ending in 31 and a today stamp ending in 28 in the same month give 3. Returns null if
     * the expiry stamp cannot be parsed.
     */
    private static Long calcDiffPreEOS(Date currentDate) {
        try {
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date expDate = formatter.parse(KT_EVENT_EXPIRE_DATE);

            Long currentDateLong = Long.parseLong(formatter.format(currentDate));
            Long expDateLong = Long.parseLong(formatter.format(expDate));

            return expDateLong - currentDateLong;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the stored dismissal stamp to its case with the same mapping used for today;
     * returns -1 when no stamp is stored or it fails to parse.
     */
    private static int lastShownCasePreEOS(Context context) {

        try {
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String lastPreEOSShownDate = PreferenceUtil.getString(context, KEY_KT_PRE_EOS_NOTICE_SHOWN_DATE);
            if (lastPreEOSShownDate != null) {
                Date lastDate = formatter.parse(lastPreEOSShownDate);
                return checkEOSNoticeCase(calcDiffPreEOS(lastDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean canShowKtPromotionDialog(Context context) {
        // The day key is rebuilt from today's stamp, so earlier days' counts no longer apply.
        String KEY_COUNT_DAY_DIALOG_CANCEL = KEY_CANCEL_DAY_COUNT_KT_PROMOTION_DIALOG + getCurrentDate();

        // Example: after two dismissals today the day count is 2, which is not below 2, so this is
        // false until the next day; after six in total it stays false.
        return PreferenceUtil.getInt(context, KEY_CANCEL_TOTAL_COUNT_KT_PROMOTION_DIALOG, 0) < KEY_CANCEL_PROMOTION_DIALOG_TOTAL_MAX_COUNT &&
                PreferenceUtil.getInt(context, KEY_COUNT_DAY_DIALOG_CANCEL, 0) < KEY_CANCEL_PROMOTION_DIALOG_DAY_MAX_COUNT;
    }

    /**
     * Increments both counters by one; the promotion dialog's dismiss listener calls this whenever
     * no agreement is stored.
     */
    public static void setShowKtPromotionDialogCancelConditon(Context context) {
        int totalCount = PreferenceUtil.getInt(context, KEY_CANCEL_TOTAL_COUNT_KT_PROMOTION_DIALOG, 0);
        PreferenceUtil.putInt(context, KEY_CANCEL_TOTAL_COUNT_KT_PROMOTION_DIALOG, (totalCount+1));

        String KEY_COUNT_DAY_DIALOG_CANCEL = KEY_CANCEL_DAY_COUNT_KT_PROMOTION_DIALOG + getCurrentDate();
        int dayCount = PreferenceUtil.getInt(context, KEY_COUNT_DAY_DIALOG_CANCEL, 0);
        PreferenceUtil.putInt(context, KEY_COUNT_DAY_DIALOG_CANCEL, (dayCount+1));
    }

    /**
     * Starts holding at the point where the total-count part of canShowKtPromotionDialog stops
     * holding; the day count plays no part here.
     */
    public static boolean canShowKtPromotionBubble(Context context) {
        return PreferenceUtil.getInt(context, KEY_CANCEL_TOTAL_COUNT_KT_PROMOTION_DIALOG, 0) >= KEY_CANCEL_PROMOTION_DIALOG_TOTAL_MAX_COUNT;
    }

    private static String getCurrentDate() {
        // This stamp is used both in the per-day preference keys and as the stored pre-end
        // dismissal date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentDate = simpleDateFormat.format(System.currentTimeMillis());
        return currentDate;
    }

    private static String getKtEventExpireDate() {
        String orig = KT_EVENT_EXPIRE_DATE;
        // Splits the eight-digit stamp into a four-digit year, two-digit month and two-digit day,
        // each followed by a suffix, for the pre-end notice message.
        String retStr = orig.substring(0, 4)+"년 "+orig.substring(4, 6)+"월 "+orig.substring(6, 8)+"일";
        return retStr;
    }


}
