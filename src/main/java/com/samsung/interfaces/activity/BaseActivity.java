package com.samsung.interfaces.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.ToastUtils;

/**
 * The payment SDK's screens: each is held by ActivityManager while it lives (so the SDK can close
 * them all when a payment ends), a transparent one shows what lies under it, and they share the
 * centred toast, the look-up of a view by its id's name and the closing of the keyboard.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparent()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(getClass().getName());
    }

    /** Android 8 or later. */
    protected boolean isOreoOrAbove() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /** Whether the screen lets what lies under it show. */
    protected boolean isTransparent() {
        return false;
    }

    public void showToastAtCenter(String message) {
        ToastUtils.showCentered(this, message);
    }

    public View findViewByIdName(String name) {
        return findViewById(ResourceHelper.getId(this, name));
    }

    public void closedSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
