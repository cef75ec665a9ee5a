/*
 * Declares two parameterless Retrofit GET calls on the gateway, for game packages and brands. Each
 * delivers its data wrapped in StellaGatewayResponse inside a Response.
 */
package stella;

import com.samsung.android.game.gamehome.network.stella.model.StellaGameBrandsData;
import com.samsung.android.game.gamehome.network.stella.model.StellaGamePackagesData;
import com.samsung.android.game.gamehome.network.stella.model.StellaGatewayResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Stella gateway API for game packages and brands.
 */
public interface GameCatalogApi {

    /**
     * Both paths start with a slash, so Retrofit resolves them from the base URL's host root
     * rather than its path.
     */
    @GET("/public/api/v1/games/packages")
    Object getGamePackages(
            Continuation<? super Response<StellaGatewayResponse<StellaGamePackagesData>>> continuation
    );

    @GET("/public/api/v1/games/brands")
    Object getGameBrands(
            Continuation<? super Response<StellaGatewayResponse<StellaGameBrandsData>>> continuation
    );
}
