/*
 * Marker interface over OkHttp's Interceptor with no members of its own; ConnectivityRequest
 * implements it.
 */
package network.result;

public interface Request extends okhttp3.Interceptor {
}
