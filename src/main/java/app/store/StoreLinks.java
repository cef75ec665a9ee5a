/*
 * Parses a product-detail deep link once, at class load, and keeps it in productDetailUri.
 */
package app.store;

import android.net.Uri;

public abstract class StoreLinks {
    public static final Uri productDetailUri;

    static {
        Uri uri = Uri.parse("samsungapps://ProductDetail/com.samsung.android.game.gamehome");
        productDetailUri = uri;
        Uri.parse("samsungapps://ProductDetail/com.dorlerio.gameservice");
    }
}
