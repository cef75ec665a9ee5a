/*
 * Provides a test screen that picks server-test values from spinners and stores them in the shared
 * ServerTestData on Apply. After storing them it resets package data, re-initialises the cache and
 * requests a fixed list of eight network categories, then closes. Spinner entries are either plain
 * values or label=value pairs, and only the part after "=" is stored and matched. When the LDU
 * flag is on, only the LDU block is shown and MC comes from either a dropdown or a text field,
 * chosen by a radio group. On opening, spinners are preselected from the stored data if it was
 * already initialised.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ServerTestData;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.constant.TestDefine;

import java.util.ArrayList;
import java.util.List;

public class ServerTestActivity extends Activity implements View.OnClickListener {
	
	
	LinearLayout layout_ldu;
	RadioGroup radioGroup_LDU_input;
	RadioButton radio_LduManual;
	RadioButton radio_LduDropDown;
	LinearLayout layout_ldu_dropdown;
	LinearLayout layout_ldu_manual;
	EditText editTextLduManual;
	
	ScrollView scrollView_ServerTest;
	ServerTestData serverTestData;
	
	Button buttonApply;
	Button buttonCancel;
	
	Spinner spinner_EP;
	Spinner spinner_CS;
	Spinner spinner_DM;
	Spinner spinner_AV;
	Spinner spinner_DL;
	Spinner spinner_MN;
	Spinner spinner_MC;
	Spinner spinner_OV;
	Spinner spinner_TZ;
	Spinner spinner_LDU_MC;
	
	/**
	 * Separates an entry's label from its stored value.
	 */
	private final String splitter = "=";
	
	/**
	 * 0 takes MC from the LDU dropdown and 1 from the manual text field. It starts at 0, matching
	 * the dropdown shown when the LDU flag is on.
	 */
	int mLduInputType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_server_test);
		serverTestData = ServerTestData.getServerTestData();
		
		initUI();
	}
	
	/**
	 * Layouts and spinners must be bound before the buttons, because the click handler reads the
	 * spinner and text fields.
	 */
	void initUI() {
		
		initLayouts();
		initSpinners();
		
		buttonApply = (Button)findViewById(R.id.btnApply);
		buttonCancel = (Button)findViewById(R.id.btnCancel);
		
		buttonApply.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		// Cancel closes without storing anything. Apply stores every value before the reset and
		// network request that follow.
		switch (v.getId()) {
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnApply:
			// MC has three sources: the LDU dropdown, the LDU text field, or the regular MC
			// spinner. The field used depends on the flag and on mLduInputType.
			if (TestDefine.ENABLED_GAME_LAUNCHER_LDU) {
				if (mLduInputType == 0) {
					serverTestData.setMC(getSpinnerSelectionValue(spinner_LDU_MC));
				} else {
					serverTestData.setMC(editTextLduManual.getText().toString());
				}
			} else {
				serverTestData.setMC(getSpinnerSelectionValue(spinner_MC));
			}
			
			serverTestData.setEP(getSpinnerSelectionValue(spinner_EP));
			serverTestData.setAV(getSpinnerSelectionValue(spinner_AV));
			serverTestData.setCS(getSpinnerSelectionValue(spinner_CS));
			serverTestData.setDL(getSpinnerSelectionValue(spinner_DL));
			serverTestData.setDM(getSpinnerSelectionValue(spinner_DM));
			serverTestData.setMN(getSpinnerSelectionValue(spinner_MN));
			serverTestData.setOV(getSpinnerSelectionValue(spinner_OV));
			serverTestData.setTZ(getSpinnerSelectionValue(spinner_TZ));
			
			// Resets package data and re-initialises the cache before requesting data again.
			HGHPackageManager.resetAll(getApplicationContext());
			CacheManager.init(getApplicationContext());
			// The category list is fixed; only the stored values differ between Apply presses.
			List<NetworkManager.Category> categories = new ArrayList<NetworkManager.Category>();
	        categories.add(NetworkManager.Category.STUB_GAME);
	        categories.add(NetworkManager.Category.EX_SEARCH);
	        categories.add(NetworkManager.Category.AD_VIDEO);
	        categories.add(NetworkManager.Category.BLOCK_VIDEO);
	        categories.add(NetworkManager.Category.NOTICES);
	        categories.add(NetworkManager.Category.BUILT_IN);
	        categories.add(NetworkManager.Category.NON_GAME_IN);
	        categories.add(NetworkManager.Category.POPUP_BANNER);
			NetworkManager.request(getApplicationContext(), categories);
			
			finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Returns the trimmed text after the first "=", or the whole entry untrimmed when it has none.
	 * Example: "Label = x" gives "x"; "a=b=c" gives "b".
	 */
	private String getSpinnerSelectionValue(Spinner spinner) {
		String[] array = spinner.getSelectedItem().toString().split(splitter);
		
		return array.length > 1 ? array[1].trim() : array[0];
	}
	
	/**
	 * Selects the entry whose value equals the given one, or position 0 when none match.
	 */
	private void setSpinnerSelection(Spinner spinner, String value) {
		
		int i = 0;
		
		// The first entry decides the format for all of them.
		String[] array = spinner.getItemAtPosition(0).toString().split(splitter);
		
		// In the label=value format every entry must contain "=", or reading parseStr[1] fails.
		if (array.length > 1) {
			for (i = 0; i < spinner.getCount(); i++) {
				String tempStr = spinner.getItemAtPosition(i).toString();
				String[] parseStr = tempStr.split(splitter);
				tempStr = parseStr[1].trim();
				if (value.equals(tempStr)) {
					break;
				}
			}
		} else {
			for (i = 0; i < spinner.getCount(); i++) {
				String tempStr = spinner.getItemAtPosition(i).toString();
				if (value.equals(tempStr)) {
					break;
				}
			}
		}
		
		// When nothing matches, the loop ends with i equal to the count, which is mapped to 0.
		// With 3 entries and no match, i becomes 3 and then 0.
		i = i == spinner.getCount() ? 0 : i;
		
		spinner.setSelection(i);
	}
	
	/**
	 * Binds the LDU and scroll layouts and chooses which one is visible from the two test flags.
	 * When neither flag is set, both keep their layout-defined visibility.
	 */
	private void initLayouts() {
		layout_ldu = (LinearLayout)findViewById(R.id.layout_ldu);
		scrollView_ServerTest = (ScrollView)findViewById(R.id.scrollView);
		
		layout_ldu_dropdown = (LinearLayout)findViewById(R.id.layout_ldu_dropdown);
		layout_ldu_manual = (LinearLayout)findViewById(R.id.layout_ldu_manual);
		editTextLduManual = (EditText)findViewById(R.id.editText_ldu_manual);
		radio_LduDropDown = (RadioButton)findViewById(R.id.radio_ldu_dropdown);
		radio_LduManual = (RadioButton)findViewById(R.id.radio_ldu_manual);
		
		radioGroup_LDU_input = (RadioGroup)findViewById(R.id.rg_ldu_input);
		radioGroup_LDU_input.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's checked id rather than the checkedId argument. It also
				// unchecks the other button explicitly.
				switch (group.getCheckedRadioButtonId()) {
				case R.id.radio_ldu_dropdown:
					layout_ldu_dropdown.setVisibility(View.VISIBLE);
					layout_ldu_manual.setVisibility(View.GONE);
					radio_LduManual.setChecked(false);
					
					mLduInputType = 0;
					break;
				case R.id.radio_ldu_manual:
					layout_ldu_dropdown.setVisibility(View.GONE);
					layout_ldu_manual.setVisibility(View.VISIBLE);
					radio_LduDropDown.setChecked(false);
					
					mLduInputType = 1;
					break;
				default:
					break;
				}
			}
		});
		
		// The LDU flag takes precedence; the full spinner scroll view is shown only when it is off
		// and the server-test flag is on.
		if(TestDefine.ENABLED_GAME_LAUNCHER_LDU) {
			scrollView_ServerTest.setVisibility(View.GONE);
			
			layout_ldu.setVisibility(View.VISIBLE);
			layout_ldu_dropdown.setVisibility(View.VISIBLE);
		} else if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY) {
			layout_ldu.setVisibility(View.GONE);
			
			scrollView_ServerTest.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Binds every spinner and, only when the shared data was initialised before, preselects each
	 * one from its stored value.
	 */
	private void initSpinners() {
		
		spinner_EP = (Spinner)findViewById(R.id.spinner_ep);
		spinner_AV = (Spinner)findViewById(R.id.spinner_av);
		spinner_CS = (Spinner)findViewById(R.id.spinner_cs);
		spinner_DL = (Spinner)findViewById(R.id.spinner_dl);
		spinner_DM = (Spinner)findViewById(R.id.spinner_dm);
		spinner_MC = (Spinner)findViewById(R.id.spinner_mc);
		spinner_MN = (Spinner)findViewById(R.id.spinner_mn);
		spinner_OV = (Spinner)findViewById(R.id.spinner_ov);
		spinner_TZ = (Spinner)findViewById(R.id.spinner_tz);
		spinner_LDU_MC = (Spinner)findViewById(R.id.spinner_ldu_mc);
		
		
		if (ServerTestData.isInitedServerTestData()) {
			
			// Under the LDU flag the stored MC selects from the LDU dropdown; the manual text
			// field is not refilled.
			if (TestDefine.ENABLED_GAME_LAUNCHER_LDU) {
				setSpinnerSelection(spinner_LDU_MC, serverTestData.getMC());
			} else {
				setSpinnerSelection(spinner_MC, serverTestData.getMC());
			}
			
			setSpinnerSelection(spinner_EP, serverTestData.getEP());
			setSpinnerSelection(spinner_AV, serverTestData.getAV());
			setSpinnerSelection(spinner_CS, serverTestData.getCS());
			setSpinnerSelection(spinner_DL, serverTestData.getDL());
			setSpinnerSelection(spinner_DM, serverTestData.getDM());
			setSpinnerSelection(spinner_MN, serverTestData.getMN());
			setSpinnerSelection(spinner_OV, serverTestData.getOV());
			setSpinnerSelection(spinner_TZ, serverTestData.getTZ());
			
		}
	}
	
}
