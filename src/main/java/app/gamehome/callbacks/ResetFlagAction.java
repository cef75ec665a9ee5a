/*
 * Zero-argument callback that clears the flag on a shared ComponentHolder when invoked.
 */
package app.gamehome.callbacks;

public final class ResetFlagAction implements functions.Function0<Object> {

    public final int index;
    public final ComponentHolder state;

    public ResetFlagAction(int index, ComponentHolder state) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches clear state.flag, so every index behaves the same; invoke then returns
        // Unit.
        switch (this.index) {
            case 0:
                this.state.flag = false;
                break;
            default:
                this.state.flag = false;
                break;
        }
        return lang.Unit.INSTANCE;
    }
}
