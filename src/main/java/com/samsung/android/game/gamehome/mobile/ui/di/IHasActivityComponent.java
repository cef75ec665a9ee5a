/*
 * Lets a Context expose its activity component so views and controllers can inject themselves from
 * it.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

public interface IHasActivityComponent
{
    ActivityComponent getActivityComponent();
}
