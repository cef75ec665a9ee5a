/*
 * Holds one AppDaoHolder reference, fixed at construction by the final field.
 */
package app.legacy.wrapper;

import repository.AppDaoHolder;

public final class ServiceHolder {
    public final AppDaoHolder service;

    public ServiceHolder(final AppDaoHolder service) {
        this.service = service;
    }
}
