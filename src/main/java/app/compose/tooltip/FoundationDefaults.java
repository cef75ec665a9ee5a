/*
 * Holds one shared h_2 instance, created once when the class loads.
 */
package app.compose.tooltip;

public abstract class FoundationDefaults {

    public static final androidx.compose.foundation.h_2 indication =
            new androidx.compose.foundation.h_2();
}
