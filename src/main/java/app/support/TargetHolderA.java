/*
 * Holds one ContentsState reference, fixed at construction, for later use.
 */
package app.support;

public final class TargetHolderA {
    public final ContentsState target;
    public TargetHolderA(ContentsState target) {
        this.target = target;
    }
}
