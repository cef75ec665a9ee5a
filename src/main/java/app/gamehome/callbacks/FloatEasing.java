/*
 * Single-method mapping from an animation fraction to an eased fraction.
 */
package app.gamehome.callbacks;

public interface FloatEasing {
    float ease(float fraction);
}
