/*
 * Predicate over reflected methods whose test depends on kind. Kind 0 accepts methods whose
 * parameter types equal the stored Class array exactly and in order. Every other kind casts value
 * to a Function1 and unboxes the Boolean it returns.
 */
package evvevex.lib.recyclerview;

import kotlin.jvm.functions.Function1;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Predicate;

/**
 * MethodFilter.
 */
public final class MethodFilter implements Predicate<Method> {

    public final int kind;
    public final Object value;

    /**
     * kind selects how value is read: 0 as an exact parameter-type array, 1 and 2 as a
     * one-argument function, anything else as one too.
     */
    public MethodFilter(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Method method) {
        switch (kind) {
            case 0: {
                Class[] parameters = (Class[]) value;
                // Arrays.equals requires the same length and the same class at each index, so
                // (int, String) does not match (String, int), and subtypes do not count.
                return Arrays.equals(method.getParameterTypes(), parameters);
            }
            case 1: {
                Function1 valueMapper = (Function1) value;
                // Unboxing throws NullPointerException if the function returns null.
                return (Boolean) valueMapper.invoke(method);
            }
            case 2: {
                Function1 valueMapper = (Function1) value;
                return (Boolean) valueMapper.invoke(method);
            }
            default: {
                Function1 switchAction = (Function1) value;
                return (Boolean) switchAction.invoke(method);
            }
        }
    }
}
