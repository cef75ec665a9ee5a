package com.samsung.android.game.libse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches the sem-prefixed members that the SEM framework adds to android classes (View,
 * AbsListView, PackageManager, TextUtils, Build.VERSION). android-all, which the project is built
 * against, lacks them, so they are looked up when called; where the platform lacks one, the call
 * throws UnsupportedOperationException (a field: NoSuchFieldError).
 */
public final class SemMembers {
    private SemMembers() {
    }

    /**
     * Calls the method [name] of [target] (a Class for a static method) with [args]; an exception
     * of the method is rethrown as it is, [thrown] being the checked one that it declares.
     */
    public static <E extends Exception> Object call(Class<E> thrown, Object target, String name, Object... args) throws E {
        Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) {
                continue;
            }
            try {
                return method.invoke(target instanceof Class ? null : target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (thrown.isInstance(cause)) {
                    throw thrown.cast(cause);
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new UnsupportedOperationException(name + " is not in this platform");
    }

    /** The int field [name] of [target]. */
    public static int intField(Object target, String name) {
        try {
            return target.getClass().getField(name).getInt(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new NoSuchFieldError(name);
        }
    }

    /** The static int field [name] of [owner]. */
    public static int staticInt(Class<?> owner, String name) {
        try {
            return owner.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new NoSuchFieldError(name);
        }
    }
}
