/*
 * Holds one ApiService in a final field that is set at construction.
 */
package app.data.service;

import app.data.api.ApiService;

public final class ServiceHolder {
    public final ApiService service;

    public ServiceHolder(ApiService apiService) {
        this.service = apiService;
    }
}
