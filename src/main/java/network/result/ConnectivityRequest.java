/*
 * OkHttp interceptor that lets a request continue only when the active network offers Wi-Fi,
 * cellular or Ethernet transport. Otherwise it throws NoConnectivityException before the request
 * goes on. The check runs on every intercepted request, so a change of network is seen on the next
 * call.
 */
package network.result;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.IOException;

import okhttp3.Response;

import com.samsung.android.game.gamehome.network.NoConnectivityException;

public final class ConnectivityRequest implements Request {

    public final Context appContext;

    public ConnectivityRequest(Context context) {
        // Keeps the application context rather than the one passed in, so the interceptor does not
        // hold on to a shorter-lived context.
        appContext = context.getApplicationContext();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) this.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a null capabilities result both lead to the exception
        // below.
        NetworkCapabilities network = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        if (network != null && (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            return chain.proceed(chain.request());
        }
        throw new NoConnectivityException();
    }
}
