/*
 * Holds a lazily created singleton that forwards service results to the callback stored by launch.
 * handleError maps internal codes onto two public error codes, 10001 and 10002, or onto
 * completion. launch stores the callback and immediately reports 10001, so handleError needs a
 * prior launch to have a callback to use.
 */
package com.samsung.service.control;

import android.app.Activity;

import com.samsung.interfaces.network.protocol.schemas.MiniProgramSchema;
import com.samsung.utils.Logger;

public class ServiceManager {
    private ServiceCallback callback;

    private static ServiceManager instance = null;
    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    private ServiceManager() {
    }

    /**
     * Example: -20003 maps to onError(10001, msg) and -20002 to onError(10002, msg). -20004 keeps
     * msg only in the log and sends a fixed busy text instead. Unknown codes fall back to 10001
     * with the original msg.
     */
    public void handleError(int code, String msg) {
        switch (code) {
            // -20000 is the only success path and calls onComplete.
            case -20000:
                callback.onComplete();
                break;
            case -20001:
            case -20003:
                callback.onError(10001, msg);
                break;
            case -20002:
                callback.onError(10002, msg);
                break;
            case -20004:
                Logger.log("ServiceManager", "pengtaiException:" + msg);
                callback.onError(10001, "系统繁忙，请稍后再试(ex)");
                break;
            default:
                Logger.log("ServiceManager", "Haven't Defined");
                callback.onError(10001, msg);
                break;
        }
    }

    /**
     * The callback is stored before reporting, so a later handleError reaches this caller; the
     * reply is always 10001.
     */
    public void launch(Activity activity, String miniProgramId, MiniProgramSchema schema, ServiceCallback callback) {
        this.callback = callback;

        callback.onError(10001, "系统繁忙，请稍后再试");
    }
}
