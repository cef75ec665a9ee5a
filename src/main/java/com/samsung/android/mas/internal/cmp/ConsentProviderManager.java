/*
 * Keeps one process-wide cached set of consent values for one country. CmpSupport.isOneUiSupported
 * picks the subclass: a settings-backed manager or a content-provider-backed one. Every getter
 * first calls refreshIfDirty, which reloads through the subclass's loadConsent only when the
 * shared dirty flag is set. The flag lives in the ConsentDirtyObserver singleton, not in the
 * manager. It is raised by the constructor, by subclass saves and by the observer that loadConsent
 * registers, and it outlives a replaced instance.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.mas.utils.DebugLog;

/**
 * Caches the consent values of one country and reloads them from the backing
 * store whenever they have been marked dirty.
 */
abstract class ConsentProviderManager {

    /**
     * Replaced, not updated, when a different country is asked for, so alternating between two
     * countries rebuilds the manager and reloads each time.
     */
    private static volatile ConsentProviderManager instance;
    /**
     * These keep their defaults, or the values of the last successful load, when loadConsent fails
     * or finds no data.
     */
    volatile boolean personalized;
    volatile boolean thirdParty;
    volatile String country = "";
    volatile String consentVersion = "1.0";
    volatile long consentTime = 0;

    public ConsentProviderManager(String country) {
        this.country = country;
        // Raising the shared flag makes the first getter call on a new instance read storage
        // instead of returning the defaults.
        setDirty(true);
    }

    public static synchronized ConsentProviderManager getInstance(Context context, String country) {
        // The backend choice is re-evaluated only here, when no instance exists or the country
        // differs.
        if (instance == null || !instance.country.equals(country)) {
            instance = CmpSupport.isOneUiSupported(context)
                    ? new SettingsConsentManager(country)
                    : new DbscConsentManager(country);
        }

        return instance;
    }

    public abstract void loadConsent(Context context);

    public long getConsentTime(Context context) {
        refreshIfDirty(context);
        return consentTime;
    }

    public String getConsentVersion(Context context) {
        refreshIfDirty(context);
        return this.consentVersion;
    }


    public boolean isPersonalizedConsented(Context context) {
        refreshIfDirty(context);
        return personalized;
    }

    public boolean isThirdPartyConsented(Context context) {
        refreshIfDirty(context);
        return thirdParty;
    }

    public boolean isDirty() {
        return ConsentDirtyObserver.getInstance().isDirty();
    }

    public void setDirty(boolean dirty) {
        ConsentDirtyObserver.getInstance().setDirty(dirty);
    }

    public abstract void saveConsentValues(Context context, String country,
                                           boolean paFlag, boolean tpFlag, String pnVersion,
                                           long consentTime);

    /**
     * Only the first registration in the process takes effect; later calls with another URI are
     * ignored by observe.
     */
    public void registerObserver(Context context, Uri uri, boolean descendants) {
        ConsentDirtyObserver.getInstance().observe(context, uri, descendants);
    }

    private void refreshIfDirty(Context context) {
        if (isDirty()) {
            loadConsent(context);
            // Cleared even when loadConsent only logged a failure, so the cached values stay until
            // the next save or change notification.
            setDirty(false);
        }
    }

    /**
     * Process-wide singleton that registers a {@link ContentObserver} and raises a
     * "dirty" flag whenever the observed storage backend signals a change. Backends
     * poll {@link #isDirty()} to decide whether to reload cached consent values.
     */
    public static class ConsentDirtyObserver {
        private static final ConsentDirtyObserver INSTANCE = new ConsentDirtyObserver();
        /**
         * Set once by observe and never cleared, so at most one ContentObserver is registered per
         * process.
         */
        private volatile ContentObserver observer;
        private volatile boolean dirty;

        public static ConsentDirtyObserver getInstance() {
            return INSTANCE;
        }

        public boolean isDirty() {
            return dirty;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        /**
         * Registers an observer on {@code uri} if one has not been registered yet.
         * Safe to call repeatedly.
         */
        public synchronized void observe(Context context, Uri uri, boolean descendants) {
            if (observer != null) {
                return;
            }
            // onChange is delivered on the main thread; the volatile flag write makes the change
            // visible to reader threads.
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    setDirty(true);
                    DebugLog.logLong("GcfProviderManager", "setDirty from Observer");
                }
            };
            registerContentObserver2(context, uri, descendants);

        }

        private void registerContentObserver2(Context context, Uri uri, boolean descendants) {
            context.getContentResolver()
                    .registerContentObserver(uri, descendants, observer);
        }

    }
}
