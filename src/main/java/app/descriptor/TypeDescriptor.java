/*
 * Describes a type by name, nullability, inline flag and kind, plus indexed entries whose names,
 * argument lists, argument types and default flags are read by position.
 */
package app.descriptor;

import java.util.List;

import app.common2.AppUtils;

public interface TypeDescriptor {

    abstract String getName();

    abstract boolean isInline();

    abstract boolean isNullable();

    abstract int indexOfName(String s);

    abstract AppUtils getKind();

    int getSize();

    String getNameAt(int i);

    List getAnnotations();

    List getArgs(int i);

    TypeDescriptor getArgType(int i);

    boolean hasDefault(int i);

}
