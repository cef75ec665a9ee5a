/*
 * Abstract base with a mutable int code and a describe string that each subclass supplies.
 */
package app.result;

public abstract class Outcome {
    public int code;

    public abstract String describe();
}
