/*
 * Keeps a process-wide, in-memory log of the last seven ad request lines and shows them in a panel
 * inflated onto the decor view of the resumed activity. enable registers the singleton for
 * activity lifecycle callbacks and attaches the panel at once if it was given an activity. Each
 * resume replaces the panel and each pause removes it. disable unregisters, removes the panel and
 * drops the lines. Appends are ignored while disabled; when enabled, the text is rebuilt from the
 * list and posted to the text view.
 */
package com.samsung.android.mas.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.samsung.android.mas.ads.AdTypes;
import com.samsung.android.mas.databinding.DebugOverlayViewBinding;
import com.samsung.android.mas.internal.adconstant.AdErrorMapper;


import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DebugLogOverlay implements Application.ActivityLifecycleCallbacks {

    private static final DebugLogOverlay instance = new DebugLogOverlay();
    /**
     * A copy-on-write list lets appends and joins from different threads iterate without
     * ConcurrentModificationException.
     */
    private final List<String> logLines = new CopyOnWriteArrayList<>();
    /**
     * Non-null only between a resume and the next pause or disable.
     */
    private DebugOverlayViewBinding binding;
    private boolean enabled = false;

    private DebugLogOverlay() {
    }

    public static void showTextOn(DebugLogOverlay overlay, String logText) {
        overlay.showText(logText);
    }

    public static void handleClearClick(DebugLogOverlay overlay, View view) {
        overlay.onClearClick(view);
    }

    public static DebugLogOverlay getInstance() {
        return instance;
    }

    /**
     * Both toggles are synchronized and guarded by enabled, so lifecycle registration happens once
     * per enable and is undone once per disable.
     */
    public synchronized void disable(Context context) {
        if (!enabled) {
            return;
        }
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
        enabled = false;
        removeOverlay();
        logLines.clear();
    }

    public synchronized void enable(Context context) {
        if (enabled) {
            return;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        enabled = true;
        // Only an Activity can host the panel right away; with an application context the panel
        // appears at the next resume.
        if (context instanceof Activity) {
            onActivityResumed((Activity) context);
        }
    }

    /**
     * Does nothing when no panel is attached.
     */
    private void showText(String logText) {
        if (binding != null) {
            binding.masDebugLogText.setText(logText);
        }
    }

    public void logRequest(int adType) {
        appendLog("[REQ ] " + AdTypes.getAdTypeString(adType));
    }

    public void appendLog(String line) {
        if (!enabled) {
            return;
        }
        logLines.add(line);
        // Trimming from the front keeps at most seven lines: adding an eighth removes the oldest,
        // at index 0.
        if (logLines.size() > 7) {
            logLines.remove(0);
        }
        // The text is joined before posting, so the posted update shows the list as it was at this
        // call.
        String text = String.join("\n", logLines);
        if (binding != null) {
            // Posting runs the update on the view's UI thread, whichever thread called appendLog.
            binding.masDebugLogText.post(() -> showTextOn(this, text));
        }
    }

    public void logFailure(int adType, int errorCode) {
        appendLog("[FAIL] " + AdTypes.getAdTypeString(adType) + " - " + AdErrorMapper.toString(errorCode) + "(" + errorCode + ")");
    }

    private void clearLog() {
        logLines.clear();
        if (binding != null) {
            binding.masDebugLogText.setText("");
        }
    }

    private void onClearClick(View view) {
        clearLog();
    }

    public void logSuccess(int adType) {
        appendLog("[OK  ] " + AdTypes.getAdTypeString(adType));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any panel left from an earlier activity is dropped first, so only one panel is attached
        // at a time.
        removeOverlay();
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        // Passing true attaches the new root to the decor view at once.
        binding = DebugOverlayViewBinding.inflate(activity.getLayoutInflater(), parent, true);
        binding.masDebugClearBtn.setOnClickListener(view -> handleClearClick(this, view));
        // Shows lines that were logged while no panel was attached.
        binding.masDebugLogText.setText(String.join("\n", logLines));
    }

    private void removeOverlay() {
        if (binding != null) {
            ViewParent parent = binding.getRoot().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(binding.getRoot());
            }
        }
        // Cleared even when the root had no parent, so later text updates skip the detached view.
        binding = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        removeOverlay();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
