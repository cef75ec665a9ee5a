/*
 * Interface the generated component is cast to so it can inject a GamerProfileFragment.
 */
package com.samsung.android.game.gamehome.app.profile;

public interface GamerProfileFragmentEntryPoint {
    void injectFragment(GamerProfileFragment uncheckedFragmentParam);

}
