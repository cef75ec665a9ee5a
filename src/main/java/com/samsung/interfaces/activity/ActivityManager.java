/*
 * Keeps a process-wide registry of open activities and dialogs that can be torn down in one call.
 * finishAllActivity finishes every registered activity and dismisses every dialog that is still
 * showing. It then drops both lists and the singleton, so the next getInstance call builds a
 * fresh, empty manager.
 */
package com.samsung.interfaces.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
	private static ActivityManager instance = null;
	private List<Activity> activities = new ArrayList<>();
    private ArrayList<Dialog> dialogs = new ArrayList<>();


	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}


	public void addActivity(Activity activity) {
		activities.add(activity);
	}

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

	public void finishAllActivity() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
		activities.clear();
		activities = null;

        for(Dialog dialog : dialogs ){
            if (dialog != null && dialog.isShowing() ){
                dialog.dismiss();
            }
        }
        dialogs.clear();
        dialogs = null;

		instance = null;
	}

	/**
	 * 指定移除某一个
	 * @param className
	 */
	public void removeActivity(String className) {
		// When several registered activities share the class name, the loop keeps the last match,
		// so only that one entry is removed from the list; no activity is finished here.
		if (!TextUtils.isEmpty(className) && activities != null && activities.size() != 0) {
			Activity ac = null;
			for (Activity activity : activities) {
				if (activity != null && activity.getClass().getName().equals(className)) {
					ac = activity;
				}
			}
			if (ac != null) {
				activities.remove(ac);
			}
		}
	}
}
