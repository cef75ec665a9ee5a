/*
 * Runs one performance-mode change. The mode is fixed when the task is built, and the progress bar
 * shows while it runs. A background thread waits up to ten seconds for the service's callback, and
 * the outcome is written back to the shared activity fields on the main thread. The task reads
 * switchOnOff and cpuLevel and writes performanceMode, lastCpuLevel and changed.
 */
package tuning;

import android.os.AsyncTask;
import android.view.View;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sets the game tuner's mode on the game optimizing service off the main thread (a custom mode when
 * the switch is on, else the seek bar's level), then takes the result as the tuner's new starting
 * point and enables the switch again. With finishWhenDone (the Apply button) the tuner then closes.
 */
public class ApplyPerformanceTask extends AsyncTask<Void, Void, Boolean> {
    private static final long TIMEOUT_SECONDS = 10;

    private final GameTuneActivity activity;
    private final boolean finishWhenDone;
    private final PerformanceMode mode;

    public ApplyPerformanceTask(GameTuneActivity activity, boolean finishWhenDone) {
        this.activity = activity;
        this.finishWhenDone = finishWhenDone;
        // Taken at construction, so moving the switch or seek bar while the task runs doesn't
        // change what it sends.
        this.mode = activity.switchOnOff.isChecked() ? PerformanceMode.CUSTOM_LAUNCHER
                : GameTuneActivity.indexToPerformanceMode(activity.cpuLevel);
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The latch turns the asynchronous callback into a blocking wait, and the one-element
        // array carries the result out of the anonymous class.
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] applied = new boolean[1];
        CommonDataInterface.setPerformanceMode(activity, mode, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode data) {
                // Counts as applied only when the service reports back the very mode that was
                // sent.
                applied[0] = data == mode;
                latch.countDown();
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                latch.countDown();
            }
        });
        try {
            // If ten seconds pass with no callback, applied[0] is still false and the task reports
            // failure.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return applied[0];
    }

    @Override
    protected void onPostExecute(Boolean applied) {
        activity.progressBar.setVisibility(View.GONE);
        activity.switchOnOff.setEnabled(true);
        if (!applied) {
            LogUtil.e("performance mode not applied: " + mode);
            return;
        }
        activity.performanceMode = mode;
        // The applied level becomes the baseline that SeekBarListener compares against when it
        // sets changed.
        activity.lastCpuLevel = activity.cpuLevel;
        activity.changed = false;
        if (finishWhenDone) {
            activity.finish();
        }
    }
}
