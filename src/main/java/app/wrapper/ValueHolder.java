/*
 * Holds one AppRepository reference in a final field.
 */
package app.wrapper;

import app.data.AppRepository;

public final class ValueHolder {
    public final AppRepository wrapped;

    public ValueHolder(AppRepository appRepository) {
        this.wrapped = appRepository;
    }
}
