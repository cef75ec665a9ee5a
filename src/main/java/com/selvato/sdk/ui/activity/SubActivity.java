/*
 * Hosts exactly one fragment in the subContent container, chosen by the integer "fragment_type"
 * extra of the launching intent. onCreate builds the fragment's arguments from the intent and
 * installs it. Later callbacks (new intent, activity result, permission result, back press) look
 * up whatever fragment currently occupies that container and forward to it, so the fragment does
 * the real work.
 */
package com.selvato.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvato.sdk.R;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.ui.base.BaseActivity;
import com.selvato.sdk.ui.base.BaseFragment;
import com.selvato.sdk.ui.fragment.FaqDetailFragment;
import com.selvato.sdk.ui.fragment.FaqFragment;
import com.selvato.sdk.ui.fragment.GamepadConnectFragment;

public class SubActivity extends BaseActivity {

	public static final int contentId = R.id.subContent;

	@Override
	public void onCreate(Bundle bundle) {
		if (bundle != null) {
			try {
				// Dropping the saved fragment state before super.onCreate stops the fragment
				// manager from restoring old fragments on recreation; the fragment is instead
				// rebuilt from the intent below.
				bundle.remove("android:support:fragments");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onCreate(bundle);
		getWindow().setFlags(0x80000000, 0x80000000);
		setContentView(R.layout.activity_sub);
		Intent intent = getIntent();
		if (intent != null) {
			setIntent(intent);
			Fragment fragment = null;
			int fragmentType = intent.getIntExtra("fragment_type", 0);
			Bundle args = intent.getBundleExtra("args");
			boolean animate = false;
			// The "anim" flag is honoured only when a nested "args" bundle is present; otherwise
			// every top-level extra is copied into a fresh bundle so extras sent without an "args"
			// wrapper still reach the fragment.
			if (args != null) {
				animate = args.getBoolean("anim");
			} else {
				args = new Bundle();
				if (intent.getExtras() != null) {
					args.putAll(intent.getExtras());
				}
			}
			int contentId = SubActivity.contentId;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (animate) {
				transaction.setCustomAnimations(R.anim.open_slide_in, R.anim.open_slide_out, R.anim.close_slide_in, R.anim.close_slide_out);
			}
			// An unknown or missing type (default 0) leaves fragment null, so the transaction
			// below adds nothing.
			switch (fragmentType) {
				case 4118:
					fragment = new GamepadConnectFragment();
					break;
				case 4176: {
					fragment = new FaqFragment();
					break;
				}
				case 4179: {
					fragment = new FaqDetailFragment();
					break;
				}
			}

			Fragment curF = fm.findFragmentById(contentId);
			// A newly constructed fragment never equals the current one, so this is false only
			// when both are null; a null fragment with an existing one commits an empty
			// transaction and keeps the existing fragment.
			if (fragment != curF) {
				if (fragment != null) {
					fragment.setArguments(args);
					// The fragment is tagged with its type number as text, for example "4176".
					transaction.replace(contentId, fragment, String.valueOf(fragmentType));
				}
				// Allowing state loss keeps the commit from throwing if the activity's state was
				// already saved.
				transaction.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent does not swap the fragment; the current BaseFragment is only told via
		// onPageReady.
		super.onNewIntent(intent);
		Fragment curF = getCurrentFragment();
		if (curF instanceof BaseFragment) {
			((BaseFragment) curF).onPageReady();
		}
	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(contentId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment current = getCurrentFragment();
		if (current != null) {
			// Results are handed straight to the hosted fragment so it can handle requests it
			// started.
			current.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		// The fragment is notified first, then the activity decides; replace above never adds to
		// the back stack, so unless a fragment pushes entries the count stays 0 and back finishes
		// the activity.
		Fragment curF = getCurrentFragment();
		if (curF instanceof BaseFragment) {
			((BaseFragment) curF).onBackPressed();
		}
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finish();
		} else {
			try {
				super.onBackPressed();
			} catch (Exception e) {
				// An exception from the default back handling is logged rather than propagated.
				LogUtils.e(e);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LogUtils.i("onRequestPermissionsResult " + requestCode);
		Fragment fragment = getCurrentFragment();
		if (null != fragment) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
