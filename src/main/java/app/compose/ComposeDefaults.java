/*
 * Holds the shared float constant DEFAULT_SIZE, set to 40.
 */
package app.compose;

public abstract class ComposeDefaults {
    public static final float DEFAULT_SIZE = 40;
}
