package tuning;

import com.samsung.android.game.common.gos.AppPerformanceInfo;

/** One game's tuning as the game optimizing service reports it; null until it has answered. */
public class PerformanceHolder {
    public AppPerformanceInfo info;
}
