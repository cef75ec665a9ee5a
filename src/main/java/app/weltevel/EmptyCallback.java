/*
 * Implements w0.x_2 with a single callback, a(), whose body is empty.
 */
package app.weltevel;

public final class EmptyCallback implements w0.x_2 {
    @Override
    public final void a() {
    }

}
