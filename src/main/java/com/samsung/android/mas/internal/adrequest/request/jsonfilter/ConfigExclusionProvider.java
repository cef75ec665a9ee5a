/*
 * Supplies a Gson exclusion strategy that drops request fields named in the configured keyword
 * list. Each field becomes a key made of its declaring class's lower-case simple name, a dot and
 * the field name, with a few names mapped to their serialized form. The field is skipped when that
 * key is in the list. The list is read again on every field check, and no whole class is ever
 * skipped.
 */
package com.samsung.android.mas.internal.adrequest.request.jsonfilter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;

import java.util.List;
import java.util.Locale;

public class ConfigExclusionProvider implements ExclusionProvider {

    @Override
    public ExclusionStrategy createStrategy() {
        return new ExclusionStrategy() {
            // Builds keys like "device.geo" or "imp.native" and skips the field if it is configured as excluded
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttrs) {
                List<String> exclusionList = AdConfigLoader.getInstance().getKeywords();
                if (exclusionList == null || exclusionList.isEmpty()) {
                    return false;
                }

                // getSimpleName ignores the outer class. The nested Impression.Ext and User.Ext
                // and the top-level Ext therefore all share the prefix "ext", for example
                // "ext.seqno" or "ext.consent".
                String rootClass = fieldAttrs.getDeclaringClass().getSimpleName().toLowerCase(Locale.US);
                if ("impression".equals(rootClass)) {
                    rootClass = "imp";
                }

                // These two Java names differ from their serialized names (Geo.lon and
                // Impression.nativeObject), so they are renamed to match. Other fields keep their
                // Java names, so Device.connectiontype becomes "device.connectiontype".
                String subEntry = fieldAttrs.getName();
                if ("lon".equals(subEntry)) {
                    subEntry = "long";
                } else if ("nativeObject".equals(subEntry)) {
                    subEntry = "native";
                }

                return exclusionList.contains(rootClass + "." + subEntry);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
    }
}
