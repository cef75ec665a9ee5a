package com.samsung.android.mas.internal.dns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.solvalor.sa.aidl.ISAService2;
import com.samsung.android.mas.utils.MasLogger;

/**
 * Chain job that obtains an access token from a bound remote account service and stores it in
 * DnsConfigState. After binding, the connection callback registers a SaTokenListener, keeps the
 * returned request id and calls requestAction with it. The token then arrives through
 * tokenCallback. Each result path after a successful bind unbinds before calling the saved chain
 * callback, and the failure paths also set accessTokenFailed.
 */
public final class SaAccessTokenJob implements Job {
    public final Context context;
    /**
     * The connection, bound service, chain callback and request id are instance fields, so one
     * instance serves one run at a time.
     */
    private ServiceConnection serviceConnection;
    private ISAService2 saService;
    private JobCallback jobCallback;
    private String requestId;

    public SaAccessTokenJob(Context context) {
        this.context = context.getApplicationContext();
    }

    public void run(final JobState jobState, JobCallback jobCallback) {
        // Saved first because the connection and token callbacks finish the job later through
        // getJobCallback.
        this.jobCallback = jobCallback;
        DnsConfigState dnsConfigState = DnsConfigState.getInstance();
        // Skipping does not set accessTokenFailed, so this step does not block DnsJob; CzadvJob
        // still skips when no token is held.
        if (!dnsConfigState.isSaInfoProvided() || dnsConfigState.getSaId() == null) {
            MasLogger.logDebug("GetSaAccessTokenJob",
                    "Skip GetSaAccessTokenJob because SamsungAccount Info isn't provided or SA client id is null");
            jobCallback.onDone();
            return;
        }

        Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE");
        // Setting the package makes the intent explicit, which bindService requires.
        intent.setPackage("com.sybebex.app.signin");

        // The connection must exist before binding because bindService receives it.
        createServiceConnection(jobState);

        // When binding succeeds, the job finishes later in onServiceConnected or
        // onServiceDisconnected.
        if (!this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            MasLogger.logError("GetSaAccessTokenJob", "Fail to bind SA Service.");
            jobState.setAccessTokenFailed(true);
            jobCallback.onDone();
        }
    }

    private void requestAccessToken(JobState jobState) {
        try {
            // requestId is set from requestAuthToken in registerSaCallback.
            if (requestId != null) {
                MasLogger.logDebug("GetSaAccessTokenJob", "requestAccessToken");
                // The result arrives later through the SaTokenListener registered earlier, which
                // forwards it to tokenCallback.
                saService.requestAction(12345, requestId, null);
            } else {
                unbindService();
                jobState.setAccessTokenFailed(true);
                jobCallback.onDone();
            }
        } catch (Exception e) {
            MasLogger.logError("GetSaAccessTokenJob", "Fail to get AccessToken from SA Service.");

            // Releases the registration and then the binding before reporting failure.
            unregisterCallbackStatic(this);

            unbindService();

            jobState.setAccessTokenFailed(true);
            jobCallback.onDone();
        }
    }

    /**
     * Both outcomes unregister, unbind and only then call onDone; onAccessTokenError also marks
     * the run as failed, so DnsJob skips.
     */
    private final SaTokenCallback tokenCallback = new SaTokenCallback() {
        @Override
        public void onAccessToken(String accessToken, JobState jobState) {
            // CzadvJob reads this token to decide whether it runs.
            DnsConfigState.getInstance().setAccessToken(accessToken);
            MasLogger.logDebug("GetSaAccessTokenJob", "AccessToken received");

            unregisterCallbackStatic(SaAccessTokenJob.this);

            unbindSaService(SaAccessTokenJob.this);

            getJobCallback(SaAccessTokenJob.this).onDone();
        }

        @Override
        public void onAccessTokenError(String errorCode, String errorMessage, JobState jobState) {
            MasLogger.logError("GetSaAccessTokenJob", "errorCode=" + errorCode + ", errorMessage=" + errorMessage);

            unregisterCallbackStatic(SaAccessTokenJob.this);

            unbindSaService(SaAccessTokenJob.this);

            jobState.setAccessTokenFailed(true);
            getJobCallback(SaAccessTokenJob.this).onDone();
        }
    };


    private void createServiceConnection(final JobState jobState) {
        this.serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName component, IBinder mIBinder) {
                setSaService(SaAccessTokenJob.this, ISAService2.Stub.asInterface(mIBinder));
                MasLogger.logDebug("GetSaAccessTokenJob", "Samsung Account Service is Connected");

                // Registration obtains the request id; only after that can the token request go
                // out.
                if (registerCallback(SaAccessTokenJob.this, jobState)) {
                    startTokenRequest(SaAccessTokenJob.this, jobState);
                    return;
                }

                // registerSaCallback has already unbound on this path.
                jobState.setAccessTokenFailed(true);
                getJobCallback(SaAccessTokenJob.this).onDone();
            }

            // A lost connection counts as a failure.
            public void onServiceDisconnected(ComponentName arg0) {
                setSaService(SaAccessTokenJob.this, null);
                MasLogger.logDebug("GetSaAccessTokenJob", "Samsung Account Service isn't Connected");

                unbindSaService(SaAccessTokenJob.this);

                jobState.setAccessTokenFailed(true);
                getJobCallback(SaAccessTokenJob.this).onDone();
            }
        };
    }

    private void unbindService() {
        this.context.unbindService(serviceConnection);
        this.serviceConnection = null;
    }

    private boolean registerSaCallback(JobState jobState) {
        try {
            if (saService != null) {
                // Passes the stored account id and this app's package name; the listener carries
                // tokenCallback and this run's JobState.
                requestId = saService.requestAuthToken(DnsConfigState.getInstance().getSaId(), null, context.getPackageName(), new SaTokenListener(tokenCallback, jobState));
                return true;
            }
        } catch (RemoteException e) {
            MasLogger.logDebug("GetSaAccessTokenJob", "Fail to register SA callback");
        }

        // Reached when saService is null or the remote call threw; the binding is released before
        // returning false.
        unbindService();
        return false;
    }

    private void unregisterSaCallback() {
        if (saService != null) {
            try {
                // Calls verifyAccount with the stored request id, then drops the service
                // reference; on RemoteException, saService stays set.
                saService.verifyAccount(this.requestId);
                saService = null;
            } catch (RemoteException e) {
                MasLogger.logDebugCaller("Fail to unregister SA callback");
            }
        }
    }

    /**
     * The static helpers below forward to private members and are what the anonymous callbacks
     * call.
     */
    public static void unregisterCallbackStatic(SaAccessTokenJob saAccessTokenJob) {
        saAccessTokenJob.unregisterSaCallback();
    }

    public static boolean registerCallback(SaAccessTokenJob saAccessTokenJob, JobState jobState) {
        return saAccessTokenJob.registerSaCallback(jobState);
    }

    public static void startTokenRequest(SaAccessTokenJob saAccessTokenJob, JobState jobState) {
        saAccessTokenJob.requestAccessToken(jobState);
    }

    public static void setSaService(SaAccessTokenJob saAccessTokenJob, ISAService2 saService) {
        saAccessTokenJob.saService = saService;
    }

    public static JobCallback getJobCallback(SaAccessTokenJob saAccessTokenJob) {
        return saAccessTokenJob.jobCallback;
    }

    public static void unbindSaService(SaAccessTokenJob saAccessTokenJob) {
        saAccessTokenJob.unbindService();
    }
}
