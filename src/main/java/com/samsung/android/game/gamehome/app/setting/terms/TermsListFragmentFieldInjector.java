package com.samsung.android.game.gamehome.app.setting.terms;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Stores an injected BigData into a TermsListFragment field by direct assignment, with no checks.
 */
public abstract class TermsListFragmentFieldInjector {
    public static void injectBigData(TermsListFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
