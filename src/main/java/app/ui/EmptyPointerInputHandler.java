/*
 * A single shared Instance is exposed; invoke returns Unit at once, never reading the scope or
 * continuation.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

// Pointer input handler that ignores all input.
public final class EmptyPointerInputHandler implements PointerInputEventHandler {
    public static final EmptyPointerInputHandler Instance = new EmptyPointerInputHandler();

    @Override
    public final Object invoke(f2.q_2 pointerInputScope, ly.b_2 continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
