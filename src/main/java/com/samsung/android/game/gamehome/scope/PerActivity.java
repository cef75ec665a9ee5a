/*
 * Marks a custom JSR-330 scope annotation named PerActivity, kept at runtime for inspection.
 */
package com.samsung.android.game.gamehome.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
