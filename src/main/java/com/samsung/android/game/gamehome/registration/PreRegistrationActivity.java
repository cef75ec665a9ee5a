/*
 * Drives phone-number verification for a pre-registration request. onCreate checks for a SIM card,
 * then either starts TosActivity for a result under request code 2135 or goes on if agreement is
 * already stored. The phone-number dialog asks the server for a code; depending on the result code
 * it either marks verification done or opens a code-entry dialog with a countdown, whose entry
 * verifyCode checks. Success paths store the verified flag and, if PreRegistrationManager holds a
 * reserved listener, re-issue the pre-registration with it; failures and refusals report to that
 * listener, and most branches end by finishing the activity. The timer Handler and Runnable are
 * shared fields created per code dialog and cleared in onDestroy.
 */
package com.samsung.android.game.gamehome.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.requesttoken.response.RequestTokenResult;
import com.samsung.android.game.gamehome.common.network.model.verifytoken.response.VerifyTokenResult;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PreRegistrationActivity extends BaseActivity
{
    /**
     * Posts timerRunnable on the main thread; both fields are set by showVerificationDialog and
     * cleared in onDestroy.
     */
    private Handler timerHandler;
    private Runnable timerRunnable;

    private View progressBar;

    /**
     * Set by showPhoneNumberDialog from TelephonyUtil; the dialog shows a regrouped copy of it.
     */
    private String phoneNumber;

    /**
     * Milliseconds left before the entered code expires; set to 4 or 5 minutes when the code
     * dialog opens and lowered by 1000 on each timer tick.
     */
    long remainingTime;
    /**
     * Read from the "eventItem" intent extra in onCreate and passed to
     * PreRegistrationManager.requestPreRegistration after a successful verification.
     */
    private PreRegistrationEventItem eventItem;

    private void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress()
    {
        progressBar.setVisibility(View.GONE);
    }

    private void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the typed code to the server while the dialog swaps its input field for the spinner.
     * Result code "212" restores the input and shows an incorrect-code toast, so the user can
     * retry in the same dialog; any other result code counts as success. A failed request reports
     * the error to the reserved listener and finishes.
     */
    private void verifyCode(String code, final View progress, final View inputView)
    {
        hideKeyboard(inputView);
        progress.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.INVISIBLE);
        CommonDataInterface.verifyTokenForPreRegistration(this, code, new CommonDataCallback<VerifyTokenResult>()
        {
            @Override
            public void onSuccess(VerifyTokenResult data)
            {
                LogUtil.i(data.result_code + " " + data.description);
                if ("212".equals(data.result_code))
                {
                    progress.setVisibility(View.GONE);
                    inputView.setVisibility(View.VISIBLE);
                    Toast.makeText(PreRegistrationActivity.this, R.string.DREAM_GH_TPOP_INCORRECT_VERIFICATION_CODE_ENTERED, Toast.LENGTH_LONG).show();
                }
                else
                {
                    SettingData.setPhoneVerificationDone(PreRegistrationActivity.this, true);
                    Toast.makeText(PreRegistrationActivity.this, R.string.DREAM_GH_TPOP_VERIFICATION_COMPLETE, Toast.LENGTH_LONG).show();

                    // Re-issues the pending pre-registration with the same event item and reserved
                    // listener, entering from HOME, once the number is verified.
                    if (PreRegistrationManager.getReservedListener() != null)
                    {
                        PreRegistrationManager.requestPreRegistration(PreRegistrationActivity.this, eventItem, PreRegistrationManager.getReservedListener(), PreRegistrationManager.EntryPoint.HOME);
                    }
                    finish();
                }
            }

            @Override
            public void onFail(CommonDataError error)
            {
                super.onFail(error);
                if(PreRegistrationManager.getReservedListener()!= null) {
                    PreRegistrationManager.getReservedListener().onFailed(new PreRegistrationError(error.getErrorCode(), error.getErrorType().toString()));
                }
                finish();
            }
        });
    }

    /**
     * Asks the server to send a code, with the page spinner shown until the reply. Result "216" is
     * treated like a completed verification and skips the code dialog; any other result opens the
     * code dialog, passing true for "214" so it uses the shorter expiry and the already-sent
     * message. A failed request shows a toast, reports to the reserved listener and finishes.
     */
    private void requestVerificationCode()
    {
        showProgress();
        CommonDataInterface.requestTokenForPreRegistration(this, true, new CommonDataCallback<RequestTokenResult>()
        {
            @Override
            public void onSuccess(RequestTokenResult data)
            {
                hideProgress();
                if ("216".equals(data.result_code))
                {
                    SettingData.setPhoneVerificationDone(PreRegistrationActivity.this, true);
                    Toast.makeText(PreRegistrationActivity.this, R.string.DREAM_GH_TPOP_VERIFICATION_COMPLETE, Toast.LENGTH_LONG).show();

                    if (PreRegistrationManager.getReservedListener() != null)
                    {
                        PreRegistrationManager.requestPreRegistration(PreRegistrationActivity.this, eventItem, PreRegistrationManager.getReservedListener(), PreRegistrationManager.EntryPoint.HOME);
                    }
                    finish();
                }

                else
                {
                    showVerificationDialog("214".equals(data.result_code));
                }
            }

            @Override
            public void onFail(CommonDataError error)
            {
                super.onFail(error);
                hideProgress();
                LogUtil.e(error.getErrorCode());
                Toast.makeText(PreRegistrationActivity.this, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT).show();
                if(PreRegistrationManager.getReservedListener()!= null) {
                    PreRegistrationManager.getReservedListener().onFailed(new PreRegistrationError(error.getErrorCode(), error.getErrorType().toString()));
                }
                finish();
            }
        });
    }

    /**
     * Shows the device's number split into the first three characters, the middle part and the
     * last four, then offers to request a code. Example: "01000001111" becomes "0100000 - 1111"
     * and then "010 - 0000 - 1111". A number of at least 4 characters yields a string of at least
     * 7 characters after the first split, so substring(0, 3) always has enough input.
     */
    private void showPhoneNumberDialog()
    {
        // With no number or fewer than 4 characters, this shows a message and finishes without
        // showing any dialog.
        phoneNumber = TelephonyUtil.getPhoneNumber(this);
        if (phoneNumber == null || phoneNumber.length() < 4)
        {
            Toast.makeText(this, R.string.DREAM_GH_TPOP_CANT_AUTHENTICATE_THIS_PHONE_NUMBER, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String number = phoneNumber.substring(0, phoneNumber.length() - 4);
        number += " - ";
        number += phoneNumber.substring(phoneNumber.length() - 4);
        number = number.substring(0, 3) + " - " + number.substring(3);

        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_phone_number, null);
        TextView phoneNumerTextView = dialogView.findViewById(R.id.dialog_phone_number);
        phoneNumerTextView.setText(number);

        // setCancelable(false) keeps the dialog open on back or outside taps, so the user must
        // pick a button: cancel reports "refuseSms" and finishes, the other button requests a
        // code.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Main_DeviceDefault))
                .setMessage(R.string.DREAM_GH_BODY_VERIFY_YOUR_PHONE_NUMBER_FIRST)
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        if (PreRegistrationManager.getReservedListener() != null)
                        {
                            PreRegistrationManager.getReservedListener().onFailed(new PreRegistrationError("refuseSms", null));
                        }
                        finish();
                    }
                })
                .setPositiveButton(R.string.DREAM_GH_BUTTON_REQUEST_VERIFICATION_CODE_25, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        requestVerificationCode();
                    }
                }).show();
    }

    /**
     * Builds the code-entry dialog and starts a per-second countdown. alreadySent selects a
     * 4-minute expiry with the already-sent message, otherwise 5 minutes with the enter-code
     * message. The verify button stays disabled until the trimmed entry has at least 4 characters.
     */
    private void showVerificationDialog(boolean alreadySent)
    {
        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_verification, null);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_verification_time);
        EditText inputView = dialogView.findViewById(R.id.dialog_verification);
        final View progress = dialogView.findViewById(R.id.dialog_progress);

        CharSequence message;
        if (alreadySent)
        {
            remainingTime = 4 * 1000 * 60;
            message = getString(R.string.DREAM_GH_BODY_A_VERIFICATION_CODE_HAS_BEEN_SENT_ALREADY_CHECK_YOUR_MESSAGES_OR_REQUEST_A_NEW_ONE_IN_1_MINUTE);
        }
        else
        {
            remainingTime = 5 * 1000 * 60;
            message = getString(R.string.DREAM_GH_BODY_ENTER_THE_VERIFICATION_CODE_IN_THE_BOX_BELOW);
        }
        
        // remainingTime is formatted as if it were an instant after the epoch, so UTC keeps the
        // local offset out of the minutes: 240000 ms prints "04:00".
        final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        timerHandler = new Handler();

        // Counts the code expiry down once per second
        timerRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The text is set before the decrement, so from 240000 the ticks show 04:00 down
                // to 00:01; the tick that shows 00:01 drops the value to 0 and finishes the
                // activity at once, about 239 seconds after the first tick, and 00:00 is never
                // shown.
                dialogMessage.setText(getString(R.string.DREAM_GH_BODY_CODE_EXPIRES_IN_PS, format.format(remainingTime)));
                remainingTime -= 1000;
                if (remainingTime > 0)
                {
                    timerHandler.postDelayed(timerRunnable, 1000);
                }
                else
                {
                    Toast.makeText(PreRegistrationActivity.this, R.string.DREAM_GH_TPOP_VERIFICATION_CODE_EXPIRED_REQUEST_ANOTHER_ONE, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Main_DeviceDefault));
        builder.setMessage(message)
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        if (PreRegistrationManager.getReservedListener() != null)
                        {
                            PreRegistrationManager.getReservedListener().onFailed(new PreRegistrationError("refuseSms", null));
                        }
                        finish();
                    }
                })
                .setPositiveButton(R.string.DREAM_GH_BUTTON_VERIFY_CODE_25, null);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // getButton only returns the button once the dialog is shown, so it is disabled and wired
        // after show(). Its listener is set on the View rather than through the builder because
        // the builder's button listener dismisses the dialog, which would close it before a
        // wrong-code retry.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                verifyCode(inputView.getText().toString(), progress, inputView);
            }
        });
        inputView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                String code = editable.toString().trim();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(code.length() >= 4);
            }
        });
        // The first tick runs with no delay so the remaining time appears as soon as the dialog
        // opens.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    /**
     * Handles the TosActivity result under request code 2135: RESULT_OK stores the agreement and
     * continues; any other result, including a back press there, reports "refusePpAgree" and
     * finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2135)
        {
            if (resultCode == RESULT_OK)
            {
                SettingData.setPreRegistrationAgreed(this, true);
                proceedAfterAgreement();
            }
            else
            {
                if (PreRegistrationManager.getReservedListener() != null)
                {
                    PreRegistrationManager.getReservedListener().onFailed(new PreRegistrationError("refusePpAgree", null));
                }
                finish();
            }
        }
    }

    /**
     * Without a SIM card the activity shows a toast and finishes at once. Otherwise agreement
     * comes first: unless SettingData already holds it, TosActivity must return RESULT_OK before
     * the flow continues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_registration);
        progressBar = findViewById(R.id.progress_bar);
        eventItem = (PreRegistrationEventItem) getIntent().getSerializableExtra("eventItem");
        if (!TelephonyUtil.hasSimCard(this))
        {
            Toast.makeText(this, R.string.DREAM_GH_TPOP_CANT_AUTHENTICATE_THIS_PHONE_NUMBER, Toast.LENGTH_LONG).show();
            finish();
        }
        else
        {
            if (!SettingData.getPreRegistrationAgreed(this))
            {
                startActivityForResult(new Intent(this, TosActivity.class), 2135);
            }
            else
            {
                proceedAfterAgreement();
            }
        }
    }

    private void proceedAfterAgreement()
    {
    }

    /**
     * Request code 7 shows the phone dialog only if the first result is granted (0 is
     * PackageManager.PERMISSION_GRANTED) and finishes otherwise, including on an empty result
     * array; request code 8 shows the dialog whatever the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7)
        {
            if (grantResults.length > 0 && grantResults[0] == 0)
            {
                showPhoneNumberDialog();
            }
            else
            {
                finish();
            }
        }
        else if (requestCode == 8)
        {
            showPhoneNumberDialog();
        }
    }

    /**
     * Removing pending callbacks stops a queued tick from updating the dialog or calling finish
     * after destruction; the null check covers the case where no code dialog was opened.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (timerHandler != null)
        {
            timerHandler.removeCallbacks(timerRunnable);
            timerRunnable = null;
            timerHandler = null;
        }
    }
}
