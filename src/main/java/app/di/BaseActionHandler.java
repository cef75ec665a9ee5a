/*
 * An abstract type with no members that combines many interfaces, so one subclass instance can be
 * handed to any code that expects one of them.
 */
package app.di;

import com.samsung.android.game.gamehome.provider.GameLauncherProvider;
import com.samsung.android.game.gamehome.provider.PublicContentProvider;

/**
 * A concrete subclass must implement the abstract methods of every interface listed here, and
 * adding an interface adds that duty to every subclass.
 */
public abstract class BaseActionHandler implements StellaProfileWebController, actionhandling.ActionHandler, appcomponents.GmpEventComponent, appcomponents.GmpNotificationComponent, appcomponents.SamsungAccountComponent, GameLauncherProvider.HiltEntryPoint, PublicContentProvider.HiltEntryPoint, app.flow.abort.SettingsEntryPoint, app.flow.abort.AppEntryPoint, app.flow.abort.AbortEntryPoint, app.flow.abort.PermissionEntryPoint, app.flow.abort.ResumeEntryPoint, app.flow.abort.SplashEntryPoint, app.flow.abort.DataResetEntryPoint, app.flow.abort.ExitEntryPoint, app.flow.abort.DashboardEntryPoint, app.flow.abort.OnboardingEntryPoint, entrypoints.SingletonEntryPoint, xx.a_2, ay.d_2, ay.i, dy.a_2 {
}
