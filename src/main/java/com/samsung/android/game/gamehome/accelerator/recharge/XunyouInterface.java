/*
 * Object exposed to a web page's JavaScript, letting the page close the activity hosting it.
 */
package com.samsung.android.game.gamehome.accelerator.recharge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.samsung.android.game.common.utility.LogUtil;

public class XunyouInterface {

    private Activity mActivity;

    public XunyouInterface(Activity c) {
        mActivity = c;
    }

    /**
     * Only methods with this annotation can be called from page JavaScript.
     */
    @JavascriptInterface
    public void back() {
        mActivity.finish();
        LogUtil.i("XunyouInterface back was called");
    }
}
