/*
 * Float animation described by its duration and by value and velocity at a play time, all times in
 * nanoseconds.
 */
package app.gamehome.callbacks;

public interface FloatAnimationSpec extends DetailFragmentArgs {
    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    float getValueAt(float initialValue, float targetValue, float initialVelocity, long playTimeNanos);

    /**
     * Samples at the computed duration, giving the value where the animation ends.
     */
    default float getValue(float initialValue, float targetValue, float initialVelocity) {
        return getValueAt(initialValue, targetValue, initialVelocity, getDurationNanos(initialValue, targetValue, initialVelocity));
    }

    float getVelocityAt(float initialValue, float targetValue, float initialVelocity, long playTimeNanos);

    @Override
    default VectorizedSpec createProvider(FactoryRequest factory) {
        return new app.consent3.VectorizedFloatSpec(this);
    }
}
