/*
 * Shows the first guide screen: an image chosen by whether the device has a soft navigation bar,
 * and a Next button. Next is guarded by the static isNextButtonClicked flag, which onResume
 * resets. It logs the tap, then either shows a network dialog (when offline and not told to skip)
 * or starts DreamTNCActivity. The dialog's OK saves the skip choice in "pref_allow_network"
 * preferences and continues, while Cancel closes the affinity.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.NetworkUtil;

public class EnableGuideActivity extends GameHomeBaseActivity implements View.OnClickListener {
    private Button mNext;
    private boolean isEnabledShowBtnBg = false;
    /**
     * Static fields are shared by all instances. enableGuideActivity points to the most recently
     * created instance until that instance is destroyed.
     */
    public static Activity enableGuideActivity;
    /**
     * This flag lets the first tap through and ignores the rest until onResume clears it again.
     */
    public static boolean isNextButtonClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_guide);

        // The static reference is set before initialize runs.
        enableGuideActivity = EnableGuideActivity.this;
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BigData.sendSALog("006");
        // Coming back to this screen, for example with Back from DreamTNCActivity, re-arms Next.
        isNextButtonClicked = false;
    }

    private void initialize() {
        int Status = Settings.System.getInt(getContentResolver(), "show_button_background", 0);
        if (Status == 0) {
            isEnabledShowBtnBg = false;
        } else {
            isEnabledShowBtnBg = true;
        }

        final ImageView image_eg = (ImageView) findViewById(R.id.imageView_eg);

        // intro_rsc_1 is used when there is a soft navigation bar, otherwise intro_rsc_2.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {

            image_eg.setImageDrawable(getResources().getDrawable(R.drawable.intro_rsc_1));
        } else {
            image_eg.setImageDrawable(getResources().getDrawable(R.drawable.intro_rsc_2));
        }
        setNextButton();
    }

    public void setNextButton() {
        mNext = (Button) findViewById(R.id.button_eg_next);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mNext);

        if (isEnabledShowBtnBg) {
            mNext.setBackgroundResource(R.drawable.action_button_backgound);
        }
        // Unlike Next on DreamTNCActivity, this button never depends on any checkbox.
        mNext.setEnabled(true);
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if((v.getId() == R.id.button_eg_next) && (isNextButtonClicked == false)){
            isNextButtonClicked = true;
            BigData.sendSALog("006", "0012");

            if(isNetworkPopUpEnabled()) {
                useNetworkConnections();
            } else {
                goToTNCActivityAndFinish();
            }
        }
    }

    private void goToTNCActivityAndFinish() {
        Intent miniGameIntent = new Intent(this, DreamTNCActivity.class);
        startActivity(miniGameIntent);
    }

    // The network prompt is shown only when offline and the user has not chosen to skip it
    private boolean isNetworkPopUpEnabled() {
        SharedPreferences sp;
        String sk = "";
        boolean isNetworkConnected = true;

        // Only TYPE_NOT_CONNECTED counts as offline. Every other status counts as connected.
        if (NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            isNetworkConnected = false;
        } else {
            isNetworkConnected = true;
        }

        sp = getSharedPreferences("pref_allow_network", MODE_PRIVATE);
        // The default is an empty string when nothing has been saved yet. Only the exact value
        // "pref_allow_network_true" suppresses the prompt.
        sk = sp.getString("pref_skip_message", "");

        if ((!isNetworkConnected) && (!sk.equals("pref_allow_network_true"))) {
            return true;
        } else {
            return false;
        }
    }

    private void useNetworkConnections() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.IDS_IDLE_HEADER_USE_NETWORK_CONNECTIONS);
        alertDialog.setMessage(String.format(
                getResources().getString(R.string.IDS_IDLE_POP_PS_NEEDS_TO_USE_NETWORK_CONNECTIONS_TO_WORK_NORMALLY_ALLOW_Q),
                getResources().getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER)));

        // The view is inflated with no parent because the dialog hosts it through setView.
        final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.network_checkbox, null);
        final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.network_check_box);
        checkBox.setText(String.format(getResources().getString(R.string.DREAM_IDLE_OPT_DONT_ASK_AGAIN_AFTER_TAPPING_PS_CHN), getResources().getString(R.string.MIDS_GH_BUTTON_OK)));

        alertDialog.setView(checkBoxView);
        // The button labels are uppercased using the default locale.
        alertDialog.setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                });

        alertDialog.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_OK).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An unchecked box saves "pref_allow_network_false", so the prompt appears
                        // again the next time the device is offline.
                        String sk = "pref_allow_network_false";
                        if (checkBox.isChecked()) {
                            sk = "pref_allow_network_true";
                        }
                        SharedPreferences sp = getSharedPreferences("pref_allow_network", MODE_PRIVATE);
                        SharedPreferences.Editor spEditor = sp.edit();
                        spEditor.putString("pref_skip_message", sk);
                        // commit writes synchronously, so the saved choice is in place before the
                        // next screen starts.
                        spEditor.commit();
                        goToTNCActivityAndFinish();
                    }
                });
        // show() on the builder creates and shows its own dialog, so the setCancelable(false) that
        // follows still applies to the dialog the user sees.
        alertDialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points to this instance. An older instance
        // being destroyed therefore does not clear a newer one.
        if (enableGuideActivity == this) {
            enableGuideActivity = null;
        }
        super.onDestroy();
    }
}
