/*
 * Stand-in for the ad SDK's consent management server (CMS, the host of
 * com.samsung.android.mas.internal.dns.cms.CmsUrls), which can't be had here. It is not that
 * server: it answers the three calls of the SDK's DNS ("do not sell") setting from the "cms" block
 * of the data file stubs/server/standin.json, and keeps what the app sets for the user whom the
 * request's bearer token names, while it runs:
 * - GET /v1/me/consents?countryCode=&consentClientId=&consentType= (CzadvJob): the consents of that
 *   type for that country, in the SDK's AgreementItem shape;
 * - GET /v1/me/legal-rights?countryCode=&legalRightClientId=&legalRightType= (DnsJob): the user's
 *   exercise of that right, as last set, else the data file's, in the ExerciseItem shape;
 * - POST /v1/me/legal-right-exercises {"exercises": [{legalRightType, status, ...}]} (the setting's
 *   confirm): keeps each exercise and answers them back.
 * A request with no token is refused (401), and one for a type or country that the data file
 * doesn't hold finds nothing (404), each with an error in the SDK's ErrorResponse shape.
 * StandInServer serves it on the hosts that the block lists.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CmsStandIn {

    private final JsonObject data;
    /** The exercises that the app set, by user (bearer token) and legal right type. */
    private final Map<String, JsonObject> exercises = new ConcurrentHashMap<>();

    CmsStandIn(File folder) throws IOException {
        String text = new String(Files.readAllBytes(new File(folder, "standin.json").toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("cms");
    }

    void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth == null || !auth.startsWith("Bearer ") ? "" : auth.substring("Bearer ".length()).trim();
        int status = 200;
        JsonElement answer;
        if (host == null || !hosted(host.replaceFirst(":\\d+$", ""))) {
            status = 404;
            answer = error(404, "NOT_FOUND", "no such server");
        } else if (user.isEmpty() || user.equals("null")) {
            status = 401;
            answer = error(401, "UNAUTHORIZED", "no access token");
        } else if (path.equals("/v1/me/consents") && exchange.getRequestMethod().equals("GET")) {
            answer = consents(query.get("consentType"), query.get("countryCode"));
        } else if (path.equals("/v1/me/legal-rights") && exchange.getRequestMethod().equals("GET")) {
            answer = exercise(user, query.get("legalRightType"));
        } else if (path.equals("/v1/me/legal-right-exercises") && exchange.getRequestMethod().equals("POST")) {
            answer = exercise(user, JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("exercises"));
        } else {
            status = 404;
            answer = error(404, "NOT_FOUND", "no such endpoint");
        }
        if (answer.isJsonArray() && answer.getAsJsonArray().size() == 0) {
            status = 404;
            answer = error(404, "NOT_FOUND", "no consent or legal right of that type for that country");
        }
        System.out.println("stand-in: " + exchange.getRequestMethod() + " " + host + exchange.getRequestURI() + " -> " + status);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private boolean hosted(String host) {
        for (JsonElement hosted : data.getAsJsonArray("hosts")) {
            if (hosted.getAsString().equals(host)) {
                return true;
            }
        }
        return false;
    }

    /** The data file's consents of the type, for the country (all where a consent names none). */
    private JsonArray consents(String type, String country) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("consents")) {
            JsonObject consent = element.getAsJsonObject().deepCopy();
            JsonElement countries = consent.remove("countries");
            if (consent.get("type").getAsString().equals(type)
                    && (countries == null || countries.getAsJsonArray().contains(new JsonPrimitive(country)))) {
                found.add(consent);
            }
        }
        return found;
    }

    /** The user's exercise of the legal right type: as the app last set it, else the data file's. */
    private JsonArray exercise(String user, String type) {
        JsonArray found = new JsonArray();
        JsonObject right = right(type);
        if (right != null) {
            JsonObject kept = exercises.get(user + "/" + type);
            found.add(kept != null ? kept : right);
        }
        return found;
    }

    /** Keeps each exercise of a known legal right for the user and answers them back. */
    private JsonArray exercise(String user, JsonArray sent) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject exercise = element.getAsJsonObject();
            String type = exercise.get("legalRightType").getAsString();
            JsonObject right = right(type);
            if (right == null) {
                return new JsonArray();
            }
            JsonObject item = right.deepCopy();
            item.addProperty("exerciseStatus", exercise.get("status").getAsString());
            item.addProperty("exerciseTime", System.currentTimeMillis());
            exercises.put(user + "/" + type, item);
            kept.add(item);
        }
        return kept;
    }

    private JsonObject right(String type) {
        for (JsonElement element : data.getAsJsonArray("legalRights")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject error(int status, String name, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(status));
        error.addProperty("message", message);
        error.addProperty("status", name);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
