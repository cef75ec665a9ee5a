/*
 * Callback that receives either a loaded banner loader or an error string.
 */
package ads;

public abstract class BannerAdCallback {

    public abstract void onSuccess(BannerAdLoader2 object);

    public abstract void onFailure(String error);
}
