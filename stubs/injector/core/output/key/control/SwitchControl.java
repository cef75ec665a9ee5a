/*
 * Stand-in for the gamepad SDK's mapping switch under its shrunk name
 * (injector.core.output.key.control.SwitchControl); the key-mapping engine that reads it is not in the
 * tree. Holds the state the pad's START key sets (1 pressed, 0 released).
 */
package injector.core.output.key.control;

public final class SwitchControl {
    private static volatile int state;

    private SwitchControl() {
    }

    public static void setState(int newState) {
        state = newState;
    }
}
