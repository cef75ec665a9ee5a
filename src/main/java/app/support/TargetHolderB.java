/*
 * Immutable wrapper that keeps the single ContentsState given to its constructor.
 */
package app.support;

public final class TargetHolderB {
    public final ContentsState target;
    public TargetHolderB(ContentsState target) {
        this.target = target;
    }
}
