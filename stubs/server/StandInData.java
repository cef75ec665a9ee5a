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
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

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
            JsonObject copy = user.deepCopy();
            // The data file dates its plays in days before today; the stand-in keeps their dates.
            for (JsonObject play : objects(plays(copy))) {
                play.addProperty("date", LocalDate.now().minusDays(play.remove("daysAgo").getAsLong()).toString());
            }
            users.put(user.get("user_id").getAsString(), copy);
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
        if ((m = match("/smp/([^/]+)\\.zip", path)) != null) {
            return smpResources(decode(m.group(1)));
        }
        if (path.startsWith("/log/") || (host != null && host.startsWith("logs."))
                || (path.equals("/api/v6/presences") && request.method.equals("POST"))) {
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
            case "/game/group":
                return json(groupGames(request));
            case "/game/detail/group":
                return json(detailGroups(request));
            case "/game/youtube/uuid":
            case "/game/youtube/more":
                return json(gameVideos(request));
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
            case "/gotcha/v1/users/playtime/daily":
                return json(dailyPlayTime(request));
            case "/gotcha/v1/users/playtime/summary/ip":
                return json(instantPlaySummary(request));
            case "/gotcha/v1/dashboard/summary":
                return json(dashboardSummary(request));
            case "/gotcha/v1/dashboard/my-play-log":
                return json(request.method.equals("DELETE") ? deletePlayLog(request) : playLog(request));
            case "/gotcha/v1/dashboard/rank":
                return json(dashboardRank(request));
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
        stats.add("galaxy_gamer_graph", array(gamerGraph(game, "5DAYS", LocalDate.now().minusDays(3), 1, 1),
                gamerGraph(game, "4WEEKS", LocalDate.now(), 7, 1), gamerGraph(game, "16WEEKS", LocalDate.now(), 7, 4),
                gamerGraph(game, "32WEEKS", LocalDate.now(), 7, 8)));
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
        String category = game.getAsJsonArray("categories").get(0).getAsString();
        List<JsonObject> ranked = inCategory(games(request), category);
        ranked.sort(Comparator.comparingInt(g -> g.get("rank").getAsInt()));
        JsonObject rank = new JsonObject();
        rank.addProperty("group_type", category.split("/")[0]);
        rank.addProperty("rank_id", category.split("/")[1]);
        rank.addProperty("rank_title", categoryTitle(category));
        rank.addProperty("ranking", ranked.indexOf(game) + 1);
        rank.addProperty("ranking_chg", 0);
        JsonObject stats = new JsonObject();
        stats.add("rank", rank);
        detail.add("stats_info", stats);
        JsonObject answer = result("000");
        answer.add("game_detail", detail);
        return answer;
    }

    /**
     * GET /game/youtube/uuid and /game/youtube/more?pkg_name=: the country's videos of that game (the data file's
     * videos name their game), in one page: no next key.
     */
    private JsonObject gameVideos(Request request) {
        String packageName = request.param("pkg_name", "");
        JsonObject game = first(games(request), g -> g.get("package").getAsString().equals(packageName));
        JsonArray videos = new JsonArray();
        for (JsonObject video : inCountry(request, "videos")) {
            if (game == null || !game.get("id").equals(video.get("game"))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("video_id", video.get("id").getAsString());
            out.addProperty("video_url", video.get("url").getAsString());
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("image", image("shot", video));
            out.add("thumbnail_image", thumbnail);
            out.addProperty("video_title", video.get("title").getAsString());
            out.addProperty("video_streamer", video.get("channel").getAsString());
            out.addProperty("video_view_count", video.get("views").getAsInt());
            out.addProperty("video_post_date", video.get("published").getAsString());
            videos.add(out);
        }
        JsonObject answer = result("000");
        answer.addProperty("pkg_name", packageName);
        answer.addProperty("requestKey", request.param("nextKey", "top"));
        answer.addProperty("nextKey", "");
        answer.addProperty("totalNumber", videos.size());
        answer.add("videos", videos);
        return answer;
    }

    /**
     * GET /game/group?page=&count=&group_type=&group_id=: the games of the country in that category (a ranking, RK,
     * is the genre's of that id), ranked by their rank, page 0 first, count games a page; 402 for a category the data
     * file doesn't hold.
     */
    private JsonObject groupGames(Request request) {
        String type = request.param("group_type", "");
        String id = request.param("group_id", "");
        String categoryType = type.equals("RK") ? "GENRE" : type;
        JsonObject category = first(objects(root.getAsJsonArray("categories")),
                c -> c.get("type").getAsString().equals(categoryType) && c.get("id").getAsString().equals(id));
        if (category == null) {
            return result("402");
        }
        List<JsonObject> all = inCategory(games(request), categoryType + "/" + id);
        all.sort(Comparator.comparingInt(g -> g.get("rank").getAsInt()));
        int count = Math.max(1, request.number("count", 100));
        int from = Math.min(all.size(), Math.max(0, request.number("page", 0)) * count);
        JsonObject answer = result("000");
        answer.add("group", group(type, id, category.get("title").getAsString(), all,
                all.subList(from, Math.min(all.size(), from + count)), all.size(), request.number("page", 0)));
        return answer;
    }

    /**
     * GET /game/detail/group?pkg_name=&game_id=&genre= (the Koin-era detail page's related games): the ranking (RK)
     * of the game's genre, its first category, without the game itself, which the page lists under the game and whose
     * title opens the whole ranking (GET /game/group); no groups when the genre has no other game, 402 for a package
     * the data file doesn't hold.
     */
    private JsonObject detailGroups(Request request) {
        String packageName = request.param("pkg_name", "");
        JsonObject game = first(games(request), g -> g.get("package").getAsString().equals(packageName));
        if (game == null) {
            return result("402");
        }
        String category = game.getAsJsonArray("categories").get(0).getAsString();
        List<JsonObject> ranked = inCategory(games(request), category);
        ranked.sort(Comparator.comparingInt(g -> g.get("rank").getAsInt()));
        JsonArray groups = new JsonArray();
        if (ranked.size() > 1) {
            groups.add(group("RK", category.split("/")[1], categoryTitle(category), ranked, filter(ranked, g -> g != game),
                    ranked.size() - 1, 0));
        }
        JsonObject answer = result("000");
        answer.addProperty("pkg_name", packageName);
        answer.add("groups", groups);
        return answer;
    }

    /** A group of the ranked games in the game list's form: each shown game's rank is its place in the ranking. */
    private JsonObject group(String type, String id, String title, List<JsonObject> ranked, List<JsonObject> shown,
            int total, int page) {
        JsonArray games = new JsonArray();
        for (JsonObject game : shown) {
            JsonObject out = new JsonObject();
            out.addProperty("game_id", game.get("id").getAsString());
            out.addProperty("pkg_name", game.get("package").getAsString());
            out.addProperty("game_name", game.get("title").getAsString());
            out.addProperty("rank", ranked.indexOf(game) + 1);
            JsonObject icon = new JsonObject();
            icon.addProperty("image", image("icon", game));
            out.add("icon_image", icon);
            out.addProperty("company", game.get("seller").getAsString());
            out.addProperty("link", game.get("link").getAsString());
            games.add(out);
        }
        JsonObject group = new JsonObject();
        group.addProperty("group_type", type);
        group.addProperty("group_id", id);
        group.addProperty("title", title);
        group.addProperty("description", "");
        group.addProperty("totalNum", total);
        group.addProperty("page_index", page);
        group.add("games", games);
        return group;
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

    /**
     * A graph of the game's Galaxy gamers: how many users played it in each of five parts of a
     * number of days, step parts apart, the last ending on the last day (the days graph ends three
     * days before today, the weeks graphs today). Its points (date, offset in parts, count) come as
     * JSON text, as the app parses them.
     */
    private synchronized JsonObject gamerGraph(JsonObject game, String period, LocalDate last, int days, int step) {
        JsonArray points = new JsonArray();
        for (int i = -4; i <= 0; i++) {
            LocalDate to = last.plusDays((long) i * step * days);
            LocalDate from = to.minusDays(days - 1);
            JsonObject point = new JsonObject();
            point.addProperty("date", from.toString());
            point.addProperty("offset", i * step);
            point.addProperty("count", users.keySet().stream().filter(user -> playsOf(user, from, to).stream()
                    .anyMatch(play -> playedGame(play).get("id").getAsString().equals(game.get("id").getAsString()))).count());
            points.add(point);
        }
        JsonObject graph = new JsonObject();
        graph.addProperty("statistics_date", last.toString());
        graph.addProperty("period_type", period);
        graph.addProperty("data", points.toString());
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
     * body may play, with the videos of the country (a slot of "videos"), or with the categories of a
     * type (a slot of "categories", which the reply's category_list holds). A slot of the body's
     * recent games ("recent", the My Games card, which lists the device's games) names each by its
     * game id, or by its package where the server doesn't know it, and is sent even with none.
     */
    private JsonObject main(Request request, String rcuId, int start, int end) {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        int age = body.has("age") ? body.get("age").getAsInt() : 0;
        List<JsonObject> playable = filter(games(request), g -> age <= 0 || g.get("age").getAsInt() <= age);
        JsonArray slots = new JsonArray();
        List<JsonObject> shown = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        JsonArray categoryList = new JsonArray();
        int order = 0;
        for (JsonElement element : root.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            order++;
            if (rcuId != null && !rcuId.equals(slot.get("rcu").getAsString())) {
                continue;
            }
            String source = slot.has("videos") ? "videos" : slot.has("categories") ? "categories" : slot.get("games").getAsString();
            List<String> ids = new ArrayList<>();
            if (source.equals("categories")) {
                for (JsonObject category : objects(root.getAsJsonArray("categories"))) {
                    if (category.get("type").getAsString().equals(slot.get("categories").getAsString())) {
                        JsonObject out = new JsonObject();
                        out.addProperty("category_id", category.get("id").getAsString());
                        out.addProperty("category_title", category.get("title").getAsString());
                        out.addProperty("category_type", category.get("type").getAsString());
                        out.addProperty("content_count", inCategory(playable, category.get("type").getAsString() + "/" + category.get("id").getAsString()).size());
                        categoryList.add(out);
                        ids.add(category.get("id").getAsString());
                    }
                }
            } else if (source.equals("videos")) {
                for (JsonObject video : page(inCountry(request, "videos"), start, end)) {
                    ids.add(video.get("id").getAsString());
                    if (!videos.contains(video)) {
                        videos.add(video);
                    }
                }
            } else if (source.equals("recent")) {
                for (JsonObject recent : objects(body.has("recent_games") ? body.getAsJsonArray("recent_games") : new JsonArray())) {
                    String name = recent.get("package_name").getAsString();
                    JsonObject game = first(playable, g -> g.get("package").getAsString().equals(name));
                    ids.add(game == null ? name : game.get("id").getAsString());
                    if (game != null && !shown.contains(game)) {
                        shown.add(game);
                    }
                }
            } else {
                List<JsonObject> games = source.equals("all") || source.equals("rank") ? new ArrayList<>(playable) : inCategory(playable, source);
                if (source.equals("rank")) {
                    games.sort(Comparator.comparingInt(g -> g.get("rank").getAsInt()));
                }
                for (JsonObject game : page(games, start, end)) {
                    ids.add(game.get("id").getAsString());
                    if (!shown.contains(game)) {
                        shown.add(game);
                    }
                }
            }
            if (ids.isEmpty() && !source.equals("recent")) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("slot_id", slot.get("rcu").getAsString());
            out.addProperty("rcu_id", slot.get("rcu").getAsString());
            out.addProperty("rcu_type", source.equals("videos") ? "video" : source.equals("categories") ? "category" : "game");
            out.addProperty("item_id_list", String.join("|", ids));
            out.addProperty("display_order", order);
            out.addProperty("display_type", slot.get("display").getAsString());
            out.addProperty("rcu_title", slot.get("title").getAsString());
            out.addProperty("utm_info", "rcu=" + slot.get("rcu").getAsString() + "&cid=%CID");
            slots.add(out);
        }
        JsonArray games = new JsonArray();
        shown.forEach(game -> games.add(mainGame(game)));
        JsonArray videoList = new JsonArray();
        for (JsonObject video : videos) {
            JsonObject out = new JsonObject();
            out.addProperty("video_id", video.get("id").getAsString());
            out.addProperty("video_title", video.get("title").getAsString());
            out.addProperty("video_url", video.get("url").getAsString());
            out.addProperty("video_image_url", image("shot", video));
            out.addProperty("video_view_count", video.get("views").getAsInt());
            out.addProperty("video_publish_date", video.get("published").getAsString());
            out.addProperty("channel_name", video.get("channel").getAsString());
            out.addProperty("channel_image_url", image("icon", video));
            videoList.add(out);
        }
        JsonObject curated = new JsonObject();
        curated.addProperty("cloud_yn", "N");
        curated.add("slot_list", slots);
        curated.add("video_list", videoList);
        curated.add("category_list", categoryList);
        JsonObject answer = result("000");
        answer.addProperty("description", "");
        answer.add("curated_result", curated);
        answer.addProperty("game_count", games.size());
        answer.add("games", games);
        return answer;
    }

    /** The list's items start to end (1-based, both included). */
    private static List<JsonObject> page(List<JsonObject> list, int start, int end) {
        return list.subList(Math.min(list.size(), Math.max(1, start) - 1), Math.min(list.size(), end));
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
     * GET /gotcha/v1/users/profile: a registered user's profile (image id with its image, nickname;
     * the data file's, empty without one, until the app sets one); POST keeps the body's image id and
     * nickname as that profile and gives it back.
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
            // The read profile names the image id imageId; the written one, image_id. Its image
            // is the resource of that id.
            String id = profile.get("image_id").getAsString();
            JsonObject image = first(objects(profileImages(request).getAsJsonArray("resources")),
                    resource -> resource.get("resource_id").getAsString().equals(id));
            if (image != null) {
                answer.add("image", image);
            }
            profile.add("imageId", profile.remove("image_id"));
        }
        answer.add("profile", profile);
        return answer;
    }

    /** GET /gotcha/v1/users/resources: the profile images to choose from (the same for every user), one placeholder image a colour. */
    private JsonObject profileImages(Request request) {
        JsonObject answer = result("000");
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
     * POST /gotcha/v1/users/register and /gotcha/v1/users/acceptance: keeps the terms, privacy
     * policy and third-party share answers of the body for the request's user.
     */
    private synchronized JsonObject accept(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject user = user(request.user);
        for (String part : new String[] {"tnc", "pp", "third_party_share"}) {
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
        for (String part : new String[] {"tnc", "pp", "third_party_share"}) {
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

    // region dashboard

    /** The summary's rank types and the statistics that rank the games in each (those the rank endpoint is asked for). */
    private static final String[][] RANKS = {{"PLAYTIME", "GAME_TOTAL_PLAYTIME"}, {"PLAYCOUNT", "GAME_TOTAL_COUNT"},
            {"SESSIONTIME", "GAME_LONGEST_PLAYTIME_IN_ONE_PLAY"}};

    /** The numeric statistics of a user's plays, in the order that the summary lists them. */
    private static final String[] NUMBERS = {"GAME_TOTAL_PLAYTIME", "GAME_TOTAL_COUNT", "GAME_CONSECUTIVE_DAYS_PLAYED",
            "GAME_LONGEST_PLAYTIME_IN_DAY", "GAME_LONGEST_PLAYTIME_IN_ONE_PLAY"};

    /**
     * GET /gotcha/v1/dashboard/summary?period=: the request's user's statistics over the period, the
     * other users' (the mean of each number over the others who played in it; genre and hour over
     * their plays together) and the user's top three games by play time, play count and longest play.
     */
    private synchronized JsonObject dashboardSummary(Request request) {
        List<LocalDate> parts = request.user.isEmpty() ? null : periodParts(request.param("period", ""));
        if (parts == null) {
            return refused(request);
        }
        List<JsonObject> mine = playsOf(request.user, parts.get(0), lastDay());
        JsonObject answer = result("000");
        answer.addProperty("description", "");
        answer.addProperty("period", request.param("period", ""));
        answer.add("user_summary", summary(List.of(mine)));
        answer.add("others_summary", summary(othersPlays(request.user, parts.get(0), lastDay())));
        JsonArray ranks = new JsonArray();
        for (String[] type : RANKS) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank_type", type[0]);
            JsonArray top = new JsonArray();
            rankedGames(mine, type[1]).stream().limit(3).forEach(top::add);
            rank.add("items", top);
            ranks.add(rank);
        }
        answer.add("rank", ranks);
        return answer;
    }

    /** GET /gotcha/v1/dashboard/rank?rank_type=&period=: all of the user's games of the period ranked by that statistic. */
    private synchronized JsonObject dashboardRank(Request request) {
        String type = request.param("rank_type", "");
        List<LocalDate> parts = request.user.isEmpty() ? null : periodParts(request.param("period", ""));
        if (parts == null || Arrays.stream(RANKS).noneMatch(rank -> rank[1].equals(type))) {
            return refused(request);
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("rank_type", type);
        JsonArray items = new JsonArray();
        rankedGames(playsOf(request.user, parts.get(0), lastDay()), type).forEach(items::add);
        rank.add("items", items);
        JsonObject answer = result("000");
        answer.add("rank_item", rank);
        return answer;
    }

    /**
     * GET /gotcha/v1/dashboard/my-play-log?period=: the user's play time and play count in each part
     * of the period (day, week or month) beside the other users' mean, the share of each genre in
     * the play time, and each part's most played hour, the user's beside the others'.
     */
    private synchronized JsonObject playLog(Request request) {
        List<LocalDate> parts = request.user.isEmpty() ? null : periodParts(request.param("period", ""));
        if (parts == null) {
            return refused(request);
        }
        boolean months = request.param("period", "").startsWith("MONTH") || request.param("period", "").equals("ALL");
        JsonArray details = new JsonArray();
        for (String statistic : new String[] {"GAME_TOTAL_PLAYTIME", "GAME_TOTAL_COUNT", "GAME_TOP_PLAY_GENRE", "GAME_TOP_PLAYHOUR_IN_DAY"}) {
            JsonObject log = new JsonObject();
            log.addProperty("stat_type", statistic);
            JsonObject total = new JsonObject();
            total.addProperty("stat_type", statistic);
            if (!statistic.startsWith("GAME_TOP")) {
                total.addProperty("stat_data", String.valueOf(number(playsOf(request.user, parts.get(0), lastDay()), statistic)));
            }
            log.add("total_item", total);
            JsonArray user = new JsonArray();
            JsonArray others = new JsonArray();
            if (statistic.equals("GAME_TOP_PLAY_GENRE")) {
                genreShares(playsOf(request.user, parts.get(0), lastDay()), user);
                genreShares(othersPlays(request.user, parts.get(0), lastDay()).stream().flatMap(List::stream).collect(Collectors.toList()), others);
            }
            for (int i = 0; i < parts.size() && !statistic.equals("GAME_TOP_PLAY_GENRE"); i++) {
                LocalDate end = i + 1 < parts.size() ? parts.get(i + 1).minusDays(1) : lastDay();
                String date = parts.get(i).format(DateTimeFormatter.ofPattern(months ? "yyyy.MM" : "yyyy.MM.dd"));
                List<JsonObject> mine = playsOf(request.user, parts.get(i), end);
                List<List<JsonObject>> theirs = othersPlays(request.user, parts.get(i), end);
                if (statistic.equals("GAME_TOP_PLAYHOUR_IN_DAY")) {
                    addHour(user, date, mine);
                    addHour(others, date, theirs.stream().flatMap(List::stream).collect(Collectors.toList()));
                } else {
                    user.add(dailyItem(date, String.valueOf(number(mine, statistic))));
                    others.add(dailyItem(date, String.valueOf(mean(theirs, statistic))));
                }
            }
            log.add("user_daily_item", user);
            log.add("others_daily_item", others);
            details.add(log);
        }
        JsonObject answer = result("000");
        answer.addProperty("period", request.param("period", ""));
        answer.add("details", details);
        return answer;
    }

    /** DELETE /gotcha/v1/dashboard/my-play-log: the user's plays are gone, from the data file and uploaded. */
    private synchronized JsonObject deletePlayLog(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        user(request.user).add("plays", new JsonArray());
        return result("000");
    }

    /**
     * POST /gotcha/v1/users/playtime/daily: each game's play time of each day (daily_times, yyyyMMdd
     * to ms) becomes one play of the user on that day, in place of the one uploaded before for it.
     */
    private synchronized JsonObject dailyPlayTime(Request request) throws IOException {
        if (request.user.isEmpty()) {
            return result("600");
        }
        JsonObject answer = keep(request);
        JsonArray plays = plays(user(request.user));
        for (JsonObject log : objects(JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("daily_play_time_list"))) {
            String game = log.get("game_package_name").getAsString();
            for (Map.Entry<String, JsonElement> day : log.getAsJsonObject("daily_times").entrySet()) {
                String date = LocalDate.parse(day.getKey(), DateTimeFormatter.BASIC_ISO_DATE).toString();
                for (int i = plays.size() - 1; i >= 0; i--) {
                    JsonObject play = plays.get(i).getAsJsonObject();
                    if (play.has("uploaded") && play.get("game").getAsString().equals(game) && play.get("date").getAsString().equals(date)) {
                        plays.remove(i);
                    }
                }
                long minutes = day.getValue().getAsLong() / 60_000L;
                if (minutes > 0) {
                    JsonObject play = new JsonObject();
                    play.addProperty("game", game);
                    play.addProperty("date", date);
                    play.addProperty("minutes", minutes);
                    play.addProperty("uploaded", true);
                    plays.add(play);
                }
            }
        }
        answer.addProperty("description", "");
        answer.addProperty("update_time", System.currentTimeMillis());
        return answer;
    }

    /**
     * GET /gotcha/v1/users/playtime/summary/ip: the user's instant games of today (their count and
     * play time in ms, and their content ids) and every instant game the user played, last played first.
     */
    private synchronized JsonObject instantPlaySummary(Request request) {
        if (request.user.isEmpty()) {
            return result("600");
        }
        List<JsonObject> instant = filter(playsOf(request.user, LocalDate.MIN, LocalDate.now()),
                play -> !playedGame(play).get("type").getAsString().equals("03"));
        List<JsonObject> today = filter(instant, play -> date(play).equals(LocalDate.now()));
        JsonObject answer = result("000");
        answer.addProperty("today_game_count", today.stream().map(play -> play.get("game").getAsString()).distinct().count());
        answer.addProperty("today_total_play_time", number(today, "GAME_TOTAL_PLAYTIME") * 60_000L);
        answer.addProperty("device_id", "");
        JsonArray ids = new JsonArray();
        today.stream().map(play -> playedGame(play).get("id").getAsString()).distinct().forEach(ids::add);
        answer.add("cloud_game_package_list", ids);
        instant.sort(Comparator.comparing((JsonObject play) -> played(play)).reversed());
        JsonArray recent = new JsonArray();
        instant.stream().map(play -> play.get("game").getAsString()).distinct().forEach(id -> {
            JsonObject game = playedGame(first(instant, play -> play.get("game").getAsString().equals(id)));
            JsonObject out = new JsonObject();
            out.addProperty("gameType", game.get("type").getAsString());
            out.addProperty("itemId", game.get("id").getAsString());
            out.addProperty("contentId", game.get("id").getAsString());
            out.addProperty("packageId", game.get("package").getAsString());
            out.addProperty("title", game.get("title").getAsString());
            out.addProperty("link", game.has("link") ? game.get("link").getAsString() : "");
            out.addProperty("genre", game.get("genre").getAsString());
            out.addProperty("iconUrl", game.has("color") ? image("icon", game) : "");
            List<JsonObject> its = filter(instant, play -> play.get("game").getAsString().equals(id));
            out.addProperty("lastPlayTime", played(its.get(0)));
            out.addProperty("totalPlayTime", number(its, "GAME_TOTAL_PLAYTIME") * 60_000L);
            recent.add(out);
        });
        answer.add("recent", recent);
        return answer;
    }

    /** A dashboard request refused: 600 with no user, 402 (no display data) for an unknown period or rank type. */
    private static JsonObject refused(Request request) {
        JsonObject answer = result(request.user.isEmpty() ? "600" : "402");
        answer.addProperty("description", "");
        return answer;
    }

    /** The statistics' last day: they hold whole days, so they end yesterday. */
    private static LocalDate lastDay() {
        return LocalDate.now().minusDays(1);
    }

    /**
     * The first days of the period's parts, oldest first: the 7 days (DAY_7), 4 weeks (WEEK_4) or 6
     * months (MONTH_6) that end yesterday, or the months since the first play of any user (ALL);
     * null for another period.
     */
    private List<LocalDate> periodParts(String period) {
        LocalDate last = lastDay();
        List<LocalDate> parts = new ArrayList<>();
        LocalDate first = last.withDayOfMonth(1);
        switch (period) {
            case "DAY_7":
                for (int i = 6; i >= 0; i--) {
                    parts.add(last.minusDays(i));
                }
                return parts;
            case "WEEK_4":
                for (int i = 3; i >= 0; i--) {
                    parts.add(last.minusDays(7L * i + 6));
                }
                return parts;
            case "MONTH_6":
                first = first.minusMonths(5);
                break;
            case "ALL":
                for (JsonObject user : users.values()) {
                    for (JsonObject play : objects(plays(user))) {
                        first = date(play).isBefore(first) ? date(play).withDayOfMonth(1) : first;
                    }
                }
                break;
            default:
                return null;
        }
        for (LocalDate month = first; !month.isAfter(last); month = month.plusMonths(1)) {
            parts.add(month);
        }
        return parts;
    }

    /** The user's plays from one day to another, both included. */
    private List<JsonObject> playsOf(String id, LocalDate from, LocalDate to) {
        return users.containsKey(id) ? filter(objects(plays(users.get(id))), play -> !date(play).isBefore(from) && !date(play).isAfter(to))
                : new ArrayList<>();
    }

    /** The plays of each other user who played from one day to another. */
    private List<List<JsonObject>> othersPlays(String id, LocalDate from, LocalDate to) {
        List<List<JsonObject>> others = new ArrayList<>();
        for (String other : users.keySet()) {
            List<JsonObject> plays = playsOf(other, from, to);
            if (!other.equals(id) && !plays.isEmpty()) {
                others.add(plays);
            }
        }
        return others;
    }

    /** The summary's statistics of the users' plays: each number the users' mean, genre and hour over all their plays. */
    private JsonArray summary(List<List<JsonObject>> users) {
        JsonArray stats = new JsonArray();
        for (String statistic : NUMBERS) {
            stats.add(statItem(statistic, String.valueOf(mean(users, statistic))));
        }
        List<JsonObject> all = users.stream().flatMap(List::stream).collect(Collectors.toList());
        String genre = most(all, play -> genreType(playedGame(play)));
        stats.add(statItem("GAME_TOP_PLAY_GENRE", genre == null ? "NONE" : genre));
        String hour = most(filter(all, play -> play.has("hour")), play -> String.format("%02d:00", play.get("hour").getAsInt()));
        stats.add(statItem("GAME_TOP_PLAYHOUR_IN_DAY", hour == null ? "" : hour));
        return stats;
    }

    /** A number statistic of plays: minutes in all, plays, longest run of days, most minutes in a day or in one play. */
    private static long number(List<JsonObject> plays, String statistic) {
        Map<LocalDate, Long> days = new TreeMap<>();
        plays.forEach(play -> days.merge(date(play), play.get("minutes").getAsLong(), Long::sum));
        switch (statistic) {
            case "GAME_TOTAL_PLAYTIME":
                return days.values().stream().mapToLong(Long::longValue).sum();
            case "GAME_TOTAL_COUNT":
                return plays.size();
            case "GAME_LONGEST_PLAYTIME_IN_DAY":
                return days.values().stream().mapToLong(Long::longValue).max().orElse(0);
            case "GAME_LONGEST_PLAYTIME_IN_ONE_PLAY":
                return plays.stream().mapToLong(play -> play.get("minutes").getAsLong()).max().orElse(0);
            default: // GAME_CONSECUTIVE_DAYS_PLAYED
                long longest = 0;
                long run = 0;
                LocalDate previous = null;
                for (LocalDate day : days.keySet()) {
                    run = previous != null && previous.plusDays(1).equals(day) ? run + 1 : 1;
                    longest = Math.max(longest, run);
                    previous = day;
                }
                return longest;
        }
    }

    /** The users' mean of a number statistic, rounded; 0 with no users. */
    private static long mean(List<List<JsonObject>> users, String statistic) {
        return Math.round(users.stream().mapToLong(plays -> number(plays, statistic)).average().orElse(0));
    }

    /** The key (a genre, an hour) of the most minutes played; null with no plays. */
    private static String most(List<JsonObject> plays, Function<JsonObject, String> key) {
        Map<String, Long> minutes = new LinkedHashMap<>();
        plays.forEach(play -> minutes.merge(key.apply(play), play.get("minutes").getAsLong(), Long::sum));
        return minutes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** The played games ranked by a number statistic of their plays, highest first, as the rank's items. */
    private List<JsonObject> rankedGames(List<JsonObject> plays, String statistic) {
        Map<String, List<JsonObject>> byGame = new LinkedHashMap<>();
        plays.forEach(play -> byGame.computeIfAbsent(play.get("game").getAsString(), key -> new ArrayList<>()).add(play));
        List<Map.Entry<String, List<JsonObject>>> games = new ArrayList<>(byGame.entrySet());
        games.sort(Comparator.comparingLong((Map.Entry<String, List<JsonObject>> game) -> number(game.getValue(), statistic)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : games) {
            JsonObject game = playedGame(entry.getValue().get(0));
            JsonObject item = statItem(statistic, String.valueOf(number(entry.getValue(), statistic)));
            item.addProperty("rank", items.size() + 1);
            item.addProperty("game_name", game.get("title").getAsString());
            item.addProperty("game_package_name", game.get("package").getAsString());
            item.addProperty("game_icon_url", game.has("color") ? image("icon", game) : "");
            item.addProperty("genre", genreType(game));
            item.addProperty("game_type", game.get("type").getAsString());
            item.addProperty("game_id", game.get("id").getAsString());
            items.add(item);
        }
        return items;
    }

    /** Each genre's minutes of the plays, then their sum as the genre TOTAL. */
    private void genreShares(List<JsonObject> plays, JsonArray items) {
        Map<String, Long> minutes = new TreeMap<>();
        plays.forEach(play -> minutes.merge(genreType(playedGame(play)), play.get("minutes").getAsLong(), Long::sum));
        minutes.put("TOTAL", number(plays, "GAME_TOTAL_PLAYTIME"));
        minutes.forEach((genre, sum) -> {
            JsonObject item = statItem("GAME_TOP_PLAY_GENRE", String.valueOf(sum));
            item.addProperty("genre", genre);
            items.add(item);
        });
    }

    /** The part's most played hour, when the plays give hours. */
    private static void addHour(JsonArray items, String date, List<JsonObject> plays) {
        String hour = most(filter(plays, play -> play.has("hour")), play -> String.format("%02d:00", play.get("hour").getAsInt()));
        if (hour != null) {
            items.add(dailyItem(date, hour));
        }
    }

    private static JsonObject statItem(String statistic, String data) {
        JsonObject item = new JsonObject();
        item.addProperty("stat_type", statistic);
        item.addProperty("stat_data", data);
        return item;
    }

    private static JsonObject dailyItem(String date, String data) {
        JsonObject item = new JsonObject();
        item.addProperty("stat_date", date);
        item.addProperty("stat_data", data);
        return item;
    }

    /** The data file's game of a play (by id or package name), or for another package one named by it. */
    private JsonObject playedGame(JsonObject play) {
        String key = play.get("game").getAsString();
        JsonObject game = first(objects(root.getAsJsonArray("games")),
                g -> g.get("id").getAsString().equals(key) || g.get("package").getAsString().equals(key));
        if (game == null) {
            game = new JsonObject();
            game.addProperty("id", key);
            game.addProperty("package", key);
            game.addProperty("title", key);
            game.addProperty("genre", "ETC");
            game.addProperty("type", "03");
        }
        return game;
    }

    /** A game's genre as the app's genre types name it (Role Playing: ROLE_PLAYING). */
    private static String genreType(JsonObject game) {
        return game.get("genre").getAsString().toUpperCase(Locale.ROOT).replace(' ', '_');
    }

    /** When a play began, in ms: its day at its hour (noon when it gives none). */
    private static long played(JsonObject play) {
        return date(play).atTime(play.has("hour") ? play.get("hour").getAsInt() : 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate date(JsonObject play) {
        return LocalDate.parse(play.get("date").getAsString());
    }

    private static JsonArray plays(JsonObject user) {
        if (!user.has("plays")) {
            user.add("plays", new JsonArray());
        }
        return user.getAsJsonArray("plays");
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
    /**
     * GET /smp/{key}.zip (cdn): the resources of the data file's SMP notification with that key, as the SMP
     * push's contents.key names them: a zip whose txt/text.txt is the notification's text (en_US: title, text
     * and its url action). An unknown key: 404.
     */
    private Answer smpResources(String key) throws IOException {
        JsonObject entry = first(objects(root.getAsJsonArray("smp")), e -> e.get("key").getAsString().equals(key));
        if (entry == null) {
            return new Answer(404, "text/plain", new byte[0]);
        }
        JsonObject text = new JsonObject();
        text.addProperty("ticker", entry.get("title").getAsString());
        text.addProperty("contentTitle", entry.get("title").getAsString());
        text.addProperty("contentText", entry.get("text").getAsString());
        JsonObject action = new JsonObject();
        action.addProperty("type", "url");
        action.addProperty("url", entry.get("url").getAsString());
        JsonArray actions = new JsonArray();
        actions.add(action);
        text.add("action", actions);
        JsonObject info = new JsonObject();
        info.add("en_US", text);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("txt/text.txt"));
            zip.write(info.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Answer(200, "application/zip", bytes.toByteArray());
    }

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
