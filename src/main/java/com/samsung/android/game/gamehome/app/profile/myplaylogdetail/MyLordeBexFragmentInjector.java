package com.samsung.android.game.gamehome.app.profile.myplaylogdetail;

/**
 * MyLordeBexHiltFragment.inject() casts the generated component to this type.
 */
public interface MyLordeBexFragmentInjector {
  void inject(MyLordeBexFragment myLordeBexFragment);
}
