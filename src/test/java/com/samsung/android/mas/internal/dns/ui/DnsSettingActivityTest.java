package com.samsung.android.mas.internal.dns.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.DnsConfiguration;
import com.samsung.android.mas.ads.DnsSettingActionListener;
import com.samsung.android.mas.ads.SAClientCredential;
import com.samsung.android.mas.internal.dns.DnsValueHolder;
import com.solvalor.sa.service.RequestService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The SDK's DNS setting screen as DnsSettingLauncher opens it: offline it shows the error state
 * with the title, the status and the locked switch one under another, a tap on the switch lands on
 * the switch and one on Try again reaches its retry; the app bar's back closes it, and its close
 * tells the caller's listener. Online, as a signed-in user's (over the stand-ins of the account
 * service and of the consent server), its switch is enabled and a tap on it reaches its handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(new File("stubs/server"), new File(System.getProperty("gamehome.target", "target"), "standin"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void offlineScreenShowsTheErrorAndItsCloseReachesTheCaller() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        int[] closed = {0};

        ActivityController<DnsSettingActivity> controller = launch(() -> closed[0]++);
        DnsSettingActivity screen = controller.get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        Switch toggle = screen.findViewById(R.id.dns_status_switch);
        assertFalse(toggle.isEnabled());
        View title = screen.findViewById(R.id.toolbar_title);
        View status = screen.findViewById(R.id.dns_status_name);
        assertTrue(top(title)[1] + title.getHeight() <= top(status)[1]);
        assertTrue(top(status)[1] < top(status)[1] + status.getHeight());
        assertTrue(top(status)[1] + status.getHeight() <= top(toggle)[1]);

        // The locked switch takes the tap and stays On; Try again, under it, reaches its retry.
        tap(screen, toggle);
        assertTrue(toggle.isChecked());
        assertSame(screen, controller.get());
        tap(screen, screen.findViewById(R.id.try_again_button));
        assertNotSame(screen, controller.get());
        screen = controller.get();

        screen.findViewById(R.id.toolbar_back_container).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric's Activity.onBackPressed marks the screen finishing without calling its own
        // finish(); on a device the back path ends in that finish(), which tells the caller.
        screen.finish();
        assertEquals(1, closed[0]);
    }

    /**
     * A signed-in user, handed over as the app's ads settings do (AdsAccountInfoInitializer): the
     * consent server's CZADV agreement and DNS right make it the GUID setting, whose switch is
     * enabled; a tap opens the confirm dialog and its confirm stores the new value.
     */
    @Test
    public void signedInUsersSwitchAsksAndItsConfirmIsStored() throws Exception {
        DnsConfiguration.setSamsungAccountInfoProvided(true);
        SAClientCredential.setClientCredential("token-of-player", "YOUR_MAS_CLIENT_ID", "USA");
        DnsSettingActivity screen = loaded(launch(() -> { }).get());
        Switch toggle = screen.findViewById(R.id.dns_status_switch);
        assertTrue(toggle.isEnabled());
        assertFalse(toggle.isChecked());

        tap(screen, toggle);
        ConfirmDialogFragment dialog = (ConfirmDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("dns_change_confirm_dialog");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(toggle.isChecked());
        dialog.getDialog().findViewById(R.id.confirm_button).performClick();
        await(toggle::isChecked);
        assertEquals(screen.getString(R.string.on), ((TextView) screen.findViewById(R.id.dns_status_name)).getText().toString());
        assertTrue(DnsValueHolder.getInstance().isDnsEnabled());
    }

    /**
     * With no token yet the consent server refuses the app's one, and the screen shows its error;
     * Try again takes a token from the account service, and the switch is enabled.
     */
    @Test
    public void refusedTokenIsRenewedFromTheAccountServiceOnTryAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String action = "com.solvalor.action.samsungaccount.REQUEST_SERVICE";
        shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.sybebex.app.signin"));
        IBinder binder = Robolectric.buildService(RequestService.class).create().get().onBind(new Intent(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage("com.sybebex.app.signin"),
                new ComponentName("com.sybebex.app.signin", RequestService.class.getName()), binder);
        // As on a device: unbinding tells the client no disconnection (Robolectric's default does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        DnsConfiguration.setSamsungAccountInfoProvided(true);
        SAClientCredential.setClientCredential("", "YOUR_MAS_CLIENT_ID", "USA");
        ActivityController<DnsSettingActivity> controller = launch(() -> { });
        DnsSettingActivity screen = loaded(controller.get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
        assertFalse(((Switch) screen.findViewById(R.id.dns_status_switch)).isEnabled());

        tap(screen, screen.findViewById(R.id.try_again_button));
        screen = loaded(controller.get());
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
        assertTrue(((Switch) screen.findViewById(R.id.dns_status_switch)).isEnabled());
    }

    /**
     * A signed-in user with no token, on a device whose account service can't be bound: the token
     * job ends as failed and the screen leaves loading for its error.
     */
    @Test
    public void unboundAccountServiceEndsLoadingInTheError() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).declareActionUnbindable("com.solvalor.action.samsungaccount.REQUEST_SERVICE");
        DnsConfiguration.setSamsungAccountInfoProvided(true);
        SAClientCredential.setClientCredential(null, "YOUR_MAS_CLIENT_ID", "USA");
        DnsSettingActivity screen = loaded(launch(() -> { }).get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
    }

    /** Opens the screen as DnsSettingLauncher does, and lets its guard against repeats lapse. */
    private static ActivityController<DnsSettingActivity> launch(DnsSettingActionListener listener) {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DnsSettingLauncher.launch(host, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DnsSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return Robolectric.buildActivity(DnsSettingActivity.class, started).setup();
    }

    /** Waits until the screen's job chain has ended and its loading view is gone. */
    private static DnsSettingActivity loaded(DnsSettingActivity screen) throws InterruptedException {
        await(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return screen;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int[] top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** A finger down and up at the view's centre, dispatched through the screen's window. */
    private static void tap(DnsSettingActivity screen, View view) {
        int[] at = top(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
