/*
 * Adds headers to each outgoing request. It copies the request into a builder, takes a header map
 * from a block run against the request header provider, and passes every entry to the builder's
 * header method. The rebuilt request then goes on through the chain.
 */
package com.samsung.android.game.gamehome.network.di;

import b00.b0_2;
import b00.q_2;
import b00.w_2;

import util.threadlocal.g_2;

import gz.x_2;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import network.result.RequestHeader;

import ui.floating.BiConsumerAdapter;

public final class HeaderInterceptor implements q_2 {
    public final RequestHeader appModule;

    public HeaderInterceptor(RequestHeader requestHeader) {
        this.appModule = requestHeader;
    }

    @Override
    public final b0_2 a(g_2 chain) {
        w_2 builder = chain.e.k();
        // Adds every header supplied by the request header provider to the outgoing request.
        NetworkModule$provideHeaderInterceptor$1$1 headersBlock = new NetworkModule$provideHeaderInterceptor$1$1(appModule, null);
        // The map is used as returned; a null map would throw at forEach.
        Map map = (Map) x_2.r(EmptyCoroutineContext.a, headersBlock);
        // Wraps the builder's header(String, String) method, so each map key becomes a header name
        // and its value the header value.
        NetworkModule$provideHeaderInterceptor$1$2 addHeader = new NetworkModule$provideHeaderInterceptor$1$2(2, builder, w_2.class,
                "header", "header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;", 8);
        map.forEach(new BiConsumerAdapter(3, addHeader));
        return chain.b(builder.a());
    }
}
