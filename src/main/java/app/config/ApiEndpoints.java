/*
 * Exposes a shared list of three HTTPS server base URLs, built once at class load through Kotlin's
 * listOf.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ApiEndpoints {
    public static final List<String> serverUrls = CollectionsKt.listOf(new String[]{
            "https://api.glb.service.example",
            "https://api-beta2.glb.service.example",
            "https://api-stg.glb.service.example"
    });
}
