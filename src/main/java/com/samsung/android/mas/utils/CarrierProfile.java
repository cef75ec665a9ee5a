/*
 * Resolves a carrier identifier string to a fixed table entry holding an MCC-MNC, a two-letter
 * country code and a carrier name, and copies that entry's values into immutable fields. The
 * constructor looks the string up as an enum constant name, so it must match exactly, including
 * case. An unknown name falls back to the IND entry, while name keeps the string exactly as
 * passed.
 */
package com.samsung.android.mas.utils;

public final class CarrierProfile {
    public enum CarrierCode {
        KOR("450-01", "kr", "SKC"),
        USA("310-010", "us", "VZW"),
        DEU("262-01", "de", "DBT"),
        GBN("234-01", "gb", "BTU"),
        FRA("208-01", "fr", "FTM"),
        MEX("334-01", "mx", "MXO"),
        BRA("724-01", "br", "ZTO"),
        AUS("505-01", "au", "BSP"),
        HKG("454-01", "hk", "TGY"),
        IDN("510-01", "id", "AXI"),
        MYS("502-01", "my", "ARI"),
        NZL("530-01", "nz", "NZC"),
        PHL("515-01", "ph", "FAM"),
        RUS("250-01", "ru", "AZC"),
        SGP("525-01", "sg", "BGD"),
        TWN("466-01", "tw", "AIS"),
        VNM("452-01", "vn", "FPT"),
        JPN("440-01", "jp", "DCM"),
        CAN("302-01", "ca", "BMC"),
        THA("520-01", "th", "AIS"),
        POL("260-01", "pl", "PLS"),
        NPL("429-01", "np", "NPL"),
        IND("404-10", "in", "INS");

        private final String mccMnc;
        private final String countryCode;
        private final String carrierName;

        CarrierCode(String mccMnc, String countryCode, String carrierName) {
            this.mccMnc = mccMnc;
            this.countryCode = countryCode;
            this.carrierName = carrierName;
        }

        /**
         * These static accessors take the constant as an argument; a null code throws
         * NullPointerException.
         */
        public static String getMccMnc(CarrierCode code) {
            return code.mccMnc;
        }

        public static String getCountryCode(CarrierCode code) {
            return code.countryCode;
        }

        public static String getCarrierName(CarrierCode code) {
            return code.carrierName;
        }
    }

    public final String name;
    public final String mccMnc;
    public final String countryCode;
    public final String carrierName;

    public CarrierProfile(String carrierName) {
        this.name = carrierName;
        CarrierCode code;

        try {
            // A null carrierName makes valueOf throw NullPointerException, which this catch does
            // not handle.
            code = CarrierCode.valueOf(carrierName);
        } catch (IllegalArgumentException e) {
            // Example: "POL" finds the POL constant, but "pol" or "XYZ" lands here and gets IND's
            // three values, with name still holding "pol" or "XYZ".
            code = CarrierCode.IND;
        }

        mccMnc = CarrierCode.getMccMnc(code);
        countryCode = CarrierCode.getCountryCode(code);
        this.carrierName = CarrierCode.getCarrierName(code);
    }
}
