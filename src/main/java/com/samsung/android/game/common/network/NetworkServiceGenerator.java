package com.samsung.android.game.common.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the ICAROS (game data) and URECA (logs) servers. The services name
 * absolute paths, so each base URL is the server's host alone.
 */
public class NetworkServiceGenerator {
	private static final String ICAROS_BASE_URL = "https://api.glb.service-one.example";
	private static final String URECA_BASE_URL = "https://logs.store-one.example/";

	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.addInterceptor(chain -> {
				RequestHeader.record(chain.request());
				return chain.proceed(chain.request());
			})
			.build();

	public static <S> S createService(Context context, ServerType serverType, Class<S> serviceClass) {
		return new Retrofit.Builder()
				.baseUrl(serverType == ServerType.URECA ? URECA_BASE_URL : ICAROS_BASE_URL)
				.client(CLIENT)
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(serviceClass);
	}
}
