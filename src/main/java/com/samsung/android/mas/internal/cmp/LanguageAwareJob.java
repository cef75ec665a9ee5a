package com.samsung.android.mas.internal.cmp;

import android.content.Context;

/** Base class for jobs that depend on the current language configuration. */
public abstract class LanguageAwareJob {

  protected Context context;
  protected CmpConfig config;

  public LanguageAwareJob(Context context, CmpConfig config) {
    this.context = context;
    this.config = config;
  }

  public String getLanguage() {
    return CmpConfigPreferences.getConfigLanguage(context);
  }

  public abstract boolean run();

  /**
   * The stored language defaults to "", so the first run counts as changed unless config.defaultLanguage
   * is "". A null config.defaultLanguage always counts as changed.
   */
  public boolean isLanguageChanged() {
    String prevLanguage = getLanguage();
    if (prevLanguage.equals(config.defaultLanguage)) {
      return false;
    }
    return true;
  }
}
