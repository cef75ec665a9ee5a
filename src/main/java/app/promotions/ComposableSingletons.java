/*
 * Holds one composable lambda that is built once when the class loads and wraps AppBarLambdas of
 * kind 4.
 */
package app.promotions;

import app.appbar.AppBarLambdas;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1259541825, new AppBarLambdas(4), false);
}
