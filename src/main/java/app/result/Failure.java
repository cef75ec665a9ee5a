/*
 * A ResultState subclass that carries one Exception, fixed at construction.
 */
package app.result;

public final class Failure extends ResultState {
    public final Exception error;

    public Failure(Exception error) {
        this.error = error;
    }
}
