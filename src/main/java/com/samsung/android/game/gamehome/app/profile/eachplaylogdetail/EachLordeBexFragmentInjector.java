package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

/**
 * EachLordeBexHiltFragment.inject() casts the generated component to this type.
 */
public interface EachLordeBexFragmentInjector {
  void inject(EachLordeBexFragment eachLordeBexFragment);
}
