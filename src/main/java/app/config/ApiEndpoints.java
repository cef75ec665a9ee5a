package app.config;

import java.util.List;

import app.util8.Utils;

/**
 * Fixed list of server base URLs, built once when the class loads.
 */
public abstract class ApiEndpoints {
    public static final List<String> serverUrls = Utils.listOf(new String[]{
            "https://api.glb.service.example",
            "https://api-beta2.glb.service.example",
            "https://api-stg.glb.service.example"
    });
}
