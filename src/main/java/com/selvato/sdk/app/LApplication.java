/*
 * Static app-wide helpers: a shared thread pool that runs tasks at three priority levels, an
 * application Context taken from init or found by reflection, and main-thread posting through
 * MainHandler. init must run before any excute* call, because threadTool is only assigned there.
 */
package com.selvato.sdk.app;

import android.content.Context;
import android.os.Looper;

import common.app.base.thread.MainHandler;
import common.app.base.thread.NavigationClickListener;
import common.app.base.thread.PriorityRunnable;
import common.app.base.util.HiddenApiBypass;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LApplication {

    /**
     * Set once by init to NavigationClickListener.executor, so this class and
     * NavigationClickListener share one pool; null before init.
     */
    private static ExecutorService threadTool;

    /**
     * 执行高优先级任务
     */
    public static void excuteHigh(Runnable runnable) {
        // Wraps the task in a PriorityRunnable with priority 20; the low and normal variants pass
        // 5 and 10.
        threadTool.execute(new PriorityRunnable(20) {
            @Override
            public void doRun() {
                runnable.run();
            }
        });
    }

    /**
     * 执行低优先级任务
     */
    public static void excuteLow(Runnable runnable) {
        threadTool.execute(new PriorityRunnable(5) {
            @Override
            public void doRun() {
                runnable.run();
            }
        });
    }

    /**
     * 执行普通优先级任务
     */
    public static void excuteNormal(Runnable runnable) {
        threadTool.execute(new PriorityRunnable(10) {
            @Override
            public void doRun() {
                runnable.run();
            }
        });
    }

    /**
     * 获取Application
     */
    public static Context getContext() {
        // Lookup runs only while the cache is null, so a failed lookup that returned null is tried
        // again on the next call.
        if (mContext == null) {
            mContext = getContextNative();
        }
        return mContext;
    }
    /**
     * Calls HiddenApiBypass.bypass() first, then reflectively asks the static
     * ActivityThread.currentActivityThread() for the running instance and returns its
     * getApplication() result; any exception is printed and gives null.
     */
    private static Context getContextNative() {

        try {
            HiddenApiBypass.bypass();
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            //先获取到当前的ActivityThread对象
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(activityThreadClass);
            //拿到application对象
            Method getApplicationMethod = currentActivityThread.getClass().getMethod("getApplication");
            return (Context) getApplicationMethod.invoke(currentActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Context mContext;

    public static void init(Context context){
        // Runs only while threadTool is null, so later calls neither replace mContext nor build
        // another pool.
        if(threadTool== null) {
            // Keeps the application context rather than the passed one, so an Activity given here
            // is not held statically.
            mContext = context.getApplicationContext();
            // 懒加载共享线程池（双重检查）
            if (NavigationClickListener.executor == null) {
                synchronized (NavigationClickListener.class) {
                    if (NavigationClickListener.executor == null) {
                        // keepAliveTime is read in minutes and the queue holds 128 tasks; once the
                        // queue is full and maximumPoolSize threads are busy, tasks go to
                        // DefaultRejectedHandler.
                        NavigationClickListener.executor = new ThreadPoolExecutor(NavigationClickListener.corePoolSize,
                                NavigationClickListener.maximumPoolSize, NavigationClickListener.keepAliveTime,
                                TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(128),
                                new NavigationClickListener.DefaultThreadFactory(),
                                new NavigationClickListener.DefaultRejectedHandler());
                    }
                }
            }
            threadTool = NavigationClickListener.executor;
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        MainHandler.getInstance().postDelayed(runnable, delay);
    }

    public static void removeHandlerCallbacks(Runnable runnable) {
        MainHandler.getInstance().removeCallbacks(runnable);
    }

    /**
     * Runs inline when already on the main looper, otherwise posts to MainHandler to run later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainHandler.getInstance().post(runnable);
        }
    }
}
