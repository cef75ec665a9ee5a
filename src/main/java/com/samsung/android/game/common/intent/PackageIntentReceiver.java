/*
 * Turns system package broadcasts into four overridable callbacks: onAdded, onRemoved, onReplaced
 * and onChanged. Each callback receives the package name read from the intent's data URI.
 * Subclasses override the callbacks they need and register with the filter from
 * createIntentFilter. Added and removed broadcasts that carry the replacing flag are dropped, so
 * an app update reaches subclasses only through onReplaced.
 */
package com.samsung.android.game.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.game.common.utility.LogUtil;

public class PackageIntentReceiver extends BroadcastReceiver {

    private void handle(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Reads the standard replacing extra and defaults to false when it is absent, so a plain
     * install or uninstall counts as not replacing.
     */
    private boolean onReplacing(Intent intent) {
        return intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    public void onAdded(String packageName) {
    }

    public void onChanged(String packageName) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a data URI such as package:com.example.app, the scheme-specific part is
        // com.example.app.
        final String packageName = intent.getData().getSchemeSpecificPart();
        final String action = intent.getAction();

        LogUtil.d("action: " + action + ", package: " + packageName);
        // An action other than the four cases below matches no case and produces no callback.
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (!onReplacing(intent)) {
                    handle(new Runnable() {
                        @Override
                        public void run() {
                            onAdded(packageName);
                        }
                    });
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!onReplacing(intent)) {
                    handle(new Runnable() {
                        @Override
                        public void run() {
                            onRemoved(packageName);
                        }
                    });
                }
                break;
            // Replaced has no replacing check; during an update the removed and added broadcasts
            // carry the flag and are dropped above, which leaves this case.
            case Intent.ACTION_PACKAGE_REPLACED:
                handle(new Runnable() {
                    @Override
                    public void run() {
                        onReplaced(packageName);
                    }
                });
                break;
            case Intent.ACTION_PACKAGE_CHANGED:
                handle(new Runnable() {
                    @Override
                    public void run() {
                        onChanged(packageName);
                    }
                });
                break;
        }
    }

    public void onRemoved(String packageName) {
    }

    public void onReplaced(String packageName) {
    }

    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        return filter;
    }
}
