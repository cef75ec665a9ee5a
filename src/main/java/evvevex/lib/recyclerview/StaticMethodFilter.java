/*
 * Predicate that accepts a reflected method only when its modifiers include static, and rejects
 * instance methods.
 */
package evvevex.lib.recyclerview;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Predicate;

/**
 * StaticMethodFilter.
 */
public final class StaticMethodFilter implements Predicate<Method> {

    @Override
    public final boolean test(Method method) {
        return Modifier.isStatic(method.getModifiers());
    }
}
