/*
 * Converts the legacy purpose legitimate-interest string into a JSON object of per-purpose flags
 * and stores it once, only when the stored value is empty.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;

public class OtLegIntMigrationJob extends BaseCmpJob {
    public OtLegIntMigrationJob(Context context) {
        super(context);
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // if new data is already present, skip migration
        String newData = loadStoredLegInt();
        // Once anything is stored, including "{}", later runs leave it unchanged.
        if (!newData.isEmpty()) {
            return;
        }

        String legacyData = loadLegacyLegInt();
        // An empty legacy string yields "{}", which still marks migration as done.
        String newDataLegInt = convertToLegInt(legacyData);

        saveStoredLegInt(newDataLegInt);
    }

    public String loadLegacyLegInt() {
        return ConsentPrefs.getPurposeLegitimateInterests(this.context);
    }

    private String convertToLegInt(String s) {
        // IAB - Create JsonObject with per char key and value
        JsonObject jsonObject = new JsonObject();
        // Keys use the 1-based character position: "10x1" gives
        // {"IAB2V2_1":1,"IAB2V2_2":0,"IAB2V2_4":1}, since characters other than '0' and '1' are
        // skipped but still advance the position.
        for (int i = 0; i < s.length(); i++) {
            String key = "IAB2V2_" + (i + 1);
            char ch = s.charAt(i);
            if (ch == '0') {
                jsonObject.addProperty(key, 0);
            } else if (ch == '1') {
                jsonObject.addProperty(key, 1);
            }
        }
        return jsonObject.toString();
    }

    public String loadStoredLegInt() {
        return ConsentPrefs.getOtGroupLiConsents(this.context);
    }

    /**
     * Like the other migration jobs, this never calls the callback.
     */
    public void saveStoredLegInt(String s) {
        MasLogger.logDebug("OtPurposeLegIntMigrationJob", "OT_GroupLIConsents: " + s);
        ConsentPrefs.setOtGroupLiConsents(this.context, s);
    }
}
