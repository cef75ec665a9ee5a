/*
 * Contract for building a ScaledFactoryResult from a FactoryRequest key.
 */
package app.gamehome.callbacks;

public interface AnimationProvider extends ExtendedScheme {
    ScaledFactoryResult createProvider(FactoryRequest key);
}
