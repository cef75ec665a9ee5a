/*
 * Four shared KindGroup instances, all built with the same argument 23, so only reference identity
 * tells them apart.
 */
package app.descriptor;

public final class KindGroup extends KindGroupBase {

    public static final KindGroup FIRST = new KindGroup(23);
    public static final KindGroup SECOND = new KindGroup(23);
    public static final KindGroup THIRD = new KindGroup(23);
    public static final KindGroup FOURTH = new KindGroup(23);

    public KindGroup(int i) {
        super(i);
    }
}
