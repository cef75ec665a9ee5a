/*
 * Maps a country key to a fixed mcc-mnc, country code and csc triple held in the nested enum. Any
 * key that is not an exact constant name falls back to the IND values.
 */
package com.samsung.android.mas.utils;

public final class CountryConfig {
    /**
     * Each constant carries its three values in the order mcc-mnc, country code, csc.
     */
    public enum CountryCode {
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
        private final String csc;

        CountryCode(String mccMnc, String countryCode, String csc) {
            this.mccMnc = mccMnc;
            this.countryCode = countryCode;
            this.csc = csc;
        }

        public static String getMccMnc(CountryCode country) {
            return country.mccMnc;
        }

        public static String getCountryCode(CountryCode country) {
            return country.countryCode;
        }

        public static String getCsc(CountryCode country) {
            return country.csc;
        }
    }

    /**
     * Keeps the key exactly as passed, even when the fields below come from the IND fallback: for
     * "XYZ" it stays "XYZ" while csc is "INS".
     */
    public final String countryKey;
    public final String mccMnc;
    public final String countryCode;
    public final String csc;

    public CountryConfig(String countryKey) {
        this.countryKey = countryKey;

        CountryCode country;

        try {
            // valueOf is case-sensitive, so "kor" falls back while "KOR" matches; a null key
            // throws NullPointerException, which this catch does not handle.
            country =  CountryCode.valueOf(countryKey);
        } catch (IllegalArgumentException e) {
            country = CountryCode.IND;
        }

        this.mccMnc = CountryCode.getMccMnc(country);
        this.countryCode = CountryCode.getCountryCode(country);
        this.csc = CountryCode.getCsc(country);
    }
}
