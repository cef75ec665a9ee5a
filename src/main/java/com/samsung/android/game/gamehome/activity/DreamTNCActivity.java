/*
 * Runs the terms screen, which has three checkable rows: row 0 is an "agree to all" master, row 1
 * is the required agreement and row 2 is optional marketing. A row click changes the model items,
 * keeps the master in step with the other two, redraws the list and calls setButton, which enables
 * Next only while row 1 is checked. Next waits 300 ms, saves the read condition and the marketing
 * choice, logs it, and replaces the task with MainActivity. Each link opens
 * DreamTNCDetailsActivity after 300 ms, and Disagree closes the task. Each tappable control has
 * its own flag that ignores repeat taps until 100 ms after its action runs.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import java.util.ArrayList;
import java.util.List;

public class DreamTNCActivity extends GameHomeBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String TAG = DreamTNCActivity.class.getSimpleName();
    private Button mNext;
    private Button mDisagree;
    private TextView mRuntimePermission;
    private TextView mTermsOfService;
    private TextView mPrivacyNotice;
    private ListView mListView;
    private RadioAdapter mRadioAdapter;
    /**
     * Mirrors the system setting "show_button_background". When it is true, setButton paints
     * explicit backgrounds on both buttons.
     */
    private boolean isEnabledShowBtnBg = false;
    private LinearLayout mListLayout;
    /**
     * These flags ignore repeat taps. onClick clears a flag when it accepts a tap, and a nested
     * runnable sets it back 100 ms after the delayed action has run.
     */
    boolean mTermsofServiceClickable = true;
    boolean mPrivacyNoticeClickable = true;
    boolean mNextClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dream_tnc);
        initialize();

        // Only devices whose country ISO is China get a network dialog. It is built after the
        // layout and list are ready.
        if (DeviceUtil.isChinaCountryIso()) {
            checkChinaNetworkPopup();
        }
        BigData.sendSALog("002");
    }

    private void initialize() {
        // If the setting is missing, the value defaults to 0, which means off. Any nonzero value
        // turns it on.
        int Status = Settings.System.getInt(getContentResolver(), "show_button_background", 0);
        if (Status == 0) {
            isEnabledShowBtnBg = false;
        } else {
            isEnabledShowBtnBg = true;
        }

        if (getActionBar() != null) {
            getActionBar().setTitle(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        }


        mListLayout = (LinearLayout) findViewById(R.id.l_layout);
        mListView = (ListView) findViewById(R.id.listview);

        mTermsOfService = (TextView) findViewById(R.id.tv_terms_of_service);
        // Wrapping the text in <u> tags underlines it, so the text reads as a link.
        mTermsOfService.setText(Html.fromHtml("<u>" +
                getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) +
                "</u>"));
        // The button label is added after the title so that accessibility services announce this
        // text view as a button.
        mTermsOfService.setContentDescription(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + ", " +  getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mTermsOfService.setOnClickListener(this);

        mPrivacyNotice = (TextView) findViewById(R.id.tv_privacy_notice);
        mPrivacyNotice.setText(Html.fromHtml("<u>" + getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) +  "</u>"));
        mPrivacyNotice.setContentDescription(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " +  getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mPrivacyNotice.setOnClickListener(this);

        mRuntimePermission = (TextView) findViewById(R.id.tv_runtime_permission);
        // The visible text puts a "Permissions:" header and a newline in front of the content. The
        // content description uses only the content.
        String runtimePermissionStr = getString(R.string.MIDS_GH_HEADER_PERMISSIONS) + ":\n"+TncContentUtil.getPermissionContent(getApplicationContext());
        mRuntimePermission.setText(runtimePermissionStr);
        mRuntimePermission.setContentDescription(TncContentUtil.getPermissionContent(getApplicationContext()));

        // The order of these rows is fixed. onTNCItemClick, setButton, onClick and
        // RadioAdapter.getView all look up rows by index 0, 1 and 2, so inserting or reordering
        // rows would change their meaning.
        ArrayList<TNCListViewItem> data = new ArrayList<>();
        data.add(0, new TNCListViewItem(getString(R.string.MIDS_SA_BODY_I_AGREE_TO_ALL)));
        data.add(1, new TNCListViewItem(getString(R.string.DREAM_GH_OPT_I_HAVE_READ_AND_AGREE_TO_THE_TERMS_OF_SERVICE_PRIVACY_POLICY_AND_RUNTIME_PERMISSION_ABOVE)));
        data.add(2, new TNCListViewItem(getString(R.string.DREAM_GH_OPT_I_AGREE_TO_RECEIVE_MARKETING_INFORMATION_HOPTIONAL)));

        // RadioAdapter.getView inflates its own layout for each position, so this resource id is
        // not what the rows show.
        mRadioAdapter = new RadioAdapter(getBaseContext(), R.layout.view_tnc_list_item_tos, data);
        mListView.setAdapter(mRadioAdapter);
        mListView.setItemsCanFocus(false);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(null);

        // Next gets its click listener in setButton, not here.
        mNext = (Button) findViewById(R.id.button_next);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mNext);

        mDisagree = (Button) findViewById(R.id.button_disagree);
        mDisagree.setOnClickListener(this);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mDisagree);

        setButton();
    }

    public void setButton() {

        if (isEnabledShowBtnBg) {
            // When row 1 exists, its checked state picks the full or dimmed background. Otherwise
            // the button's current enabled state is used.
            if (mRadioAdapter.getItem(1) != null ? mRadioAdapter.getItem(1).isChecked() : mNext.isEnabled()) {
                mNext.setBackgroundResource(R.drawable.action_button_backgound);
            } else {
                mNext.setBackgroundResource(R.drawable.action_button_backgound_dim);
            }
            mDisagree.setBackgroundResource(R.drawable.action_button_backgound);
        }
        // In the start, top, end, bottom array, index 2 is the end drawable. Auto-mirroring flips
        // it in right-to-left layouts.
        mNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);

        // Next follows row 1 alone. The optional marketing row (2) never affects it.
        if(mRadioAdapter.getItem(1) != null){
            if(mRadioAdapter.getItem(1).isChecked()) {
                mNext.setEnabled(true);
            } else {
                mNext.setEnabled(false);
            }
        }

        // setButton runs again after every row click, and each call replaces the previous listener
        // with the same one.
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A Handler built here binds to the UI thread's looper, so the delayed runnables below run
        // on the UI thread.
        final Handler localHandler = new Handler();

        if (id == R.id.button_next && mNextClickable) {
            mNextClickable = false;

            // The sequence is: clear the flag, wait 300 ms, save the choices and leave, then
            // restore the flag 100 ms later.
            localHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Handler localHandler = new Handler();
                    SettingData.setLauncherTncReadCondition(getApplicationContext(), 4);

                    // Both branches set the popup-shown condition to 1. They differ only in the
                    // agreed flag and the logged value: 1L when marketing is agreed, 2L when it is
                    // not.
                    if(((TNCListViewItem)mRadioAdapter.getItem(2)).isChecked()){
                        SLog.d("marketting agreed");
                        SettingUtil.setGameMarkettingAgreed(getApplicationContext(), true);
                        SettingUtil.setGameMarkettingPopupShowedCondition(getApplicationContext(), 1);
                        BigData.sendSALog("002", "0006", 1L);
                    } else {
                        SLog.d("marketting not agreed");
                        SettingUtil.setGameMarkettingAgreed(getApplicationContext(), false);
                        SettingUtil.setGameMarkettingPopupShowedCondition(getApplicationContext(), 1);
                        BigData.sendSALog("002", "0006", 2L);
                    }
                    // The flag reset below is posted after navigation has started, so it runs
                    // while this activity is finishing.
                    goToMainActivityAndFinish();
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNextClickable = true;
                        }
                    }, 100);


                }
            }, 300);
        } else if (id == R.id.tv_terms_of_service && mTermsofServiceClickable) {
            BigData.sendSALog("002", "0007");
            mTermsofServiceClickable = false;

            localHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Handler localHandler = new Handler();
                    // true opens the Terms of Service text and false opens the Privacy Policy. The
                    // choice travels as the "isTOS" extra.
                    launchDetailsActivity(true);

                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTermsofServiceClickable = true;
                        }
                    }, 100);

                }
            }, 300);
        } else if (id == R.id.tv_privacy_notice && mPrivacyNoticeClickable) {
            BigData.sendSALog("002", "0008");
            mPrivacyNoticeClickable = false;

            localHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Handler localHandler = new Handler();
                    launchDetailsActivity(false);

                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrivacyNoticeClickable = true;
                        }
                    }, 100);
                }
            }, 300);
        } else if (id == R.id.button_disagree) {
            BigData.sendSALog("002", "0013");
            // Declining saves nothing and closes this activity and the activities below it that
            // share its affinity.
            finishAffinity();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onTNCItemClick(view, position);
    }

    private void onTNCItemClick(View view, int position) {
        // The model is toggled first. The clicked row's checkbox is then set at once through its
        // holder, and notifyDataSetChanged afterwards rebinds every row from the model.
        TNCListViewItem curClickedItem = mRadioAdapter.getItem(position);
        curClickedItem.toggleChecked();

        TNCViewHolder viewHolder = (TNCViewHolder) view.getTag();
        viewHolder.getCheckBox().setChecked(curClickedItem.isChecked());

        // Trace, starting with everything unchecked. Tapping row 0 checks rows 0, 1 and 2. Tapping
        // row 2 then unchecks it, so rows 1 and 2 differ and row 0 is cleared. Tapping row 2 again
        // makes rows 1 and 2 both checked, so row 0 copies the clicked row's state and becomes
        // checked.
        switch (position) {
            case 0:
                mRadioAdapter.getItem(1).setChecked(curClickedItem.isChecked());
                mRadioAdapter.getItem(2).setChecked(curClickedItem.isChecked());

                if (curClickedItem.isChecked()) {
                    // getCount() is 3, one past the last index, so the list scrolls toward its
                    // end.
                    mListView.smoothScrollToPosition(mRadioAdapter.getCount());
                }
                break;
            case 1:
            case 2:
                if (mRadioAdapter.getItem(1).isChecked() == mRadioAdapter.getItem(2).isChecked()) {
                    mRadioAdapter.getItem(0).setChecked(curClickedItem.isChecked());
                } else if (mRadioAdapter.getItem(1).isChecked() != mRadioAdapter.getItem(2).isChecked()) {
                    mRadioAdapter.getItem(0).setChecked(false);
                }
                break;
        }

        // The other checkboxes only show their changed state after this rebind.
        mRadioAdapter.notifyDataSetChanged();

        setButton();
    }

    private void launchDetailsActivity(boolean isTOS) {
        Intent miniGameIntent = new Intent(this, DreamTNCDetailsActivity.class);
        // With SINGLE_TOP, a second details screen is not stacked when one is already on top.
        miniGameIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        miniGameIntent.putExtra("isTOS", isTOS);
        startActivity(miniGameIntent);
    }

    private void goToMainActivityAndFinish() {
        Intent miniGameIntent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK starts MainActivity in a fresh task and clears the
        // activities that task held.
        miniGameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(miniGameIntent);
        finishAffinity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The Up button only closes this screen, unlike Disagree, which closes the affinity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void checkChinaNetworkPopup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled. Cancel closes the affinity, and OK just dismisses it and
        // stays on this screen.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.IDS_IDLE_HEADER_USE_NETWORK_CONNECTIONS))
                .setMessage(String.format(
                        getString(R.string.IDS_IDLE_POP_PS_NEEDS_TO_USE_NETWORK_CONNECTIONS_TO_WORK_NORMALLY_ALLOW_Q),
                        getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        alertDialog.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                });
        alertDialog.setPositiveButton(R.string.MIDS_GH_BUTTON_OK,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Serves the three fixed rows. It holds the same list object it passes to ArrayAdapter, so
     * changes made through getItem show up after notifyDataSetChanged.
     */
    public static class RadioAdapter extends ArrayAdapter<TNCListViewItem> {
        Context mContext;
        List<TNCListViewItem> mTNCItemList;

        public RadioAdapter(Context context, int textViewResourceId, List<TNCListViewItem> objects) {
            super(context, textViewResourceId, objects);
            this.mContext = context;
            this.mTNCItemList = objects;
        }

        /**
         * The view type equals the position, so a recycled convertView always comes from the same
         * row and already has that row's layout. This depends on the list holding exactly three
         * items, because each type must be below the type count.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            CheckBox checkBox;
            TNCListViewItem tncItem = getItem(position);

            // On first inflation, the text and checkbox views are cached in a TNCViewHolder stored
            // as the row's tag. Later calls, and onTNCItemClick, read the holder back instead of
            // searching the views.
            if (null == convertView) {
                LayoutInflater li = LayoutInflater.from(mContext);

                if (position == 0) {
                    convertView = li.inflate(R.layout.view_tnc_list_item_agree, parent, false);
                } else if (position == 1) {
                    convertView = li.inflate(R.layout.view_tnc_list_item_tos, parent, false);
                } else if (position == 2) {
                    convertView = li.inflate(R.layout.view_tnc_list_item_marketing, parent, false);
                }

                textView = (TextView) convertView.findViewById(R.id.dream_tnc_list_item_textview);
                checkBox = (CheckBox) convertView.findViewById(R.id.checkbox01);
                convertView.setTag(new TNCViewHolder(textView, checkBox));
            } else {
                TNCViewHolder viewHolder = (TNCViewHolder) convertView.getTag();
                checkBox = viewHolder.getCheckBox();
                textView = viewHolder.getTextView();
            }

            // Each time the row is bound, the checkbox gets the model item as its tag and the
            // item's current checked state.
            checkBox.setTag(tncItem);
            checkBox.setChecked(tncItem.isChecked());
            textView.setText(tncItem.getDescription());

            // Row 0 is drawn in bold and the other rows in the normal weight. All rows use the
            // same color.
            if (position == 0) {
                textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                textView.setTextColor(mContext.getColor(R.color.dream_tnc_list_item_color));
            } else {
                textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                textView.setTextColor(mContext.getColor(R.color.dream_tnc_list_item_color));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's checkbox and text view. The adapter creates it and onTNCItemClick reads it
     * from the clicked view's tag.
     */
    private static class TNCViewHolder {
        protected CheckBox checkBox;
        protected TextView textView;

        public TNCViewHolder() {
            super();
        }

        public TNCViewHolder(TextView textView, CheckBox checkBox) {
            this.checkBox = checkBox;
            this.textView = textView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }

    /**
     * Model for one row: its text and checked state. onTNCItemClick changes it, setButton and
     * onClick read it, and getView displays it.
     */
    public static class TNCListViewItem {
        private String description = "";
        private boolean checked = false;

        public TNCListViewItem(String name) {
            description = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String name) {
            this.description = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            return description;
        }

        public void toggleChecked() {
            checked = !checked;
        }
    }
}
