// Stands in for the app's recipe backend and its security server, which can't be had here; it
// also serves plain one-colour placeholder PNGs for the images that its data names.
package com.jalnevia.kingofrecipe.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on a loopback port that answers the calls of the app's ApiService
 * (form-urlencoded POSTs) from the seed data in {@code /seed.json} on the class path.
 *
 * <p>Recipe API under {@code /api_v1/webservices/}: languages, categories, sub_categories,
 * recipe_details, fav_list, version. Security server under {@code /krsc/}: check_security, which
 * always answers unsuccessful (it is a licence check and stays in force). Image urls in the seed
 * carry a {@code {host}} placeholder that is replaced by this server's address; a GET under
 * {@code /images/} answers a small PNG of one solid colour that the file name picks.
 */
public final class RecipeBackend {

    /**
     * Prefix of every recipe endpoint: route strips it to get the endpoint name, and apiUrl
     * appends it to host.
     */
    private static final String API = "/api_v1/webservices/";
    private static final String KRS = "/krsc/";
    /**
     * handle serves an image only for a GET whose path is longer than this prefix, so a bare
     * "/images/" or a POST there falls through to route and ends as a 404.
     */
    private static final String IMAGES = "/images/";
    private static final String SEED_RESOURCE = "/seed.json";

    private final HttpServer server;
    private final ExecutorService executor;
    /**
     * Parsed once at start and only read by the answer methods, so the handler threads share it
     * without locking.
     */
    private final JsonObject seed;
    private final String host;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private RecipeBackend(JsonObject seed) throws IOException {
        this.seed = seed;
        // Port 0 lets the system pick a free port and backlog 0 asks for the system default; the
        // socket is bound here, before start() runs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // A cached pool adds a thread whenever no idle one can take a request; the threads are
        // daemons, so they don't keep the JVM alive.
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "recipe-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        // A single root context sends every path to handle, which does all routing itself.
        server.createContext("/", this::handle);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Reads the seed, binds 127.0.0.1 on a free port and starts serving. */
    public static RecipeBackend start() throws IOException {
        // The seed is loaded before any socket opens, so a missing or invalid seed fails start()
        // with an IOException and no port stays bound.
        RecipeBackend backend = new RecipeBackend(loadSeed());
        // The server's dispatcher thread takes the daemon flag of the thread that starts it; start
        // it from a daemon thread so a JVM that never calls stop() can still exit.
        Thread starter = new Thread(backend.server::start, "recipe-backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            // Waiting here means start() returns only after server.start has set up the
            // dispatcher, so the returned backend can be called at once.
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // Releases the bound port and the pool, since the caller gets an exception and no
            // backend to stop.
            backend.stop();
            throw new IOException("interrupted while starting", e);
        }
        return backend;
    }

    /** The recipe API's base URL, e.g. {@code http://127.0.0.1:1234/api_v1/webservices/}. */
    public String apiUrl() {
        return host + API;
    }

    /** The security server's base URL, e.g. {@code http://127.0.0.1:1234/krsc/}. */
    public String krsUrl() {
        return host + KRS;
    }

    public void stop() {
        // The server is stopped first so no new exchange is handed to the pool after shutdownNow;
        // delay 0 does not wait for open exchanges, and shutdownNow interrupts running handlers.
        server.stop(0);
        executor.shutdownNow();
    }

    private static JsonObject loadSeed() throws IOException {
        // The leading slash resolves the name from the class-path root rather than this class's
        // package.
        InputStream in = RecipeBackend.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            throw new IOException("seed data " + SEED_RESOURCE + " not found on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Gson yields null when the stream holds no JSON at all; JSON that is not an object
            // throws a JsonParseException, mapped below.
            JsonObject seed = new Gson().fromJson(reader, JsonObject.class);
            if (seed == null) {
                throw new IOException("seed data is empty");
            }
            return seed;
        } catch (JsonParseException e) {
            throw new IOException("seed data is not valid JSON", e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMAGES) && path.length() > IMAGES.length()
                    && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, "image/png", placeholderImage(path.substring(IMAGES.length())));
                return;
            }
            // The query string is parsed first and the body second, so a body field overrides a
            // query field of the same name: ?page=2 with body page=1 gives page "1".
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            parseForm(readBody(exchange), form);
            JsonObject answer = route(path, form);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // String.split drops trailing empty strings, and the check below skips empty pairs from
        // "a=1&&b=2".
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits, so "q=a=b" gives value "a=b"; a pair without '=' maps the
            // key to "", and URLDecoder also turns '+' into a space.
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A 64x64 PNG of one solid colour that the name picks, so that different images differ. */
    private static byte[] placeholderImage(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The low 24 bits of the name's hash are the RGB value, so a name always gets the same
        // colour: "a" hashes to 97, giving 0x000061, a dark blue.
        int colour = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The exact length is declared up front; every body sent here is non-empty, which matters
        // because HttpServer would treat a length of 0 as chunked.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for a path, or null for an unknown path (404). */
    private JsonObject route(String path, Map<String, String> form) {
        // Matched before the API prefix and for any method, so no form field changes the answer.
        if (path.equals(KRS + "check_security")) {
            // The licence check stays in force: no key or value makes it succeed.
            return failure();
        }
        if (!path.startsWith(API)) {
            return null;
        }
        // The remainder must match a name exactly; a trailing slash, as in "languages/", falls to
        // default and gives a 404.
        switch (path.substring(API.length())) {
            case "languages":
                return languages();
            case "categories":
                return categories(form.get("language_id"));
            case "sub_categories":
                return subCategories(form.get("language_id"), form.get("category_id"));
            case "recipe_details":
                return recipeDetails(form.get("language_id"), form.get("recipe_id"));
            case "fav_list":
                return favList(form.get("language_id"), form.get("fav_list"), form.get("page"));
            case "version":
                return version();
            default:
                return null;
        }
    }

    // ---- answers ----

    private JsonObject languages() {
        // Unlike the other lists, an empty languages array still answers success with empty data;
        // a seed without a languages array makes this loop throw, which handle answers with 500.
        JsonArray data = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("languages")) {
            data.add(entry(element.getAsJsonObject(), "id", "name"));
        }
        return success(data);
    }

    private JsonObject categories(String languageId) {
        // A missing or unknown language id answers success false rather than 404, as for every
        // known endpoint.
        JsonObject language = findById(seed.getAsJsonArray("languages"), languageId);
        if (language == null) {
            return failure();
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : array(language, "categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject entry = entry(category, "id", "name", "description");
            entry.addProperty("imageUrl", withHost(text(category, "imageUrl")));
            data.add(entry);
        }
        // A language with no categories is reported as a failure, not as an empty success.
        return data.size() == 0 ? failure() : success(data);
    }

    private JsonObject subCategories(String languageId, String categoryId) {
        JsonObject language = findById(seed.getAsJsonArray("languages"), languageId);
        // The category is searched only inside the chosen language, so a category id from another
        // language fails.
        JsonObject category = language == null ? null : findById(array(language, "categories"), categoryId);
        if (category == null) {
            return failure();
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : array(category, "recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            JsonObject entry = entry(recipe, "id", "name", "description");
            entry.addProperty("imageUrl", firstImage(recipe));
            data.add(entry);
        }
        return data.size() == 0 ? failure() : success(data);
    }

    private JsonObject recipeDetails(String languageId, String recipeId) {
        JsonObject recipe;
        // Without a language the recipe is looked up across all languages, taking the first match
        // in seed order.
        if (languageId == null || languageId.isEmpty()) {
            recipe = findRecipe(null, recipeId);
        } else {
            JsonObject language = findById(seed.getAsJsonArray("languages"), languageId);
            recipe = language == null ? null : findRecipe(language, recipeId);
        }
        if (recipe == null) {
            return failure();
        }
        // Missing fields come out as "", so the answer always has these five keys.
        JsonObject data = entry(recipe, "name", "title", "ingredients", "instructions", "steps");
        JsonArray images = new JsonArray();
        for (JsonElement image : array(recipe, "images")) {
            JsonObject entry = new JsonObject();
            // Each seed image is a plain string, wrapped here into an object holding its url with
            // the host filled in.
            entry.addProperty("url", withHost(image.getAsString()));
            images.add(entry);
        }
        data.add("images", images);
        JsonArray videos = new JsonArray();
        for (JsonElement element : array(recipe, "videos")) {
            // Video urls are copied unchanged; no {host} substitution is applied to them.
            videos.add(entry(element.getAsJsonObject(), "title", "url"));
        }
        data.add("videos", videos);
        return success(data);
    }

    private JsonObject favList(String languageId, String favList, String page) {
        JsonObject language = findById(seed.getAsJsonArray("languages"), languageId);
        if (language == null || favList == null) {
            return failure();
        }
        // Every match fits on page 1; a later page is past the data.
        if (page != null && !page.trim().isEmpty() && !page.trim().equals("1")) {
            return failure();
        }
        JsonElement ids;
        try {
            // fav_list is JSON text such as ["3","7"] or [3,7]; unparseable text or anything other
            // than an array answers failure.
            ids = gson.fromJson(favList, JsonElement.class);
        } catch (JsonParseException e) {
            return failure();
        }
        if (ids == null || !ids.isJsonArray()) {
            return failure();
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            // Nested arrays, objects and JSON nulls in the list are skipped; primitives are read
            // as text, so 3 matches seed id "3".
            if (!id.isJsonPrimitive()) {
                continue;
            }
            // Unknown ids are dropped silently, and a repeated id gives a repeated entry, in the
            // order of the list.
            JsonObject recipe = findRecipe(language, id.getAsString());
            if (recipe != null) {
                JsonObject entry = entry(recipe, "id", "name");
                entry.addProperty("imageUrl", firstImage(recipe));
                data.add(entry);
            }
        }
        // A list whose ids all miss answers failure, the same as an empty list.
        return data.size() == 0 ? failure() : success(data);
    }

    private JsonObject version() {
        JsonObject data = new JsonObject();
        data.addProperty("version", text(seed, "version"));
        return success(data);
    }

    // ---- seed look-ups ----

    /** The recipe with that id in the language given, or in any language when it is null. */
    private JsonObject findRecipe(JsonObject language, String recipeId) {
        if (recipeId == null) {
            return null;
        }
        // A single language is wrapped in a fresh array so the same loop serves both cases.
        JsonArray languages = new JsonArray();
        if (language != null) {
            languages.add(language);
        } else {
            languages = seed.getAsJsonArray("languages");
        }
        // Search order is language, then category, then recipe, and the first match wins.
        for (JsonElement lang : languages) {
            for (JsonElement category : array(lang.getAsJsonObject(), "categories")) {
                JsonObject recipe = findById(array(category.getAsJsonObject(), "recipes"), recipeId);
                if (recipe != null) {
                    return recipe;
                }
            }
        }
        return null;
    }

    private static JsonObject findById(JsonArray items, String id) {
        if (items == null || id == null) {
            return null;
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // Only the requested id is trimmed; seed ids compare as text, so a seed number 5
            // matches "5" and " 5 ".
            if (id.trim().equals(text(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    /** An answer entry holding the given text fields of a seed object. */
    private static JsonObject entry(JsonObject source, String... keys) {
        JsonObject entry = new JsonObject();
        for (String key : keys) {
            entry.addProperty(key, text(source, key));
        }
        return entry;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing or non-array value becomes an empty array, so callers' loops simply run zero
        // times.
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Numbers and booleans come back as their text; for an object getAsString throws, which
        // handle turns into a 500.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String firstImage(JsonObject recipe) {
        JsonArray images = array(recipe, "images");
        return images.size() == 0 ? "" : withHost(images.get(0).getAsString());
    }

    private String withHost(String url) {
        return url.replace("{host}", host);
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    /**
     * A failure carries no data key at all, only success false.
     */
    private static JsonObject failure() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        return answer;
    }
}
