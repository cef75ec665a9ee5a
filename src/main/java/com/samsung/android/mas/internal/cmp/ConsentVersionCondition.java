package com.samsung.android.mas.internal.cmp;

/**
 * CmpEnabledCheck that passes when the stored consent version is at least the expected minimum.
 */
public class ConsentVersionCondition implements CmpEnabledCheck {

  /** The minimum consent version required for this condition to be met. */
  final String minVersion;
  /** The consent store used to read the current consent version. */
  final ConsentStore config;

  /**
   * Creates a consent version condition with the given minimum version and consent store.
   *
   * @param minVersion the minimum consent version to compare against
   * @param config the consent store holding the current consent version
   */
  public ConsentVersionCondition(String minVersion, ConsentStore config) {
    this.minVersion = minVersion;
    this.config = config;
  }

  @Override
  public boolean isEnabled() {
    // Compares strings by character, not by number: minimum "2.0" with stored "2.1" passes, but
    // "1.10" sorts before "1.9". Equal versions pass.
    return minVersion.compareTo(config.getConsentVersion()) <= 0;
  }
}
