/*
 * Gives dialog fragments a fixed setup sequence. onCreate applies a title-less custom style.
 * onCreateView builds the layout from getLayout2, stores it in contentView and calls initViews,
 * onViewReady and bindListeners in that order. onStart then applies gravity, size and cancel rules
 * from overridable hooks, so subclasses override only what they change. show2 adds the fragment
 * without going through show.
 */
package com.samsung.ui.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.samsung.ui.util.ResourceHelper;

import java.lang.reflect.Field;

@TargetApi(11)
public abstract class BaseDialogFragment extends DialogFragment {

	protected View contentView;
	
	/**
	 * Must return either a layout resource id as an Integer or a ready View; any other type makes
	 * onCreateView throw.
	 */
	protected abstract Object getLayout2();
	
	protected void initViews() {
		
	}
	
	protected void onViewReady(Bundle arguments) {
	}
	
	protected void bindListeners() {
		
	}
	
	protected int getGravity() {
		return Gravity.CENTER;
    }
	
	protected boolean isDialogCancelable() {
		return true;
	}
	
	protected boolean isCanceledOnTouchOutside() {
		return false;
	}
	
	protected int getWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	protected int getHeight() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setStyle(DialogFragment.STYLE_NO_TITLE, ResourceHelper.getStyleId(getActivity(), "custom_dialog"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		View layoutView = null;
		
		if(getLayout2() instanceof Integer) {
			
			layoutView = inflater.inflate((Integer)getLayout2(), container, false);
			
		} else if(getLayout2() instanceof View) {
			
			layoutView = (View)getLayout2();
			
		} else {
			
			throw new RuntimeException("getLayout() 仅支持 int&View类型");
			
		}
		
		// contentView is assigned before the three hooks run, so views looked up in initViews are
		// available to onViewReady and bindListeners.
		contentView = layoutView;
		
		initViews();
		
		onViewReady(savedInstanceState);
		
		bindListeners();
		
		return contentView;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
		Dialog dialog = getDialog();
		if (dialog != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

			// With the defaults the dialog is centred, full width and content height, and it can
			// be cancelled with back but not by an outside touch.
			dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
			dialog.setCancelable(isDialogCancelable());
			
			dialog.getWindow().setGravity(getGravity());
			dialog.getWindow().setLayout(getWidth(), getHeight());
			
		}
	}
	
	/**
	 * Marks the fragment as shown via reflection and commits with state loss allowed.
	 */
	public void show2(FragmentManager fragmentManager, String fname) {
		// Sets the same DialogFragment flags that show() sets, not dismissed and shown by itself;
		// if the reflection fails the error is only printed and the fragment is still added.
		try {
			Field field1 = DialogFragment.class.getDeclaredField("mDismissed");
			field1.setAccessible(true);
			field1.set(this, false);

			Field field2 = DialogFragment.class.getDeclaredField("mShownByMe");
			field2.setAccessible(true);
			field2.set(this, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(this, fname);
		// Unlike commit, commitAllowingStateLoss does not throw when called after the activity has
		// saved its state.
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	
}
