/*
 * After the parent's onCreate runs, the inherited web view gets a XunyouInterface bound to this
 * activity, which page scripts reach as the JavaScript object xunyouRecharge.
 */
package com.samsung.android.game.gamehome.accelerator.recharge;

import android.os.Bundle;
import android.webkit.WebView;

import com.samsung.android.game.gamehome.mypage.push.PushActivity;

public class AcceleratorWebViewActivity extends PushActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = this.webView;
        XunyouInterface rechargeJsBridge = new XunyouInterface(this);
        webView.addJavascriptInterface(rechargeJsBridge, "xunyouRecharge");
    }
}
