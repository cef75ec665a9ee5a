package com.samsung.android.mas.internal.cmp;

/** CmpEnabledCheck that always reports the condition as satisfied. */
public class AlwaysTrueCondition implements CmpEnabledCheck {

  /**
   * A checker using this never finds its consent invalid, so it never forces a reconsent.
   */
  @Override
  public boolean isEnabled() {
    return true;
  }
}
