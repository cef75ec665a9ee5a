package com.samsung.android.mas.internal.cmp;

/** Interface to define conditions required to reset consent. */
interface ReconsentCondition {
  /**
   * True means the stored consent should give way to a reconsent.
   */
  boolean check();
}
