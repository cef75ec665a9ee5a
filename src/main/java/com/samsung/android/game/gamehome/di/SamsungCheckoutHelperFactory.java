/*
 * Creates a checkout helper for one Activity and one server type, so each call site picks both
 * values at creation time.
 */
package com.samsung.android.game.gamehome.di;

import android.app.Activity;

import com.samsung.android.game.gamehome.checkout.SamsungCheckoutHelper;
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutServerType;

public interface SamsungCheckoutHelperFactory {
    SamsungCheckoutHelper createCheckoutHelper(Activity activity, SamsungCheckoutServerType serverType);
}
