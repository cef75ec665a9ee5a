/*
 * Holds one usage-log upload: device and app base fields plus named groups of key-value records,
 * sent as the request body. Instances come only from the package's create method and get their
 * base fields from setBaseInfo. Callers then add records with addLog, and isValid checks the
 * result before sending.
 */
package com.samsung.android.game.common.bigdata.ureca;

import android.text.TextUtils;

import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrecaLogFormat {
    private String logVersion;
    private String clientVersion;
    private String uuid;
    private String hashedImei;
    private String mcc;
    private String mnc;
    private String csc;
    private String modelName;

    /**
     * Groups appear in the order their names were first added.
     */
    private List<LogSet> logSet = new ArrayList<>();

    void setBaseInfo(final String logVersion, final String clientVersion, final String guid, final String uuid,
                     final String hashedImei, final String mcc, final String mnc, final String csc,
                     final String modelName) {
        this.logVersion = logVersion;
        this.clientVersion = clientVersion;
        this.uuid = uuid;
        this.hashedImei = hashedImei;
        this.mcc = mcc;
        this.mnc = mnc;
        this.csc = csc;
        this.modelName = modelName;
    }

    static UrecaLogFormat create() {
        return new UrecaLogFormat();
    }

    /**
     * Appends the map to the group whose name matches ignoring case, or starts a new group. Adding
     * "Launch" and then "launch" puts both maps in one group named "Launch".
     */
    public void addLog(final String logName, final Map<String, String> log) {
        for (LogSet set : logSet) {
            if (set.getLogName().equalsIgnoreCase(logName)) {
                set.addLogData(log);
                return;
            }
        }

        LogSet set = new LogSet(logName);
        set.addLogData(log);
        logSet.add(set);
    }

    private UrecaLogFormat() {
    }

    public boolean isValid() {
        // Only the two listed mcc values pass; any other value returns false at once, without
        // logging.
        if (!("450".equalsIgnoreCase(mcc)) && !("310".equalsIgnoreCase(mcc))) {
            return false;
        }

        // Every empty field is gathered so that a single error line names them all.
        List<String> invalidParamList = new ArrayList<>();

        if (TextUtils.isEmpty(logVersion)) {
            invalidParamList.add("logVersion");
        }
        if (TextUtils.isEmpty(clientVersion)) {
            invalidParamList.add("clientVersion");
        }
        if (TextUtils.isEmpty(hashedImei)) {
            invalidParamList.add("hashedImei");
        }
        if (TextUtils.isEmpty(mcc)) {
            invalidParamList.add("mcc");
        }
        if (TextUtils.isEmpty(mnc)) {
            invalidParamList.add("mnc");
        }
        if (TextUtils.isEmpty(csc)) {
            invalidParamList.add("csc");
        }
        if (TextUtils.isEmpty(modelName)) {
            invalidParamList.add("modelName");
        }
        if (logSet == null || logSet.isEmpty()) {
            invalidParamList.add("logSet");
        } else {
            // One empty group name is enough; the break keeps "logName" from appearing twice.
            for (LogSet set : logSet) {
                if (TextUtils.isEmpty(set.getLogName())) {
                    invalidParamList.add("logName");
                    break;
                }
            }
        }

        if (invalidParamList.isEmpty()) {
            return true;
        }

        // For example, an empty csc and modelName log "Invalid param : csc, modelName, ".
        StringBuilder errorLog = new StringBuilder();
        errorLog.append("Invalid param : ");
        for (String key : invalidParamList) {
            errorLog.append(key).append(", ");
        }
        LogUtil.e(errorLog.toString());

        return false;
    }

    /**
     * A named group of records; each addLog call appends one map to the list by reference.
     */
    private static class LogSet {
        private String logName;
        private List<Map<String, String>> logData;

        private LogSet(String logName) {
            this.logName = logName;
            logData = new ArrayList<>();
        }

        private String getLogName() {
            return logName;
        }

        private void addLogData(final Map<String, String> logData) {
            this.logData.add(logData);
        }
    }
}
