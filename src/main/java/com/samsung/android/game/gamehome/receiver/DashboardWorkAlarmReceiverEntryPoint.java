/*
 * Typed hook used to fill the dashboard alarm receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface DashboardWorkAlarmReceiverEntryPoint {
  void inject(DashboardWorkAlarmReceiver dashboardWorkAlarmReceiver);
}
