/*
 * Fills the stored OT group consents once: when they are empty it copies the legacy consent
 * status, or writes "{}" if there is nothing to copy or migration is not needed.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.internal.ot.OneTrustConsentStore;
import com.samsung.android.mas.utils.MasLogger;

public class OtConsentMigrationJob extends BaseCmpJob {
    private final ConsentStore consentStore;

    public OtConsentMigrationJob(Context context, ConsentStore consentStore) {
        super(context);
        this.consentStore = consentStore;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // if new data is already present, skip migration
        String newData = loadStoredConsents();
        // Any stored value, even "{}", skips migration, so the job changes data at most once.
        if (!newData.isEmpty()) {
            return;
        }

        String consents;
        // A positive consent time in the store is taken as consent having been given earlier,
        // which is when the legacy data is worth copying.
        if (isMigrationNeeded()) {
            consents = loadLegacyConsents();
            // An empty legacy value is replaced by "{}" so that later runs see data present and
            // stop.
            if (consents.isEmpty()) {
                consents = "{}";
            }
        } else {
            // otherwise store an empty map
            consents = "{}";
        }

        // The callback is never invoked, so this job suits lastJobs, where it is executed with
        // null.
        saveStoredConsents(consents);
    }

    public boolean isMigrationNeeded() {
        long migrationNeeded = consentStore.getConsentTime();
        return migrationNeeded > 0;
    }

    public String loadStoredConsents() {
        return ConsentPrefs.getOtGroupConsents(this.context);
    }

    public void saveStoredConsents(String s) {
        MasLogger.logDebug("OtPurposeConsentMigrationJob", "OT_GroupConsents: " + s);
        ConsentPrefs.setOtGroupConsents(this.context, s);
    }

    public String loadLegacyConsents() {
        return OneTrustConsentStore.getConsentStatus(this.context);
    }
}
