/*
 * Makes sure one user id is stored, picking its source in a fixed priority order. If an id is
 * already saved, nothing happens. Otherwise the id comes from the content provider when CmpSupport
 * reports support, else from the data subject identifier in OneTrustConsentStore, else from a new
 * random UUID. Each source is wrapped in its own public method, and execute only chooses between
 * them.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.MasLogger;
import android.content.Context;

import com.samsung.android.mas.internal.ot.OneTrustConsentStore;

import java.util.UUID;


public class CmpUserIdMigrationJob extends BaseCmpJob {

    public CmpUserIdMigrationJob(Context context) {
        super(context);
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // Once an id is stored, every later run stops here, so the id never changes after the
        // first save.
        if (!getStoredUserId().isEmpty()) return;
        if (hasLegacyData()) {
            // When support is reported, the provider's answer is saved as returned and the later
            // sources are not tried.
            saveUserId(getProviderUserId());
            return;
        }
        String legacyId = getLegacyUserId();
        if (!legacyId.isEmpty()) {
            saveUserId(legacyId);
            return;
        }
        saveUserId(generateUserId());
    }

    public String getStoredUserId() {
        return CmpPreferences.getCmpUserId(context);
    }

    public boolean hasLegacyData() {
        return CmpSupport.isCmpSupported(context);
    }

    public String getProviderUserId() {
        return CmpUserIdProvider.queryUserId(context);
    }

    public String getLegacyUserId() {
        return OneTrustConsentStore.getDataSubjectIdentifier(context);
    }

    public String generateUserId() {
        // Produces a random 36-character UUID string.
        return UUID.randomUUID().toString();
    }

    public void saveUserId(String userId) {
        MasLogger.logDebug("CmpUserIdMigrationJob", "cmpUserId: " + userId);
        CmpPreferences.setCmpUserId(context, userId);
    }
}
