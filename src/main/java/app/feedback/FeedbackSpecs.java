/*
 * Creates four ProvidedValueHolders at class load for the dragged, focused, hovered and pressed
 * alpha specs. Each is seeded with a SwitchDispatcher whose argument runs from 19 to 22 in that
 * order, so the pairing of holder and argument is fixed by these lines.
 */
package app.feedback;

import app.handlers.SwitchDispatcher;
import app.runtime.ProvidedValueHolder;
import app.theme3.LocalProviderDefaults;

public abstract class FeedbackSpecs {
    public static final ProvidedValueHolder draggedAlphaSpec;
    public static final ProvidedValueHolder focusedAlphaSpec;
    public static final ProvidedValueHolder hoveredAlphaSpec;
    public static final ProvidedValueHolder pressedAlphaSpec;

    static {
        draggedAlphaSpec = new ProvidedValueHolder(new SwitchDispatcher(19));
        focusedAlphaSpec = new ProvidedValueHolder(new SwitchDispatcher(20));
        kotlin.LazyKt.lazy(new LocalProviderDefaults(24));
        hoveredAlphaSpec = new ProvidedValueHolder(new SwitchDispatcher(21));
        pressedAlphaSpec = new ProvidedValueHolder(new SwitchDispatcher(22));
    }
}
