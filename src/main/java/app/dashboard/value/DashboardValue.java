/*
 * Function0 whose kind chooses one of four integers derived from the owner's device. Kind 0 takes
 * the hash of the hashed device id modulo 1000, and the other kinds scale getDeviceHash. For a
 * hash of 13: kind 1 gives 13 % 4 + 7 = 8, kind 2 gives 4 * 60 = 240, and other kinds give 1 * 60
 * = 60.
 */
package app.dashboard.value;

import app.util7.CommonUtils;
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;

public final class DashboardValue implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DashboardWorkManager owner;

    public DashboardValue(DashboardWorkManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int changed = kind;

        switch (changed) {
            case 0 -> {
                return Math.abs(CommonUtils.getHashedDeviceId(owner.deviceId).hashCode()) % 1000;
            }
            case 1 -> {
                return (owner.getDeviceHash() % 4) + 7;
            }
            case 2 -> {
                return (owner.getDeviceHash() % 9) * 60;
            }
            default -> {
                return (owner.getDeviceHash() % 4) * 60;
            }
        }
    }
}
