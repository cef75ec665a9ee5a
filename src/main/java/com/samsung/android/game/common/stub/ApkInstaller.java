/*
 * Installs a downloaded APK through the platform PackageInstaller without user interaction.
 * installPackageSilently creates a session whose SessionCallback reports final success or failure
 * to the StubListener. A worker thread then copies the file into the session and commits it, or
 * abandons the session if the copy fails, and the caller blocks until that thread ends. The
 * commit's result broadcast goes to an inner BroadcastReceiver, registered for each commit under
 * an action built from the app id, which only logs the status and unregisters itself.
 * installPackageSilently sets packageInstaller and mApkPath, and the session helpers depend on
 * both.
 */
package com.samsung.android.game.common.stub;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.core.content.ContextCompat;

/**
 * Installs an APK through a PackageInstaller session: it creates a session, writes the file into
 * it, then registers the result receiver and commits the session.
 */
class ApkInstaller {

   private Context mAppContext;
   private PackageInstaller packageInstaller;
   private String mApkPath;

   /**
    * The constructor replaces this with "game." plus the app id, for example "game.abc" for app id
    * "abc"; the receiver's filter and the result intent both use it.
    */
   private String mIntentName = "com.samsung.android.game.common.silent.install";
   private String mAppId;


   public ApkInstaller(Context context, String appId) {
       this.mAppContext = context;
       this.mAppId = appId;
       this.mIntentName = "game." + mAppId;
   }

   private void commitSession(int sessionId) {

       PackageInstaller.Session session = null;

       try {
           session = packageInstaller.openSession(sessionId);
       } catch (IOException e) {
           LogUtil.e("commitSession() Exception.");
       }

       try {
           if (session != null) {
               // This flag is only logged by onReceive and does not change how the result is
               // handled.
               getListener().install(true);
               Context context = this.mAppContext.getApplicationContext();
               IntentFilter opFilter = new IntentFilter(mIntentName);
               // The receiver is registered before the commit so the result broadcast cannot
               // arrive unseen; it is not exported, and setPackage below keeps the intent inside
               // this app.
               ContextCompat.registerReceiver(context, getListener(), opFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
               Intent intent = new Intent(mIntentName);
               intent.setPackage(context.getPackageName());
               // Using sessionId as the request code keeps one PendingIntent per session; the
               // intent is mutable so the installer can add the status extras that onReceive
               // reads.
               PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent,
                   PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
               session.commit(pendingIntent.getIntentSender());
           }
       } finally {
           if (session != null) {
               // Closing only releases this handle to the session; the commit already requested
               // continues.
               session.close();
           }
       }
   }

   /**
    * The session is internal-only and a full install. If creation fails, the listener is told and
    * -1 is returned without registering the callback.
    */
   private int createSession(final StubListener stubListener) {

       PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
           PackageInstaller.SessionParams.MODE_FULL_INSTALL);
       params.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);

       int sessionId = -1;
       try {
           sessionId = packageInstaller.createSession(params);
       } catch (IOException e) {
           LogUtil.e("createSession() Exception.");
           if (stubListener != null) {
               stubListener.onInstallFailed();
           }
           return sessionId;
       }

       // The callback also receives events for other sessions, so this captured id is used to
       // filter them out.
       final int finalSessionId = sessionId;

       final PackageInstaller.SessionCallback callback = new PackageInstaller.SessionCallback() {
           @Override
           public void onCreated(int sessionId) {

           }

           @Override
           public void onBadgingChanged(int sessionId) {

           }

           @Override
           public void onActiveChanged(int sessionId, boolean active) {

           }

           @Override
           public void onProgressChanged(int sessionId, float progress) {

           }

           @Override
           public void onFinished(int sessionId, boolean success) {
               if (sessionId == finalSessionId) {
                   if (stubListener != null) {

                       if (success)
                           stubListener.onInstallComplete();
                       else
                           stubListener.onInstallFailed();
                   }

                   // Unregistering after the first matching finish means each install reports to
                   // the listener exactly once.
                   packageInstaller.unregisterSessionCallback(this);
               }
           }
       };

       packageInstaller.registerSessionCallback(callback);

       return sessionId;
   }

   /**
    * Created lazily; destroyReceiver sets it back to null, so a commit after a received result
    * registers a fresh receiver.
    */
   private PackageInstallerListener getListener() {
       if (mListener == null) {
           mListener = new PackageInstallerListener();
       }
       return mListener;
   }

   /**
    * The size is -1 when the path is not a regular file, which tells openWrite the length is
    * unknown. It returns 0 once the file is fully written, or -1 after logging an error.
    */
   private int writeSession(int sessionId) {
       File apkFile = new File(mApkPath);
       long sizeBytes = -1;
       if (apkFile.isFile()) {
           sizeBytes = apkFile.length();
       }

       InputStream in = null;
       OutputStream out = null;
       PackageInstaller.Session session = null;
       boolean written = false;

       try {
           session = packageInstaller.openSession(sessionId);
           in = new FileInputStream(mApkPath);
           // The APK is written as one entry named "Name", starting at offset 0.
           out = session.openWrite("Name", 0, sizeBytes);

           final int bufferSize = 65536;
           byte[] buffer = new byte[bufferSize];
           int length;
           while ((length = in.read(buffer)) != -1) {
               out.write(buffer, 0, length);
           }

           // fsync forces the data to disk before the write counts as done; any exception leaves
           // written false, so the caller abandons the session.
           session.fsync(out);
           written = true;
       } catch (IOException e) {
           LogUtil.e("writeSession() Exception.");
       } finally {
           if (in != null) {
               try {
                   in.close();
               } catch (IOException ex) {
                   LogUtil.e("readSession() Exception.");
               }
           }

           if (out != null)
               try {
                   out.close();
               } catch (IOException e) {
                   LogUtil.e("writeSession() Exception.");
               }

           if (session != null) {
               session.close();
           }
       }
       return written ? 0 : -1;
   }

   public void installPackageSilently(String filePath, final StubListener stubListener) {

       this.mApkPath = filePath;

       // Fetched on every call; createSession, writeSession and commitSession all use this field.
       packageInstaller = this.mAppContext.getPackageManager().getPackageInstaller();
       final int sessionId = createSession(stubListener);
       if (sessionId == -1) {
           return;
       }
       // The write and commit run on a separate thread, but join below makes this method block
       // until they finish; if the join is interrupted, the trace is printed and the method
       // returns while the thread may still be running.
       Thread thread = new Thread(new Runnable() {
           @Override
           public void run() {
               if (writeSession(sessionId) == 0) {
                   commitSession(sessionId);
               } else {
                   packageInstaller.abandonSession(sessionId);
               }
           }
       });

       thread.start();
       try {
           thread.join();
       } catch (InterruptedException e) {
           e.printStackTrace();
       }
   }

    public class PackageInstallerListener extends BroadcastReceiver {
        boolean install = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("onReceive [" + intent + "], install [" + install + "]");

            // If the extra is missing, the default STATUS_FAILURE sends it to the failure branch.
            int result = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);

            LogUtil.d("PackageInstallerCallback: result [" + result + "], "
                + "message [" + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) + "], "
                + "packageName [" + intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME) + "]");

            // Every branch just unregisters the receiver; the StubListener hears the outcome only
            // from the session callback in createSession.
            switch (result) {
                case PackageInstaller.STATUS_SUCCESS:
                    LogUtil.d(" UNINSTALL STATUS_SUCCESS");
                    destroyReceiver();
                    break;
                case PackageInstaller.STATUS_FAILURE:
                case PackageInstaller.STATUS_FAILURE_ABORTED:
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                case PackageInstaller.STATUS_FAILURE_INVALID:
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                case PackageInstaller.STATUS_FAILURE_TIMEOUT:
                default:
                    LogUtil.d(" INSTALL failed.");
                    destroyReceiver();
                    break;
            }
        }

        public void install(boolean i) {
            install = i;
        }

        /**
         * The receiver is unregistered on the same application context used to register it;
         * unregisterReceiver throws IllegalArgumentException for a receiver that is not
         * registered, and that is printed and ignored.
         */
        private void destroyReceiver() {
            if (mListener != null) {
                try {
                    mAppContext.getApplicationContext().unregisterReceiver(mListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mListener = null;
            }
        }
    }

    private PackageInstallerListener mListener;
}
