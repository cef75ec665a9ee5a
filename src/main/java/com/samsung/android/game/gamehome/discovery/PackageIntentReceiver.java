/*
 * Listens for package added, removed, replaced and changed broadcasts and turns each into a call
 * on an empty hook that subclasses override. createIntentFilter builds the matching filter for
 * registration. Added and removed broadcasts that belong to an update are dropped, so an update
 * reaches subclasses only through onReplaced. Hooks run synchronously in onReceive.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sec.game.gamecast.common.logger.SLog;

public class PackageIntentReceiver extends BroadcastReceiver {
    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);

        // Package broadcasts carry a "package:" URI, and without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a URI such as "package:com.example.app", the scheme-specific part is
        // "com.example.app".
        final String packageName = intent.getData().getSchemeSpecificPart();
        String action = intent.getAction();
        SLog.d("action: " + action + ", package: " + packageName);

        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED: {
                // When EXTRA_REPLACING is true, this added broadcast is half of an update, which
                // is reported through ACTION_PACKAGE_REPLACED instead.
                if (!onReplacing(intent)) {
                    handle(new Runnable() {
                        @Override
                        public void run() {
                            onAdded(packageName);
                        }
                    });
                }
                break;
            }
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

    private boolean onReplacing(Intent intent) {
        return intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    /**
     * Runs the action immediately on the receiving thread, with no queuing or deferral.
     */
    private void handle(Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    public void onAdded(String packageName) {
    }

    public void onRemoved(String packageName) {
    }

    public void onReplaced(String packageName) {
    }

    public void onChanged(String packageName) {
    }
}
