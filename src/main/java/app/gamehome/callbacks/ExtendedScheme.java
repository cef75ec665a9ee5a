/*
 * Adds no members to DetailFragmentArgs; AnimationProvider extends it.
 */
package app.gamehome.callbacks;

public interface ExtendedScheme extends DetailFragmentArgs {
}
