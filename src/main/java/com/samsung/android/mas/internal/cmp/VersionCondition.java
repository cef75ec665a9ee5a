package com.samsung.android.mas.internal.cmp;

/**
 * The check uses String.compareTo, so versions are ordered as text: "10" sorts before "9", and
 * "1.10" sorts before "1.9".
 */
public class VersionCondition implements Checkable {
    final String version;
    final ConsentSource config;

    public VersionCondition(String version, ConsentSource config) {
        this.version = version;
        this.config = config;
    }

    @Override
    public boolean isAvailable() {
        /* True while the configured version is not newer than the stored consent
         * version; a newer configured version means consent has to be given again.
         */
        return (version.compareTo(config.getPnVersion()) <= 0);
    }
}
