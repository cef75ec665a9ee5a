/*
 * The stand-in server's answers (see StandInServer): each one worked out from the request over the
 * data file stubs/server/standin.json, in the JSON shapes that the app's models read. The country is
 * the request's CC header (the app's CommonParams), as the app's servers read it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandInData {

    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The request as the answers read it: method, path, query, body, country and user. */
    private static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String body;
        final String country;
        /** The account's user id (the app's GD header), "" when the app has none. */
        final String user;

        Request(String method, URI uri, String body, String country, String user) {
            this.method = method;
            this.path = uri.getRawPath();
            this.body = body;
            this.country = country == null ? "" : country;
            this.user = user == null ? "" : user;
            String raw = uri.getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String param(String name, String otherwise) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? otherwise : values.get(0);
        }

        int number(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name, ""));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    final List<String> received = new ArrayList<>();
    File receivedLog;
    private final File folder;
    private final JsonObject root;
    /** The users by their account's user id: the data file's, then those that the app signs up. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();

    private StandInData(File folder, JsonObject root) {
        this.folder = folder;
        this.root = root;
        for (JsonObject user : objects(root.getAsJsonArray("users"))) {
            users.put(user.get("user_id").getAsString(), user.deepCopy());
        }
    }

    static StandInData read(File folder) throws IOException {
        String text = new String(Files.readAllBytes(new File(folder, "standin.json").toPath()), StandardCharsets.UTF_8);
        return new StandInData(folder, JsonParser.parseString(text).getAsJsonObject());
    }

    List<String> hosts() {
        List<String> hosts = new ArrayList<>();
        root.getAsJsonArray("hosts").forEach(host -> hosts.add(host.getAsString()));
        root.getAsJsonObject("cms").getAsJsonArray("hosts").forEach(host -> hosts.add(host.getAsString()));
        return hosts;
    }

    Answer answer(String method, String host, URI uri, String body, String country, String appVersion, String mobileCountry,
            String user, String gmpMember) throws IOException {
        Request request = new Request(method, uri, body, country, user);
        String path = request.path;
        Matcher m;
        if (path.startsWith("/images/") && !path.contains("..")) {
            File image = new File(new File(folder, "images"), path.substring("/images/".length()));
            return image.isFile() ? new Answer(200, "image/png", Files.readAllBytes(image.toPath()))
                    : new Answer(404, "text/plain", new byte[0]);
        }
        if (path.startsWith("/log/") || (host != null && host.startsWith("logs."))) {
            return json(keep(request));
        }
        if ((m = match("/hub/v2/android/([^/]+)/detail", path)) != null) {
            return json(gameDetail(request, decode(m.group(1)), "package"));
        }
        if ((m = match("/hub/v2/instant/([^/]+)/detail", path)) != null) {
            return json(gameDetail(request, decode(m.group(1)), "id"));
        }
        if ((m = match("/gotcha/v1/users/playtime/games/([^/]+)", path)) != null) {
            return json(playTime(request, decode(m.group(1))));
        }
        switch (path) {
            case "/basic/notice":
                return json(notices(request));
            case "/basic/dynamiccards":
                return json(dynamicCards(request));
            case "/hub/v1/category_list":
                return json(categories(request));
            case "/hub/v1/category_game_list":
                return json(categoryGames(request));
            case "/game/simple/detail":
                return json(simpleDetails(request));
            case "/game/detail":
                return json(gameInfoDetail(request));
            case "/hub/v2/main":
                return json(main(request, null, 1, Integer.MAX_VALUE));
            case "/hub/v2/promotion_banner":
                return json(promotionBanners(request));
            case "/hub/v2/recent":
                return json(recent(request));
            case "/basic/v2/config":
                return json(config(request, appVersion));
            case "/basic/country":
                return json(country(request, mobileCountry));
            case "/gotcha/v1/users/playtime/upload":
                JsonObject uploaded = keep(request);
                uploaded.addProperty("update_time", System.currentTimeMillis());
                uploadedTotal(request);
                return json(uploaded);
            case "/gotcha/v1/users/playtime/info":
                return json(playTimeInfo(request));
            case "/gotcha/v1/users/playtime/list":
                // The stand-in stores no other device's play time.
                return json(result("424"));
            case "/stub/stubUpdateCheck.as":
                return updateCheck(request);
            case "/v1/user/signin":
                return json(signIn(request));
            case "/gotcha/v1/users/status":
                return json(userStatus(request));
            case "/gotcha/v1/users/token":
                return json(request.method.equals("POST") ? updateToken(request) : token(request));
            case "/gotcha/v1/users/register":
            case "/gotcha/v1/users/acceptance":
                return json(request.method.equals("POST") ? accept(request) : acceptance(request));
            case "/gotcha/v1/users/profile":
                return json(profile(request));
            case "/gotcha/v1/users/resources":
                return json(profileImages(request));
            case "/gotcha/v1/users/settings":
                return json(settings(request));
            case "/basic/acceptance/url":
                return json(acceptanceUrls(request));
            case "/api/promotion/getCoupons":
                return json(gmpCoupons(gmpMember));
            case "/v1/consent":
                return new Answer(200, "application/json; charset=utf-8", consents(request).toString().getBytes(StandardCharsets.UTF_8));
            default:
                break;
        }
        if ((m = match("/hub/v2/more/([^/]+)", path)) != null) {
            return json(main(request, decode(m.group(1)), request.number("start_index", 1), request.number("end_index", 20)));
        }
        return new Answer(404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    // region answers

    /** A log or report: kept as it came, so that a run can read what the app sent. */
    private JsonObject keep(Request request) throws IOException {
        String line = request.method + " " + request.path + " " + request.body.replace('\n', ' ');
        synchronized (received) {
            received.add(line);
            if (receivedLog != null) {
                Files.write(receivedLog.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        return result("000");
    }

    /** GET /hub/v2/android/{package}/detail and /hub/v2/instant/{content id}/detail. */
    private JsonObject gameDetail(Request request, String key, String field) {
        JsonObject game = first(games(request), g -> g.get(field).getAsString().equals(key));
        if (game == null) {
            return result("402");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("game_type", game.get("type").getAsString());
        detail.addProperty("game_genre", game.get("genre").getAsString());
        detail.addProperty("package_name", game.get("package").getAsString());
        detail.addProperty("content_id", game.get("id").getAsString());
        detail.addProperty("title", game.get("title").getAsString());
        detail.addProperty("seller_name", game.get("seller").getAsString());
        detail.addProperty("description", game.get("description").getAsString());
        detail.addProperty("link", game.get("link").getAsString());
        detail.addProperty("icon_url", image("icon", game));
        detail.add("screen_shot_image_urls", array(image("shot", game), image("portrait", game)));
        detail.addProperty("is_free", game.get("free").getAsBoolean());
        detail.addProperty("iap_support", game.get("iap").getAsBoolean());
        detail.addProperty("restricted_age", game.get("age").getAsInt());
        JsonObject stats = new JsonObject();
        stats.add("playtime_graph", array(playTimeGraph(game)));
        detail.add("stats_info", stats);
        JsonArray ranks = new JsonArray();
        for (JsonElement category : game.getAsJsonArray("categories")) {
            JsonObject rank = new JsonObject();
            rank.addProperty("class_type", category.getAsString().split("/")[0]);
            rank.addProperty("title", "#" + game.get("rank").getAsInt());
            rank.addProperty("sub_title", categoryTitle(category.getAsString()));
            rank.addProperty("item_id", category.getAsString().split("/")[1]);
            ranks.add(rank);
        }
        detail.add("rank_infos", ranks);
        JsonObject answer = result("000");
        answer.add("detail", detail);
        return answer;
    }

    /** GET /game/detail?pkg_name= (the older detail page): the data file's game in the game-info form; 402 for another package. */
    private JsonObject gameInfoDetail(Request request) {
        String packageName = request.param("pkg_name", "");
        JsonObject game = first(games(request), g -> g.get("package").getAsString().equals(packageName));
        if (game == null) {
            return result("402");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("pkg_name", packageName);
        detail.addProperty("game_id", game.get("id").getAsString());
        detail.addProperty("game_name", game.get("title").getAsString());
        JsonObject icon = new JsonObject();
        icon.addProperty("image", image("icon", game));
        detail.add("icon_image", icon);
        detail.addProperty("company", game.get("seller").getAsString());
        detail.addProperty("link", game.get("link").getAsString());
        detail.addProperty("is_free", game.get("free").getAsBoolean() ? "Y" : "N");
        detail.addProperty("game_genre", game.get("genre").getAsString());
        JsonObject answer = result("000");
        answer.add("game_detail", detail);
        return answer;
    }

    /** The game's play minutes of the last days, oldest first, ending today. */
    private static JsonObject playTimeGraph(JsonObject game) {
        JsonArray days = new JsonArray();
        JsonArray minutes = game.has("playMinutes") ? game.getAsJsonArray("playMinutes") : new JsonArray();
        double sum = 0;
        for (int i = 0; i < minutes.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", LocalDate.now().minusDays(minutes.size() - 1 - i).toString());
            day.addProperty("offset", i);
            day.addProperty("value", minutes.get(i).getAsDouble());
            sum += minutes.get(i).getAsDouble();
            days.add(day);
        }
        JsonObject graph = new JsonObject();
        graph.addProperty("statistics_date", LocalDate.now().toString());
        graph.addProperty("period_type", minutes.size() + "DAYS");
        graph.addProperty("average", minutes.size() == 0 ? 0 : sum / minutes.size());
        graph.add("data", days);
        return graph;
    }

    /** GET /gotcha/v1/users/playtime/games/{game id}: the sum of the game's play minutes, in ms. */
    private JsonObject playTime(Request request, String id) {
        JsonObject game = first(games(request), g -> g.get("id").getAsString().equals(id)
                || g.get("package").getAsString().equals(id));
        if (game == null) {
            return result("402");
        }
        long total = 0;
        JsonArray minutes = game.has("playMinutes") ? game.getAsJsonArray("playMinutes") : new JsonArray();
        for (JsonElement minute : minutes) {
            total += minute.getAsLong() * 60_000L;
        }
        JsonObject answer = result("000");
        answer.addProperty("game_id", id);
        answer.addProperty("play_time", total);
        answer.addProperty("last_play_time", total == 0 ? 0 : System.currentTimeMillis() - 3_600_000L);
        return answer;
    }

    /** GET /basic/notice: the notices of the request's country, newest first. */
    private JsonObject notices(Request request) {
        List<JsonObject> list = inCountry(request, "notices");
        list.sort(Comparator.comparing((JsonObject n) -> n.get("start").getAsString()).reversed());
        JsonArray notices = new JsonArray();
        for (JsonObject notice : list) {
            JsonObject out = new JsonObject();
            out.addProperty("id", notice.get("id").getAsString());
            out.addProperty("version_date", notice.get("start").getAsString());
            out.addProperty("type", notice.get("type").getAsString());
            out.addProperty("title", notice.get("title").getAsString());
            out.addProperty("description", notice.get("description").getAsString());
            out.addProperty("post_start_date", notice.get("start").getAsString());
            notices.add(out);
        }
        JsonObject answer = result("000");
        answer.add("notices", notices);
        return answer;
    }

    /** GET /basic/dynamiccards: the events of the request's country as the app's cards. */
    private JsonObject dynamicCards(Request request) {
        JsonArray cards = new JsonArray();
        int priority = 0;
        for (JsonObject event : inCountry(request, "events")) {
            JsonObject card = new JsonObject();
            card.addProperty("dynamic_card_id", event.get("id").getAsString());
            card.addProperty("template", "image");
            card.addProperty("type_id", event.get("type").getAsString());
            card.addProperty("priority", ++priority);
            card.addProperty("cool_time", 0);
            card.addProperty("post_yn", "Y");
            card.addProperty("text", event.get("text").getAsString());
            card.addProperty("image", image("shot", event));
            JsonObject game = first(games(request), g -> g.get("id").getAsString().equals(event.get("game").getAsString()));
            card.addProperty("action", game == null ? "" : game.get("link").getAsString());
            card.addProperty("post_start_date", event.get("start").getAsString());
            card.addProperty("post_end_date", event.get("end").getAsString());
            cards.add(card);
        }
        JsonObject answer = result("000");
        answer.add("dynamic_cards", cards);
        answer.addProperty("update_time", System.currentTimeMillis());
        return answer;
    }

    /** GET /hub/v1/category_list: the categories, of the asked type if one is named, with their game counts. */
    private JsonObject categories(Request request) {
        String type = request.param("categoryType", "");
        JsonArray list = new JsonArray();
        for (JsonObject category : objects(root.getAsJsonArray("categories"))) {
            if (type.isEmpty() || type.equals(category.get("type").getAsString())) {
                String key = category.get("type").getAsString() + "/" + category.get("id").getAsString();
                JsonObject out = new JsonObject();
                out.addProperty("categoryType", category.get("type").getAsString());
                out.addProperty("categoryItemID", category.get("id").getAsString());
                out.addProperty("categoryTitle", category.get("title").getAsString());
                out.addProperty("contentCount", inCategory(games(request), key).size());
                list.add(out);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "000");
        answer.addProperty("description", "");
        answer.addProperty("totalCount", list.size());
        answer.add("categoryList", list);
        return answer;
    }

    /** GET /hub/v1/category_game_list: the category's games from startIndex to endIndex (1-based). */
    private JsonObject categoryGames(Request request) {
        List<JsonObject> all = inCategory(games(request), request.param("categoryType", "") + "/" + request.param("categoryItemId", ""));
        int start = Math.max(1, request.number("startIndex", 1));
        int end = Math.min(all.size(), request.number("endIndex", all.size()));
        JsonArray ids = new JsonArray();
        JsonArray games = new JsonArray();
        for (JsonObject game : start > end ? new ArrayList<JsonObject>() : all.subList(start - 1, end)) {
            ids.add(game.get("id").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("itemId", game.get("id").getAsString());
            out.addProperty("title", game.get("title").getAsString());
            out.addProperty("link", game.get("link").getAsString());
            out.addProperty("company", game.get("seller").getAsString());
            out.addProperty("genre", game.get("genre").getAsString());
            out.addProperty("iconUrl", image("icon", game));
            out.addProperty("heroImageUrl", image("shot", game));
            out.addProperty("orientation", "01");
            out.add("imageUrls", imageUrls(game));
            out.addProperty("enableIap", game.get("iap").getAsBoolean());
            out.addProperty("gameType", game.get("type").getAsString());
            out.addProperty("restrictedAge", game.get("age").getAsInt());
            out.addProperty("packageId", game.get("package").getAsString());
            out.addProperty("contentId", game.get("id").getAsString());
            games.add(out);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("categoryType", request.param("categoryType", ""));
        entry.addProperty("categoryItemID", request.param("categoryItemId", ""));
        entry.add("contentList", ids);
        entry.addProperty("utmInfo", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", all.isEmpty() ? "402" : "000");
        answer.addProperty("description", "");
        answer.add("categoryList", all.isEmpty() ? new JsonArray() : array(entry));
        answer.add("games", games);
        answer.addProperty("endOfList", end >= all.size() ? "Y" : "N");
        return answer;
    }

    /** POST /game/simple/detail: the games of the package names in the body that the server knows. */
    private JsonObject simpleDetails(Request request) {
        JsonArray details = new JsonArray();
        for (JsonElement name : JsonParser.parseString(request.body).getAsJsonArray()) {
            JsonObject game = first(games(request), g -> g.get("package").getAsString().equals(name.getAsString()));
            if (game != null) {
                JsonObject out = new JsonObject();
                out.addProperty("pkg_name", name.getAsString());
                out.addProperty("is_free", game.get("free").getAsBoolean());
                out.addProperty("game_genre", game.get("genre").getAsString());
                out.addProperty("content_id", game.get("id").getAsString());
                details.add(out);
            }
        }
        JsonObject answer = result("000");
        answer.add("game_details", details);
        return answer;
    }

    /**
     * POST /hub/v2/main (every slot, whole) and /hub/v2/more/{rcu id} (that slot, items start to end,
     * 1-based): the data file's slots filled with the games of the country that the age in the
     * body may play.
     */
    private JsonObject main(Request request, String rcuId, int start, int end) {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        int age = body.has("age") ? body.get("age").getAsInt() : 0;
        List<JsonObject> playable = filter(games(request), g -> age <= 0 || g.get("age").getAsInt() <= age);
        JsonArray slots = new JsonArray();
        List<JsonObject> shown = new ArrayList<>();
        int order = 0;
        for (JsonElement element : root.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            order++;
            if (rcuId != null && !rcuId.equals(slot.get("rcu").getAsString())) {
                continue;
            }
            String source = slot.get("games").getAsString();
            List<JsonObject> games = source.equals("all") || source.equals("rank") ? new ArrayList<>(playable) : inCategory(playable, source);
            if (source.equals("rank")) {
                games.sort(Comparator.comparingInt(g -> g.get("rank").getAsInt()));
            }
            games = games.subList(Math.min(games.size(), Math.max(1, start) - 1), Math.min(games.size(), end));
            if (games.isEmpty()) {
                continue;
            }
            StringBuilder ids = new StringBuilder();
            for (JsonObject game : games) {
                ids.append(ids.length() == 0 ? "" : "|").append(game.get("id").getAsString());
                if (!shown.contains(game)) {
                    shown.add(game);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("slot_id", slot.get("rcu").getAsString());
            out.addProperty("rcu_id", slot.get("rcu").getAsString());
            out.addProperty("rcu_type", "game");
            out.addProperty("item_id_list", ids.toString());
            out.addProperty("display_order", order);
            out.addProperty("display_type", slot.get("display").getAsString());
            out.addProperty("rcu_title", slot.get("title").getAsString());
            out.addProperty("utm_info", "rcu=" + slot.get("rcu").getAsString() + "&cid=%CID");
            slots.add(out);
        }
        JsonArray games = new JsonArray();
        shown.forEach(game -> games.add(mainGame(game)));
        JsonObject curated = new JsonObject();
        curated.addProperty("cloud_yn", "N");
        curated.add("slot_list", slots);
        JsonObject answer = result("000");
        answer.addProperty("description", "");
        answer.add("curated_result", curated);
        answer.addProperty("game_count", games.size());
        answer.add("games", games);
        return answer;
    }

    /** GET /hub/v2/promotion_banner: the promotions of the request's country that run today. */
    private JsonObject promotionBanners(Request request) {
        String today = LocalDate.now().toString();
        JsonArray banners = new JsonArray();
        for (JsonObject promotion : inCountry(request, "promotions")) {
            if (today.compareTo(promotion.get("start").getAsString()) < 0 || today.compareTo(promotion.get("end").getAsString()) > 0) {
                continue;
            }
            JsonObject game = first(games(request), g -> g.get("id").getAsString().equals(promotion.get("game").getAsString()));
            JsonObject banner = new JsonObject();
            banner.addProperty("title", promotion.get("title").getAsString());
            banner.addProperty("banner_id", promotion.get("id").getAsString());
            banner.addProperty("banner_image_url", image("shot", promotion));
            banner.addProperty("link", game == null ? "" : game.get("link").getAsString());
            JsonArray targets = new JsonArray();
            if (game != null) {
                JsonObject target = new JsonObject();
                target.addProperty("store_id", 0);
                target.addProperty("package_id", game.get("package").getAsString());
                targets.add(target);
            }
            banner.add("target_game_infos", targets);
            banners.add(banner);
        }
        JsonObject answer = result("000");
        answer.add("promotion_banners", banners);
        answer.add("live_ops_promotions", new JsonArray());
        return answer;
    }

    /**
     * GET /hub/v2/recent: the games with play time, last played first, items start_index to
     * end_index (1-based); my_game_infos gives the play times of the content ids the request names.
     */
    private JsonObject recent(Request request) {
        List<JsonObject> played = filter(games(request), g -> g.has("playMinutes"));
        int start = Math.max(1, request.number("start_index", 1));
        int end = Math.min(played.size(), request.number("end_index", played.size()));
        JsonArray items = new JsonArray();
        for (int i = start - 1; i < end; i++) {
            JsonObject game = played.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("item_id", game.get("id").getAsString());
            item.addProperty("last_play_time", System.currentTimeMillis() - (i + 1) * 3_600_000L);
            item.addProperty("display_order", i + 1);
            item.addProperty("type", game.get("type").getAsString());
            item.add("game", mainGame(game));
            items.add(item);
        }
        JsonArray mine = new JsonArray();
        for (String id : request.query.getOrDefault("my_game_content_ids", new ArrayList<>())) {
            JsonObject time = playTime(request, id);
            if (time.has("play_time")) {
                JsonObject info = new JsonObject();
                info.addProperty("content_id", id);
                info.addProperty("total_play_time", time.get("play_time").getAsLong());
                info.addProperty("last_play_time", time.get("last_play_time").getAsLong());
                mine.add(info);
            }
        }
        JsonObject recent = new JsonObject();
        recent.add("recent_list", items);
        recent.add("filtered_recent_list", new JsonArray());
        JsonObject answer = result("000");
        answer.addProperty("end_of_list", end >= played.size());
        answer.add("recent_result", recent);
        answer.addProperty("game_count", items.size());
        answer.add("games", new JsonArray());
        answer.add("my_game_infos", mine);
        return answer;
    }

    /**
     * GET /basic/v2/config: the data file's features; a forced update when the app's version (the
     * request's AV header) is below the data file's minimum.
     */
    private JsonObject config(Request request, String appVersion) {
        JsonObject config = root.getAsJsonObject("config");
        JsonObject answer = result("000");
        answer.add("features", config.get("features"));
        answer.add("non_games", new JsonArray());
        answer.add("partner_apps", new JsonArray());
        JsonObject force = new JsonObject();
        String min = config.get("minVersion").getAsString();
        force.addProperty("has_min_version", appVersion != null && compareVersions(appVersion, min) < 0);
        force.addProperty("min_version", min);
        force.addProperty("enable_update_on_subpage_deeplink", false);
        answer.add("force_update", force);
        return answer;
    }

    /** GET /basic/country: the country that the request names (CC) and its MCC (MC). */
    private JsonObject country(Request request, String mobileCountry) {
        String two = "";
        for (String code : java.util.Locale.getISOCountries()) {
            if (new java.util.Locale("", code).getISO3Country().equals(request.country)) {
                two = code;
            }
        }
        JsonObject answer = result(two.isEmpty() ? "400" : "000");
        answer.addProperty("description", "");
        answer.addProperty("mcc", mobileCountry == null ? "" : mobileCountry);
        answer.addProperty("country_2digit_code", two);
        answer.addProperty("country_3digit_code", request.country);
        answer.addProperty("restricted_location_type", "");
        return answer;
    }

    /**
     * GET /stub/stubUpdateCheck.as (XML): 0 for an app the data file doesn't list, 2 with the
     * version when the asked versionCode is below the listed one, else 1.
     */
    private Answer updateCheck(Request request) {
        JsonObject apps = root.getAsJsonObject("storeVersions");
        String appId = request.param("appId", "");
        StringBuilder xml = new StringBuilder("<result><appId>").append(appId).append("</appId>");
        if (!apps.has(appId)) {
            xml.append("<resultCode>0</resultCode>");
        } else {
            JsonObject app = apps.getAsJsonObject(appId);
            boolean newer = app.get("versionCode").getAsLong() > Long.parseLong("0" + request.param("versionCode", "").replaceAll("\\D", ""));
            xml.append("<resultCode>").append(newer ? 2 : 1).append("</resultCode>")
                    .append("<versionCode>").append(app.get("versionCode").getAsString()).append("</versionCode>")
                    .append("<versionName>").append(app.get("versionName").getAsString()).append("</versionName>");
        }
        return new Answer(200, "text/xml; charset=utf-8", xml.append("</result>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /gotcha/v1/users/status: 000 for a user who has agreed to the terms and the privacy
     * policy, 160 (new user) for one who hasn't or whom the server doesn't know.
     */
    private synchronized JsonObject userStatus(Request request) {
        JsonObject answer = result(registered(request.user) ? "000" : "160");
        answer.addProperty("description", "");
        return answer;
    }

    /**
     * GET /gotcha/v1/users/profile: a registered user's profile (image id, nickname; empty until the
     * app sets one); POST keeps the body's image id and nickname as that profile and gives it back.
     */
    private synchronized JsonObject profile(Request request) {
        JsonObject answer = userStatus(request);
        if (!registered(request.user)) {
            return answer;
        }
        JsonObject user = user(request.user);
        if (request.method.equals("POST")) {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject profile = new JsonObject();
            profile.add("image_id", body.get("image_id"));
            profile.add("nickname", body.get("nickname"));
            user.add("profile", profile);
        }
        JsonObject profile = user.has("profile") ? user.getAsJsonObject("profile").deepCopy() : new JsonObject();
        if (request.method.equals("GET") && profile.has("image_id")) {
            // The read profile names the image id imageId; the written one, image_id.
            profile.add("imageId", profile.remove("image_id"));
        }
        answer.add("profile", profile);
        return answer;
    }

    /** GET /gotcha/v1/users/resources: the profile images a user may choose, one placeholder image a colour. */
    private JsonObject profileImages(Request request) {
        JsonObject answer = userStatus(request);
        JsonArray images = new JsonArray();
        String[] colors = {"red", "orange", "green", "teal", "blue", "purple"};
        for (int i = 0; i < colors.length; i++) {
            JsonObject detail = new JsonObject();
            detail.addProperty("image_type", "STILL");
            detail.addProperty("image_url", root.get("images").getAsString() + "portrait-" + colors[i] + ".png");
            JsonObject image = new JsonObject();
            image.addProperty("resource_id", String.valueOf(i + 1));
            image.add("detail", detail);
            images.add(image);
        }
        answer.add("resources", images);
        return answer;
    }

    /** GET /gotcha/v1/users/token: a registered user's token state (valid while the token the app sent lasts). */
    private synchronized JsonObject token(Request request) {
        JsonObject answer = userStatus(request);
        JsonObject user = users.get(request.user);
        long left = user == null || !user.has("token_expiry") ? 0
                : Math.max(0, (user.get("token_expiry").getAsLong() - System.currentTimeMillis()) / 1000);
        answer.addProperty("remain_expire_time_sec", left);
        answer.addProperty("valid", left > 0);
        return answer;
    }

    /** POST /gotcha/v1/users/token: keeps the access token that the body gives for its user id. */
    private synchronized JsonObject updateToken(Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject answer = result("000");
        answer.addProperty("description", "");
        answer.addProperty("remain_expire_time_sec", keepToken(body.get("guid").getAsString(), body.get("access_token").getAsString()));
        return answer;
    }

    /**
     * POST /v1/user/signin: keeps the body's access token for the request's user and gives its user
     * id. The account servers are not rebuilt, so the token is taken as that user's; 600 with no user.
     */
    private synchronized JsonObject signIn(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject answer = result("000");
        answer.addProperty("guid", request.user);
        answer.addProperty("expires_in", String.valueOf(keepToken(request.user, body.get("access_token").getAsString())));
        answer.addProperty("description", "");
        return answer;
    }

    /** Keeps the user's access token for the data file's token lifetime, which it gives in seconds. */
    private int keepToken(String id, String token) {
        int lifetime = root.get("tokenLifetimeSec").getAsInt();
        JsonObject user = user(id);
        user.addProperty("access_token", token);
        user.addProperty("token_expiry", System.currentTimeMillis() + lifetime * 1000L);
        return lifetime;
    }

    /** A play-time upload of the request's user: the server holds that user's total play time. */
    private synchronized void uploadedTotal(Request request) {
        if (!request.user.isEmpty()) {
            user(request.user).addProperty("upload_total_history", true);
        }
    }

    /**
     * GET /gotcha/v1/users/playtime/info: whether the request's user has uploaded a total play time;
     * no devices (the stand-in keeps no device's daily play time).
     */
    private synchronized JsonObject playTimeInfo(Request request) {
        JsonObject user = users.getOrDefault(request.user, new JsonObject());
        JsonObject answer = result("000");
        answer.addProperty("description", "");
        answer.add("playtimeInfo", new JsonArray());
        answer.addProperty("uploadTotalHistory", user.has("upload_total_history"));
        return answer;
    }

    /**
     * POST /gotcha/v1/users/register and /gotcha/v1/users/acceptance: keeps the terms and privacy
     * policy answers of the body for the request's user.
     */
    private synchronized JsonObject accept(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject user = user(request.user);
        for (String part : new String[] {"tnc", "pp"}) {
            if (body.has(part) && body.get(part).isJsonObject()) {
                user.add(part, body.getAsJsonObject(part).deepCopy());
            }
        }
        return result("000");
    }

    /**
     * GET and POST /gotcha/v1/users/settings: the request's user's settings, after a POST keeps the
     * body's; 600 with no user.
     */
    private synchronized JsonObject settings(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        JsonObject user = user(request.user);
        if (!user.has("user_settings")) {
            user.add("user_settings", new JsonObject());
        }
        if (request.method.equals("POST")) {
            JsonParser.parseString(request.body).getAsJsonObject().entrySet()
                    .forEach(setting -> user.getAsJsonObject("user_settings").add(setting.getKey(), setting.getValue()));
        }
        JsonObject answer = result("000");
        answer.add("user_settings", user.get("user_settings"));
        answer.addProperty("description", "");
        return answer;
    }

    /** GET /gotcha/v1/users/acceptance: the user's answers; 160 for a user who hasn't agreed. */
    private synchronized JsonObject acceptance(Request request) {
        JsonObject answer = userStatus(request);
        answer.remove("description");
        JsonObject user = users.getOrDefault(request.user, new JsonObject());
        for (String part : new String[] {"tnc", "pp"}) {
            answer.add(part, user.has(part) ? user.get(part) : new JsonObject());
        }
        return answer;
    }

    /** GET /basic/acceptance/url: the current terms, privacy policy and third-party share notice. */
    private JsonObject acceptanceUrls(Request request) {
        JsonObject answer = result("000");
        JsonObject terms = root.getAsJsonObject("terms");
        for (String part : new String[] {"tnc", "pp", "third_party_share"}) {
            JsonObject term = terms.getAsJsonObject(part);
            answer.addProperty(part + "_url", term.get("url").getAsString());
            answer.addProperty(part + "_ver", term.get("version").getAsString());
            answer.addProperty(part + "_country", term.get("country").getAsString());
        }
        return answer;
    }

    /**
     * GET /v1/consent (the consent server): the data file's consents of the asked type for the asked
     * region (applicationRegion), in its order.
     */
    private JsonArray consents(Request request) {
        JsonArray consents = new JsonArray();
        for (JsonObject consent : objects(root.getAsJsonArray("consents"))) {
            if (consent.get("type").getAsString().equals(request.param("type", ""))
                    && (!consent.has("countries") || consent.getAsJsonArray("countries").contains(new JsonPrimitive(request.param("applicationRegion", ""))))) {
                JsonObject out = consent.deepCopy();
                out.remove("countries");
                consents.add(out);
            }
        }
        return consents;
    }

    /**
     * GET /api/promotion/getCoupons (GMP): the coupons of the GMP member that the request names (x-gmp-mid). GMP's
     * sign-in is not rebuilt (its SDK's request manager signs nobody in), so the stand-in knows no member: a request
     * that names none has no coupons, one that names a member is refused.
     */
    private static JsonObject gmpCoupons(String member) {
        boolean none = member == null || member.isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", none ? "0" : "4001");
        answer.addProperty("resultMessage", none ? "" : "unknown member");
        answer.addProperty("totalCount", 0);
        answer.add("rewards", new JsonArray());
        return answer;
    }

    // endregion

    // region helpers

    /** A user has registered once both the terms and the privacy policy are agreed. */
    private boolean registered(String id) {
        JsonObject user = users.get(id);
        return user != null && agreed(user, "tnc") && agreed(user, "pp");
    }

    private static boolean agreed(JsonObject user, String part) {
        return user.has(part) && user.getAsJsonObject(part).has("agree") && user.getAsJsonObject(part).get("agree").getAsBoolean();
    }

    /** The user of that id, added as a new user where the server doesn't know it. */
    private JsonObject user(String id) {
        return users.computeIfAbsent(id, key -> {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", key);
            return user;
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong("0" + x[i].replaceAll("\\D", "")) : 0;
            long q = i < y.length ? Long.parseLong("0" + y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    /** A game as the main screen's model reads it. */
    private JsonObject mainGame(JsonObject game) {
        JsonObject out = new JsonObject();
        out.addProperty("item_id", game.get("id").getAsString());
        out.addProperty("content_id", game.get("id").getAsString());
        out.addProperty("package_id", game.get("package").getAsString());
        out.addProperty("title", game.get("title").getAsString());
        out.addProperty("company", game.get("seller").getAsString());
        out.addProperty("icon_url", image("icon", game));
        out.addProperty("orientation", "01");
        out.addProperty("enable_iap", game.get("iap").getAsBoolean());
        out.addProperty("hero_image_url", image("shot", game));
        out.add("image_urls", imageUrls(game));
        out.addProperty("link", game.get("link").getAsString());
        out.addProperty("genre", game.get("genre").getAsString());
        out.addProperty("restricted_age", game.get("age").getAsInt());
        out.addProperty("game_type", game.get("type").getAsString());
        return out;
    }

    private JsonObject imageUrls(JsonObject game) {
        JsonObject images = new JsonObject();
        images.addProperty("portrait", image("portrait", game));
        images.addProperty("landscape", image("shot", game));
        return images;
    }

    private static List<JsonObject> inCategory(List<JsonObject> games, String key) {
        return filter(games, g -> g.getAsJsonArray("categories").contains(new JsonPrimitive(key)));
    }

    private List<JsonObject> games(Request request) {
        return inCountry(request, "games");
    }

    /** The entries of the list that have no countries or name the request's country. */
    private List<JsonObject> inCountry(Request request, String list) {
        return filter(objects(root.getAsJsonArray(list)), entry -> !entry.has("countries")
                || entry.getAsJsonArray("countries").contains(new JsonPrimitive(request.country)));
    }

    private String categoryTitle(String key) {
        JsonObject category = first(objects(root.getAsJsonArray("categories")),
                c -> (c.get("type").getAsString() + "/" + c.get("id").getAsString()).equals(key));
        return category == null ? key : category.get("title").getAsString();
    }

    private String image(String kind, JsonObject entry) {
        return root.get("images").getAsString() + kind + "-" + entry.get("color").getAsString() + ".png";
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject entry : list) {
            if (keep.test(entry)) {
                kept.add(entry);
            }
        }
        return kept;
    }

    private static JsonObject first(List<JsonObject> list, Predicate<JsonObject> match) {
        List<JsonObject> found = filter(list, match);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonArray array(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            if (value instanceof JsonElement) {
                array.add((JsonElement) value);
            } else {
                array.add(String.valueOf(value));
            }
        }
        return array;
    }

    private static JsonObject result(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result_code", code);
        return answer;
    }

    private static Answer json(JsonObject body) {
        return new Answer(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // endregion
}
