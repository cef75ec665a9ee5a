/*
 * Qualifier that keeps the themed dialog Context binding apart from a plain Context binding.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DialogTheme
{
}
