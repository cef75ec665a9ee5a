/*
 * Two shared m0.b_2 implementations whose methods ignore their inputs: i0 never runs its block and
 * returns Unit, and v0 returns s1.b_2.e whatever snapshot it is given.
 */
package app.weltevel;

public final class NoOpFunction implements m0.b_2 {
    public static final NoOpFunction INSTANCE = new NoOpFunction(0);
    public static final NoOpFunction OTHER_INSTANCE = new NoOpFunction(1);
    /**
     * Either value gives the same results in both methods.
     */
    public final int classId;

    public NoOpFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object i0(kotlin.jvm.functions.Function0 block, ly.b_2 continuation) {
        switch (this.classId) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final s1.b_2 v0(s1.b_2 snapshot) {
        switch (this.classId) {
            case 0:
                return s1.b_2.e;
            default:
                return s1.b_2.e;
        }
    }
}
