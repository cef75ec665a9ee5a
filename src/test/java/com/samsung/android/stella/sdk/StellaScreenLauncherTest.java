/*
 * Walks one launch request for the linked-games screen through three device states in order: no
 * agent package, agent installed without the screen-access permission, then agent plus permission.
 * Before each call, Robolectric's shadow package manager or shadow application is changed so that
 * StellaScreenLauncher.launch should return a different ActivityLaunchResult. The last step also
 * inspects the intent that was started.
 */
package com.samsung.android.stella.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.stella.sdk.model.ActivityLaunchResult;
import com.samsung.android.stella.sdk.model.StellaScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opening the agent's linked-games screen (the settings entry): missing agent, missing permission, launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StellaScreenLauncherTest {

    @Test
    public void linkedGamesScreenNeedsTheAgentAndItsPermission() {
        Application app = ApplicationProvider.getApplicationContext();
        StellaScreenType screen = StellaScreenType.LinkedGamesSettings.INSTANCE;
        // With no package installed under the agent's name, the result is expected to be
        // AgentNotInstalled, whatever the permission state.
        assertEquals(ActivityLaunchResult.AgentNotInstalled.INSTANCE, StellaScreenLauncher.INSTANCE.launch(app, screen, null));

        PackageInfo agent = new PackageInfo();
        agent.packageName = "com.samsung.android.stella.agent";
        shadowOf(app.getPackageManager()).installPackage(agent);
        // PermissionDenied carries the permission name, so this equality checks both the case and
        // which permission was missing.
        assertEquals(new ActivityLaunchResult.PermissionDenied(StellaScreenType.SCREEN_ACCESS_PERMISSION),
                StellaScreenLauncher.INSTANCE.launch(app, screen, null));

        shadowOf(app).grantPermissions(StellaScreenType.SCREEN_ACCESS_PERMISSION);
        assertEquals(new ActivityLaunchResult.Launched(null), StellaScreenLauncher.INSTANCE.launch(app, screen, null));
        // launch reports Launched(null). The intent it started is then read from the shadow to
        // check the component, the action and the start-destination extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getActivityClass(), started.getComponent().getClassName());
        assertEquals("goto_account_link", started.getAction());
        assertEquals("linked_games", started.getStringExtra("stella_start_destination"));
    }
}
