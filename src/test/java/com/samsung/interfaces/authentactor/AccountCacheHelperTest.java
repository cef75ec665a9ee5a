/*
 * Saves a UserSchema through the AccountCacheHelper singleton and calls destroy. It then reads the
 * account back and expects the login name and temp token to survive. Both getAccountList and
 * getAccountInfo are checked against the same token.
 */
package com.samsung.interfaces.authentactor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.interfaces.network.protocol.schemas.UserSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account saved at login is read back from the cache file by the next payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountCacheHelperTest {

    @Test
    public void reloadedAccountKeepsItsLoginToken() {
        Context context = ApplicationProvider.getApplicationContext();
        UserSchema user = new UserSchema();
        user.UID = 42;
        user.lName = "player";
        user.tempToken = "token-1";
        user.voucher = "voucher-1";
        AccountCacheHelper.getInstance().addOrUpdateAccount(context, user);
        // destroy sits between the write and the read, so getAccountList is expected to rebuild
        // the account from what addOrUpdateAccount stored.
        AccountCacheHelper.getInstance().destroy();

        AccountBean account = AccountCacheHelper.getInstance().getAccountList(context);

        assertEquals("player", account.getLoginName());
        assertEquals("token-1", account.getLoginToken());
        // getAccountInfo with key 2 is expected to return the same temp token that getLoginToken
        // gave.
        assertEquals("token-1", AccountCacheHelper.getInstance().getAccountInfo(2));
    }
}
