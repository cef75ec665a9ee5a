/*
 * Drives the user-facing side of an app update: it asks a shared StubHelper for the download URL
 * and the APK, explains why the network is unavailable, and confirms an update before it starts.
 * Results of getDownloadUrl and downloadAPK go to the StubListener supplied at construction, not
 * back to this class. doUpdate shows a confirmation dialog whose Update button calls downloadAPK
 * with the same StubData. Each dialog method creates its own AlertDialog.Builder on first use and
 * keeps it, resetting title, message and buttons on every call, so each call builds and shows a
 * new dialog. The network flag is only stored and returned here.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.stub.StubData;
import com.sec.game.gamecast.common.stub.StubHelper;
import com.sec.game.gamecast.common.stub.StubListener;
import com.sec.game.gamecast.common.utility.NetworkUtil;

public class SettingUpdateManager {
    /**
     * getClass() is resolved at run time, so a subclass logs under its own simple name.
     */
    private String LOG_TAG = getClass().getSimpleName() ;

    private Context mContext ;
    /**
     * Passed to every StubHelper call, so this one listener receives both the download-URL result
     * and the APK download result.
     */
    private StubListener mListener;
    private StubHelper mStubHelper ;

    /**
     * One builder per dialog kind, created lazily and reused; since a Builder keeps earlier
     * settings, each show method sets every field it uses again.
     */
    private AlertDialog.Builder mShowTurnOnMobileDataDialogBuilder ;
    private AlertDialog.Builder mTurnOffAirplaneModeDialogBuilder ;
    private AlertDialog.Builder mUseDataRoamingDialogBuilder ;
    private AlertDialog.Builder mNoNetworkConnectionDialogBuilder ;
    private AlertDialog.Builder mUpdateDialogBuilder = null ;
    private AlertDialog.Builder mNotEnoughStorageDialogBuilder = null ;

    // network
    private boolean isNetworkAvailable = false ;

    public SettingUpdateManager(Context context, StubListener listener, StubHelper stubHelper) {
        mContext = context ;
        mListener = listener ;
        mStubHelper = stubHelper ;
    }

    /**
     * Returns nothing; the URL arrives through mListener.
     */
    public void getDownloadUrl(){
        SLog.i(LOG_TAG, "getDownloadUrl: ");
        mStubHelper.getDownloadUrl(mListener);
    }

    /**
     * stubData must be non-null, because its URI is read for the log before the call; the target
     * path comes from StubHelper itself, not from the caller.
     */
    public void downloadAPK(final StubData stubData){
        Log.i(LOG_TAG, "downloadAPK: "+stubData.getDownloadURI() );
        mStubHelper.downloadAPK(stubData.getDownloadURI(), stubData.getSignature(), mListener, mStubHelper.getApkDownloadPath());
    }

    /**
     * Checks run in priority order and only one dialog is shown: airplane mode wins even when data
     * and roaming would also apply; then mobile data being off; then a roaming area, where roaming
     * enabled gives the roaming-charges prompt and roaming disabled gives the no-connection dialog
     * with roaming text; otherwise the generic no-connection dialog. Example: airplane mode on
     * while roaming shows only the airplane dialog.
     */
    public void checkNetworkFailCase() {
        if(NetworkUtil.isAirplaneModeOn(mContext)) {
            showTurnOffAirplaneModeDialog();
        } else if (!NetworkUtil.isDataEnabled(mContext)) {
            showTurnOnMobileDataDialog();
        } else if (NetworkUtil.isRoamingArea(mContext)) {
            if(NetworkUtil.isRoamingOn(mContext)) {
                showUseDataRoamingDialog();
            } else {
                showNoNetworkConnectionDialog(true);
            }
        } else {
            showNoNetworkConnectionDialog(false) ;
        }
    }

    public void showTurnOnMobileDataDialog() {
        if (mShowTurnOnMobileDataDialogBuilder == null) {
            mShowTurnOnMobileDataDialogBuilder = new AlertDialog.Builder(mContext);
        }
        SLog.d(LOG_TAG, "showTurnOnMobileDataDialog is called!");
        String title = mContext.getString(R.string.DREAM_IDLE_PHEADER_TURN_ON_MOBILE_DATA_Q);
        String msg = mContext.getString(R.string.DREAM_IDLE_POP_CONNECT_TO_A_WI_FI_NETWORK_OR_TURN_ON_MOBILE_DATA);
        mShowTurnOnMobileDataDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.turn_on), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelephonyManager telephonyService =  (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();

    }

    /**
     * The Settings button opens the system airplane-mode screen and Cancel just dismisses the
     * dialog.
     */
    public void showTurnOffAirplaneModeDialog() {
        if (mTurnOffAirplaneModeDialogBuilder == null) {
            mTurnOffAirplaneModeDialogBuilder = new AlertDialog.Builder(mContext);
        }
        SLog.d(LOG_TAG, "showTurnOffAirplaneModeDialog is called!");
        String title = mContext.getString(R.string.DREAM_IDLE_PHEADER_TURN_OFF_AIRPLANE_MODE);
        String msg = mContext.getString(R.string.DREAM_IDLE_POP_YOUR_PHONE_ISNT_CONNECTED_TO_A_WI_FI_NETWORK_TO_USE_A_MOBILE_NETWORK_INSTEAD_TURN_OFF_AIRPLANE_MODE_IN_SETTINGS);
        mTurnOffAirplaneModeDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.MIDS_GH_TBOPT_SETTINGS), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent airplaneIntent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                        // NEW_TASK lets the activity start even when mContext is not an Activity;
                        // SINGLE_TOP keeps a second copy from stacking if that settings screen is
                        // already on top.
                        airplaneIntent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(airplaneIntent);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Reached from checkNetworkFailCase when the device is in a roaming area with roaming enabled;
     * OK dismisses the dialog through cancel().
     */
    public void showUseDataRoamingDialog() {
        if (mUseDataRoamingDialogBuilder == null) {
            mUseDataRoamingDialogBuilder = new AlertDialog.Builder(mContext);
        }
        SLog.d(LOG_TAG, "showUseDataRoamingDialog is called!");
        String title = mContext.getString(R.string.DREAM_IDLE_PHEADER_USE_DATA_ROAMING_Q);
        String msg = mContext.getString(R.string.DREAM_IDLE_POP_USING_MOBILE_DATA_WHILE_ROAMING_MAY_RESULT_IN_ADDITIONAL_CHARGES);
        mUseDataRoamingDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.MIDS_GH_BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelephonyManager telephonyService =  (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        dialog.cancel() ;
                    }
                })
                .setNegativeButton(mContext.getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelephonyManager telephonyService =  (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    }
                })
                .create()
                .show();
    }

    /**
     * isRoaming only picks the message: true, used when roaming is off in a roaming area, suggests
     * Wi-Fi or data roaming; false says no network was found. The single OK button cancels the
     * dialog.
     */
    public void showNoNetworkConnectionDialog(boolean isRoaming) {
        if (mNoNetworkConnectionDialogBuilder == null) {
            mNoNetworkConnectionDialogBuilder = new AlertDialog.Builder(mContext);
        }
        SLog.d(LOG_TAG, "showNoNetworkConnectionDialog is called!: isRoaming - " + isRoaming);
        String title = mContext.getString(R.string.DREAM_IDLE_PHEADER_NO_NETWORK_CONNECTION);
        String msg = (isRoaming) ? mContext.getString(R.string.DREAM_IDLE_POP_CONNECT_TO_A_WI_FI_NETWORK_OR_TURN_ON_DATA_ROAMING) :
                mContext.getString(R.string.DREAM_IDLE_POP_COULDNT_FIND_ANY_AVAILABLE_NETWORKS);
        mNoNetworkConnectionDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.MIDS_GH_BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel() ;
                    }
                })
                .create()
                .show();
    }

    /**
     * The only button, labelled OK, is registered as the negative button; clicking any AlertDialog
     * button dismisses the dialog, so no action is needed in its listener.
     */
    public void showNotEnoughStorageDialog() {
        if (mNotEnoughStorageDialogBuilder == null) {
            mNotEnoughStorageDialogBuilder = new AlertDialog.Builder(mContext);
        }
        SLog.d(LOG_TAG, "showNotEnoughStorageDialog is called!");
        String title = mContext.getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS);
        String msg = mContext.getString(R.string.DREAM_IDLE_POP_THERE_ISNT_ENOUGH_SPACE_IN_YOUR_PHONES_INTERNAL_STORAGE_DELETE_SOME_FILES_OR_UNINSTALL_UNUSED_APPS_THEN_TRY_UPDATING_MSG);
        mNotEnoughStorageDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setNegativeButton(mContext.getString(R.string.MIDS_GH_BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * stubData must be non-null, since its sizes are logged first. Because the positive listener
     * is set again on each call, the reused builder always downloads the StubData passed most
     * recently, and Later only dismisses.
     */
    public void doUpdate(final StubData stubData) {
        Log.d(LOG_TAG, "doUpdate: "+stubData.getContentSize()+", "+stubData.getDeltaContentSize());
        if(mUpdateDialogBuilder==null) {
            mUpdateDialogBuilder = new AlertDialog.Builder(mContext);
        }

        // The update header is a format string filled with the abbreviated app name.
        String title = String.format(mContext.getString(R.string.MIDS_GH_HEADER_UPDATE_PS),
                mContext.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
        String msg = mContext.getString(R.string.DREAM_DEX_POP_THE_APP_WILL_CLOSE_WHEN_YOU_UPDATE_IT_SAVE_ANY_UNSAVED_DATA_BEFORE_UPDATING);

        mUpdateDialogBuilder.setTitle(title);
        mUpdateDialogBuilder.setMessage(msg);
        mUpdateDialogBuilder.setPositiveButton(mContext.getString(R.string.MIDS_GH_BUTTON_UPDATE_ABB4),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(LOG_TAG, "doUpdate Now calling downloadAPK");
                    downloadAPK(stubData);

                }
            });
        mUpdateDialogBuilder.setNegativeButton(mContext.getString(R.string.MIDS_GH_BUTTON_LATER_ABB),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
         // A new AlertDialog is created from the builder on every call, so repeated calls stack
         // separate dialogs.
         AlertDialog mUpdateDialog = mUpdateDialogBuilder.create();
            mUpdateDialog.show();
    }

    // network
    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    /**
     * Only stores the value; nothing in this class acts on it.
     */
    public void setNetworkAvailable(boolean networkAvailable) {
        this.isNetworkAvailable = networkAvailable;
    }

}
