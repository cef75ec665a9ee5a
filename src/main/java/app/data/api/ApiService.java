package app.data.api;

/**
 * The service that app.data.service.ServiceHolder wraps. No caller uses a member of it.
 */
public interface ApiService {
}
