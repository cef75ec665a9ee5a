/*
 * A ResultState subclass adding no fields, with two shared instances, IDLE and EMPTY, compared by
 * reference.
 */
package app.result;

public final class Placeholder extends ResultState {
    public static final Placeholder IDLE  = new Placeholder();
    public static final Placeholder EMPTY = new Placeholder();
}
