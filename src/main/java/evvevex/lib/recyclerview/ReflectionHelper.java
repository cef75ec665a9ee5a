/*
 * Reads generic type arguments from an object's class at runtime through java.lang.reflect, mostly
 * those its superclass was declared with. For class B extends A<String>, the result is [String].
 * Inputs are checked with AssertionHelper, and the indexed variants check the index against the
 * array length. The single-type variants return element 0.
 */
package evvevex.lib.recyclerview;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import evvevex.lib.util.AssertionHelper;

class ReflectionHelper {

    private static final int ZERO = 0;

    private ReflectionHelper() {

    }

    static Type getGenericSuperclassParameterType(Object object) {
        return getGenericSuperclassParameterTypes(object)[ZERO];
    }

    /**
     * Returns the type arguments of the class's generic superclass, or of its superclass's when
     * the direct superclass is not parameterized.
     */
    static Type[] getGenericSuperclassParameterTypes(Object object) {
        AssertionHelper.nonNull("object", object);

        Type[] types;
        try {
            // If the direct superclass is not parameterized, getGenericSuperclass returns a plain
            // Class and the cast throws. The code then looks one level higher: for C extends B and
            // B extends A<String>, it yields [String]. A non-parameterized grandparent makes the
            // second cast throw, and that exception propagates.
            types = ((ParameterizedType) object.getClass()
                    .getGenericSuperclass())
                    .getActualTypeArguments();
        } catch (ClassCastException e) {
            types = ((ParameterizedType) object.getClass().getSuperclass()
                    .getGenericSuperclass())
                    .getActualTypeArguments();
        }
        AssertionHelper.nonNull("types", types);
        return types;
    }

    private static Type getGenericClassParameterType(Object object) {
        return getGenericClassParameterType(object, ZERO);
    }

    private static Type getGenericClassParameterType(Object object, int index) {
        AssertionHelper.nonNull("object", object);

        Type[] types = ((ParameterizedType) object.getClass()
                .getGenericSuperclass())
                .getActualTypeArguments();
        AssertionHelper.nonNull("types", types);
        AssertionHelper.interior("index", index, ZERO, types.length);
        return types[index];
    }

    private static Type getGenericInterfaceParameterType(Object object) {
        return getGenericInterfaceParameterType(object, 0, 0);
    }

    private static Type getGenericInterfaceParameterType(
            Object object,
            int interfaceIndex,
            int index) {

        AssertionHelper.nonNull("object", object);

        // getGenericInterfaces lists interfaces in the order of the implements clause, so
        // interfaceIndex follows that declaration order.
        Type[] types = object.getClass()
                .getGenericInterfaces();
        AssertionHelper.interior("interfaceIndex", interfaceIndex, 0, types.length);

        // The chosen interface must be declared with type arguments, or this cast throws
        // ClassCastException.
        types = ((ParameterizedType) types[interfaceIndex])
                .getActualTypeArguments();
        AssertionHelper.nonNull("types", types);
        AssertionHelper.interior("index", index, ZERO, types.length);

        return types[index];
    }
}
