/*
 * Shows the terms of service, privacy policy and permission texts in three inner scroll views
 * inside an outer scroll view, and lets the user continue only after ticking an agreement
 * checkbox. onCreate finds the views, wires the touch and click listeners to this activity, and
 * starts with the Next button disabled. onResume reloads the texts and sets the button to match
 * the checkbox again. Pressing Next while the box is ticked stores read condition 4, opens
 * MainActivity and finishes this screen. onDestroy logs "Agree" or "Disagree" based on the stored
 * agreement setting.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class TNCActivity  extends GameHomeBaseActivity implements View.OnClickListener, View.OnTouchListener
{
	private CheckBox         mCheckBoxAgree;
	private Button              mButtonNext;
	/**
	 * Read once in onCreate from the system setting "show_button_background". When it is true,
	 * SetLayoutButtonEnable also swaps the button's background drawable.
	 */
	private boolean       isEnabledShowBtnBg = false;
	private LinearLayout mLayoutCheckBoxAgree;
	private ScrollView mSvScroll_Tos;
	private ScrollView mSvScroll_Privacy;
	private ScrollView  mSvScroll_Scroll;
	private ScrollView mSvParentScroll;
	/**
	 * Each flag is set to true by onTouch the first time its inner scroll view is touched.
	 */
	private boolean mUseScroll1 = false;
	private boolean mUseScroll2 = false;
	private boolean mUseScroll3 = false;
	private TextView mTvTitleTos;
	private TextView mTvTitlePrivacy;
	private TextView mTvTitlePermission;
	private TextView mTvDescTos;
	private TextView mTvDescPrivacy;
	private TextView mTvDescPermission;
	
	 @Override
     public boolean onTouch(View v, MotionEvent event) 
     {
    	// Touching an inner scroll view asks its parent not to intercept, so the drag scrolls that
    	// text rather than the outer page. Returning false still lets each view handle the event
    	// itself.
    	switch (v.getId()) 
		{
		case R.id.tnc_scroll_Tos:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			mUseScroll1=true;
			break;
		case R.id.tnc_scroll_Privacy:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			mUseScroll2=true;
			break;
		case R.id.tnc_scroll_Permission:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			mUseScroll3=true;
			break;
		// A touch on the outer scroll view clears the no-intercept request on all three inner
		// views' parents, so the outer view can take gestures again.
		case R.id.tnc_parent_scroll:
			mSvScroll_Tos.getParent().requestDisallowInterceptTouchEvent(false);
			mSvScroll_Privacy.getParent().requestDisallowInterceptTouchEvent(false);	
			mSvScroll_Scroll.getParent().requestDisallowInterceptTouchEvent(false);	
		default:
			break;
		}
        return false;
     }
	
	/**
	 * Called from every onResume, so the texts are fetched again each time the screen returns. The
	 * same string is also set as the content description, so screen readers announce the full
	 * text.
	 */
	private void updateTncDescTexts() {
		String strTOS = TncContentUtil.getTosContent(getApplicationContext(), false);
		String strPrivacy = TncContentUtil.getPrivacyContentTNC(getApplicationContext());

		mTvDescTos.setText(strTOS);
		mTvDescTos.setContentDescription(strTOS);

		mTvDescPrivacy.setText(strPrivacy);
		mTvDescPrivacy.setContentDescription(strPrivacy);

		mTvDescPermission.setText(getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN));
		mTvDescPermission.setContentDescription(getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN));
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 

		// Either layout must contain every id looked up below. Only the outer scroll view is
		// null-checked; the other views are used directly.
		if(CommonUiUtil.isEnabledMobileKeyboard(getApplicationContext()))
			setContentView(R.layout.activity_tnc_mk);
		else
			setContentView(R.layout.activity_tnc);

		ActionBar actionBar = getActionBar();
		if( actionBar != null )
		{
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
		}

		mSvScroll_Tos = (ScrollView)findViewById(R.id.tnc_scroll_Tos); 
		mSvScroll_Privacy = (ScrollView)findViewById(R.id.tnc_scroll_Privacy);
                mSvScroll_Scroll = (ScrollView)findViewById(R.id.tnc_scroll_Permission);
		mSvParentScroll = (ScrollView)findViewById(R.id.tnc_parent_scroll);
		if(mSvParentScroll != null)
		{
			mSvParentScroll.setOnTouchListener(this);
		}
		
		mSvScroll_Scroll.setOnTouchListener(this);
		mSvScroll_Privacy.setOnTouchListener(this);
		mSvScroll_Tos    .setOnTouchListener(this);
		
		// Top and bottom indicators show when more text lies above or below the visible part of
		// each box.
		mSvScroll_Tos    .setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
		mSvScroll_Privacy.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
		mSvScroll_Scroll .setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);

		mTvTitleTos = (TextView)findViewById(R.id.tv_title_1);
		mTvTitleTos.setText(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
                
		mTvTitlePrivacy = (TextView)findViewById(R.id.tv_title_2);
		mTvTitlePrivacy.setText(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
                
		mTvTitlePermission = (TextView)findViewById(R.id.tv_title_3);
		mTvTitlePermission.setText(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));
                
		mTvDescTos = (TextView)findViewById(R.id.tv_description_1);
                mTvDescPrivacy = (TextView)findViewById(R.id.tv_description_2);
                mTvDescPermission = (TextView)findViewById(R.id.tv_description_3);

               	mLayoutCheckBoxAgree = (LinearLayout) findViewById(R.id.layout_check);
		mCheckBoxAgree       = (CheckBox)    findViewById(R.id.checkbox_all);
		mButtonNext          = (Button)      findViewById(R.id.button_next); 
	
		// Index 2 of the relative compound drawables is the end drawable. Auto-mirroring flips it
		// in right-to-left layouts. The layout must give the button an end drawable, or this call
		// fails.
		mButtonNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
		
		// The box starts unticked, so the description starts as "not selected". The listener below
		// keeps it in step on every change.
		mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE)+" "+getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
		mCheckBoxAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
		{			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked)
				{
					mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE)+" "+getString(R.string.MIDS_GH_TBOPT_SELECTED));
				}
				else
				{
					mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE)+" "+getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
				}
					
			}
		});	
		
		// Both the checkbox and the row around it take clicks. onClick handles each one
		// differently because only the checkbox toggles itself.
		mCheckBoxAgree.setOnClickListener(this);
		mLayoutCheckBoxAgree.setOnClickListener(this);
		mButtonNext.setOnClickListener(this);
		
                // A missing setting defaults to 0, which leaves the background swap off.
                isEnabledShowBtnBg = (Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0);        
                // Next stays disabled until the user agrees.
                SetLayoutButtonEnable(false);

		BigData.sendSALog("002");
	}

	@Override protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	@Override protected void onResume()
	{
		super.onResume();

		updateTncDescTexts();

		// The checkbox may come back ticked, for example from restored state, so the button is
		// brought into line with it on each resume.
		SetLayoutButtonEnable(mCheckBoxAgree.isChecked());
		mCheckBoxAgree.setChecked(mCheckBoxAgree.isChecked());
	}

    /**
     * Enabled gives full opacity (1.0) and disabled dims the button to 0.4. With button
     * backgrounds on, the drawable follows isEnabled(), which always equals enable at this point.
     */
    private void SetLayoutButtonEnable(boolean enable)
    {
        mButtonNext.setEnabled(enable);
        if (enable)
            mButtonNext.setAlpha((float) 1.0);
        else
            mButtonNext.setAlpha((float) 0.4);


        if (isEnabledShowBtnBg)
        {
            if (mButtonNext.isEnabled())
                mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound);
            else
                mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound_dim);
        }
    }
    
	@Override
	public void onClick(View v)
	{
		switch( v.getId() )
		{
		// A tap on the row toggles the box by hand. setChecked fires the change listener, which
		// updates the row's description, and the button then follows the new state.
		case R.id.layout_check :
			if(mCheckBoxAgree.isChecked())
				mCheckBoxAgree.setChecked(false);
			else
				mCheckBoxAgree.setChecked(true);
			
			if(mCheckBoxAgree.isChecked()) {
				SetLayoutButtonEnable(true);
			}
			else {
	                    SetLayoutButtonEnable(false);
			}
			
			break;
		// The checkbox has already toggled itself before onClick runs, so this only mirrors its
		// new state onto the button.
		case R.id.checkbox_all :
			if(mCheckBoxAgree.isChecked())
				SetLayoutButtonEnable(true);
			else
				SetLayoutButtonEnable(false);
			break;
		case R.id.button_next :
			// Agreement is checked again here, so a click reaching a disabled-looking button
			// cannot skip the checkbox.
			if(mCheckBoxAgree.isChecked()) 
			{
				SettingData.setLauncherTncReadCondition(getApplicationContext(), 4);

				goToMainActivityAndFinish();
			}
			break;
		}
	}

	/**
	 * The logged result comes from the stored setting, not from the checkbox. Agreed sends 5 and
	 * "Agree"; anything else sends 1 and "Disagree".
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Context context = getApplicationContext();

		String value = "Disagree";
		long bigdata_data = 1;
		if (SettingData.isGameLauncherTermsAndConditionAgreed(getApplicationContext())) {
			bigdata_data = 5;
			value = "Agree";
		}
		BigData.sendSALog("0005", "0005", bigdata_data);
		ContextProviderUtil.sendFeatureLog(context, "GL22", value, 0L);
	}

	private void goToMainActivityAndFinish()
	{
		// finish() removes this screen from the back stack, so Back from the main screen does not
		// return to the terms.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		this.startActivity(intent);
		finish();
	}
}
