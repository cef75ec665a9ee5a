package com.samsung.android.mas.internal.cmp;

/** ReconsentCondition that always returns false. */
public class AlwaysFalseCondition implements ReconsentCondition {

  @Override
  public boolean check() {
    // Used in GCF mode, so popups never trigger a reconsent there.
    return false;
  }
}
