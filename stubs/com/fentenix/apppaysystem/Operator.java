/*
 * Stand-in for the pay SDK's carrier kinds (com.fentenix.apppaysystem.Operator); not in the tree and
 * not served. fromName sorts a SIM operator code (MCC and MNC) into China's three carriers.
 */
package com.fentenix.apppaysystem;

public enum Operator {
    NONE, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, OTHERS;

    public static Operator fromName(String operatorCode) {
        if (operatorCode == null || operatorCode.isEmpty()) {
            return NONE;
        }
        switch (operatorCode) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return CHINA_MOBILE;
            case "46001": case "46006": case "46009":
                return CHINA_UNICOM;
            case "46003": case "46005": case "46011":
                return CHINA_TELECOM;
            default:
                return OTHERS;
        }
    }
}
