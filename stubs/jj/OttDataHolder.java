/*
 * Stand-in for the consent vendor SDK's holder of its TV UI texts (the SDK's UI, which no registry
 * serves): TvPreferenceCenterDialog caches the TV data (OT_OTT_DATA) and its purpose list texts
 * here.
 */
package jj;

public class OttDataHolder {
    private static final OttDataHolder INSTANCE = new OttDataHolder();

    public Object data;
    public String activeText;
    public String inactiveText;
    public String subCategoryHeaderText;

    public static OttDataHolder getInstance() {
        return INSTANCE;
    }
}
