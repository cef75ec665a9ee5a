/*
 * Installs an APK file through PackageInstaller and reports the outcome in a notification.
 * installPackage creates a session on the caller's thread, then a worker thread copies the file
 * into the session and commits it. Before committing, a receiver is registered for a
 * package-restricted broadcast whose PendingIntent carries a token generated when the class loads,
 * and the system delivers the install result through it. The receiver launches the confirmation
 * screen when user action is pending; on any final status it swaps the ongoing installing
 * notification for a result one and unregisters itself. Context, installer, notification objects
 * and the receiver live in fields shared by installPackage, the worker thread and the receiver.
 */
package com.sec.game.gamecast.common.stub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class APKSilentInstallManager {
    private final String TAG = getClass().getSimpleName();

    /**
     * Serves both as the action of the result broadcast and as the receiver's filter; setPackage
     * limits the broadcast to this app.
     */
    private static final String GAME_TOOLS_INSTALL_INTENT = "com.samsung.android.game.gamehome.action.INSTALL";

    // Put into this app's result PendingIntent; broadcasts without it are ignored.
    private static final String EXTRA_RESULT_TOKEN = "result_token";
    /**
     * Static, so every instance shares it and a new value is drawn each time the class is loaded
     * in a fresh process.
     */
    private static final String RESULT_TOKEN = UUID.randomUUID().toString();

    private Context mContext ;
    /**
     * Created lazily by getListener and set to null by destroyReceiver, so each install cycle
     * registers a new receiver instance.
     */
    private PackageInstallerListener mListener ;
    private PackageInstaller packageInstaller ;
    private Notification.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * Set inside the worker thread under the lock, just before writeSession reads it.
     */
    private Uri mApkPath ;

    /**
     * apkPath must resolve through getPath() to a readable local file. Context and installer
     * are kept in fields, so a second call replaces them while an earlier install thread may still
     * be using them. Each install thread sets the path field itself while holding this object's lock.
     */
    public void installPackage(Context context, Uri apkPath)
    {
        // apkPath must be non-null, since getPath() is called here.
        SLog.e(TAG,"installPackage: "+apkPath.getPath());
        mContext = context;
        final Uri path = apkPath;

        // Must be assigned before createSession, which reads this field.
        packageInstaller = context.getPackageManager().getPackageInstaller() ;
        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(mContext);

        // The session is created synchronously; if creation throws, id stays -1, and the worker's
        // open failures are caught and logged, with commitSession skipping the commit when no
        // session opens.
        final int id = createSession();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on this instance makes the path assignment, the copy and the commit of
                // one install finish before another worker thread starts its own.
                synchronized (APKSilentInstallManager.this) {
                    mApkPath = path;
                    writeSession(id);
                    commitSession(id);
                }
            }
        });
        thread.start();
    }

    /**
     * Returns the same receiver until destroyReceiver clears it, so the object marked by install()
     * is the one registered and later unregistered.
     */
    private PackageInstallerListener getListener() {
        if(mListener == null) {
            mListener = new PackageInstallerListener() ;
        }
        return mListener ;
    }

    /**
     * sessionId is the request code, so sessions with the same action and extras still get
     * distinct PendingIntents.
     */
    private IntentSender createIntentSender(Context context, int sessionId) {
        Intent resultIntent = new Intent(GAME_TOOLS_INSTALL_INTENT);
        resultIntent.setPackage(context.getPackageName());
        resultIntent.putExtra(EXTRA_RESULT_TOKEN, RESULT_TOKEN);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(
                        context,
                        sessionId,
                        resultIntent,
                        0);

        return pendingIntent.getIntentSender();
    }

    /**
     * MODE_FULL_INSTALL writes a complete APK rather than a partial one, and the install is
     * limited to internal storage. Returns -1 when createSession throws.
     */
    private int createSession() {
        SLog.d(TAG, "createSession: ");
        PackageInstaller.SessionParams sessionParams =
                new PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        sessionParams.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);
        int sessionId = -1;
        try {
            sessionId = packageInstaller.createSession(sessionParams);
        } catch (IOException e) {
            SLog.e(e);
        } catch (Exception e) {
            SLog.e(e);
        }

        return sessionId;
    }

    /**
     * sizeBytes stays -1 when the path is not a regular file, which PackageInstaller treats as an
     * unknown length. The file is copied into the session in 64 KiB chunks, and the streams and
     * session handle are closed in the finally block even when a step throws.
     */
    private int writeSession(int sessionId) {
        SLog.d(TAG, "writeSession: ");
        long sizeBytes = -1;
        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;
        File file = new File(mApkPath.getPath());
        if (file.isFile()) {
            sizeBytes = file.length();
        }
        try {
            session = packageInstaller.openSession(sessionId);
            in = new FileInputStream(mApkPath.getPath());
            out = session.openWrite("Name", 0 /*offsetBytes*/, sizeBytes);
            int size_total = 0;
            byte[] buffer = new byte[64*1024];
            int c;
            // read returns -1 at end of file and otherwise the count of bytes filled; only those c
            // bytes are written. Example: a 150 KiB file is written as chunks of 64, 64 and 22
            // KiB.
            while ((c = in.read(buffer)) != -1) {
                size_total += c;
                out.write(buffer, 0, c);
            }
            // fsync flushes the written bytes to storage before the stream is closed, so the
            // commit sees the whole APK.
            session.fsync(out);
        } catch (IOException e) {
            SLog.e(e);
        } catch (Exception e) {
            SLog.e(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if(session != null) {
                    session.close() ;
                }
            } catch (IOException e) {
                SLog.e(e);
            } catch (Exception e) {
                SLog.e(e);
            }
        }

        return 0;
    }

    /**
     * Opens the session again because writeSession closed its handle; this handle is closed in
     * finally after commit.
     */
    private void commitSession(int sessionId) {
        SLog.d(TAG, "commitSession: ");
        PackageInstaller.Session session = null;
        try {
            session = packageInstaller.openSession(sessionId);
        } catch (Exception e) {
            SLog.e(e);
        }
        try {
            if(session != null) {
                // install listener
                getListener().install(true);

                // install notification
                makeInstallNotification();

                // The receiver is registered on the application context, which is also used to
                // unregister it in destroyReceiver.
                Context appContext = mContext.getApplicationContext() ;
                IntentFilter filter = new IntentFilter(GAME_TOOLS_INSTALL_INTENT);
                // From API 33 the RECEIVER_NOT_EXPORTED flag can be passed, keeping other apps
                // from delivering to this receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.registerReceiver(getListener(), filter, null, null,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    appContext.registerReceiver(getListener(), filter, null, null);
                }
                // Commit comes after registration so the result broadcast cannot arrive before a
                // receiver exists.
                session.commit(createIntentSender(mContext, sessionId));
            }
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    class PackageInstallerListener extends BroadcastReceiver {

        boolean  install = true ;

        void install(boolean isInstall) {
            this.install = true ;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.d(TAG, "onReceive [" + intent + "], install [" + install + "]");
            if (!RESULT_TOKEN.equals(intent.getStringExtra(EXTRA_RESULT_TOKEN))) {
                return;
            }
            // A broadcast without a status extra is treated as STATUS_FAILURE and gets the failure
            // notification.
            int result = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                    PackageInstaller.STATUS_FAILURE);
            String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
            SLog.d(TAG, "PackageInstallerCallback: result [" + result + "], message [" + message
                    + "], packageName [" + packageName + "]");

            // Success and pending-user-action are the only special cases; every other code,
            // including unlisted ones through default, logs a failure and shows the failure
            // notification.
            switch (result) {
                case PackageInstaller.STATUS_SUCCESS :
                    SLog.d(TAG, "STATUS_SUCCESS");
                    updateNotification(PackageInstaller.STATUS_SUCCESS);
                    break;

                case PackageInstaller.STATUS_FAILURE :
                    SLog.d(TAG, "INSTALL failed.");
                    updateNotification(result);
                    break;

                case PackageInstaller.STATUS_FAILURE_BLOCKED :
                case PackageInstaller.STATUS_FAILURE_ABORTED :
                case PackageInstaller.STATUS_FAILURE_INVALID :
                case PackageInstaller.STATUS_FAILURE_CONFLICT :
                case PackageInstaller.STATUS_FAILURE_STORAGE :
                    SLog.d(TAG, "INSTALL failed.");
                    updateNotification(result);
                    break ;

                case PackageInstaller.STATUS_PENDING_USER_ACTION :
                    SLog.d(TAG, "STATUS_PENDING_USER_ACTION");
                    // The system supplies the confirmation activity's Intent in EXTRA_INTENT.
                    Intent activityIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    // Launch the activity to confirm the install.
                    mContext.startActivity(activityIntent);
                    // The final result comes later to this same receiver.
                    return ;
                default :
                    SLog.d(TAG, "INSTALL failed.");
                    updateNotification(result);
                    break;
            } // switch

            // Runs after every final status, so each registration handles one final result.
            destroyReceiver() ;
        }
    }

    /**
     * Does nothing when no receiver exists. An unregister error, such as a receiver that was never
     * registered, is logged and ignored, and the field is cleared either way so the next commit
     * creates a fresh receiver.
     */
    private void destroyReceiver() {
        SLog.d(TAG, "destroyReceiver: ");
        if (mListener == null) {
            return;
        }

        try {
            Context appContext = mContext.getApplicationContext() ;
            appContext.unregisterReceiver(mListener);
        } catch (Exception e) {
            SLog.d(e.toString());
        }
        mListener = null;
    }

    private void makeInstallNotification() {
        // Cancels any earlier notification under the shared id before posting an indeterminate,
        // ongoing progress one that the user cannot swipe away.
        mNotifyManager.cancel(1002);


        mBuilder = new Notification.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.stat_gamelauncher)
                .setContentTitle(mContext.getString(R.string.app_name));

        mBuilder.setContentText(mContext.getString(R.string.DREAM_GH_BUTTON_INSTALLING_ING_14));
        mBuilder.setProgress(0, 0, true);
        mNotifyManager.notify(1002, mBuilder.setOngoing(true).build());
    }

    /**
     * Uses the same id as makeInstallNotification, so it replaces the installing notification with
     * a dismissible result. The large icon is taken from a SemPathRenderingDrawable or a
     * BitmapDrawable; success shows the installed text and any other code a failure text formatted
     * with the abbreviated app name.
     */
    private void updateNotification(int statusCode) {

        mNotifyManager.cancel(1002);

        mBuilder = new Notification.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.stat_gamelauncher).setContentTitle(mContext.getString(R.string.app_name));

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.game_launcher, null) ;
        if (drawable != null) {
            Bitmap myIconBitmap= null;
            if (drawable instanceof SemPathRenderingDrawable){
                myIconBitmap =((SemPathRenderingDrawable) drawable).getBitmap();
            } else {
                myIconBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            mBuilder.setLargeIcon(myIconBitmap);
        }

        if(statusCode==PackageInstaller.STATUS_SUCCESS) {
            mBuilder.setContentText(mContext.getString(R.string.MIDS_GH_BODY_INSTALLED_M_NOUN));
        } else {
            mBuilder.setContentText(String.format(mContext.getString(R.string.failed_to_install),
                    mContext.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        }
        mNotifyManager.notify(1002, mBuilder.setOngoing(false).build());
    }

}
