// Stand-in for the web services the app calls (GurbaniNow's /v2/ang/{n}, the first-letter search
// API that Firebase "Jugaad" points kLink at and its /v2/shabad/{id}, SikhNet's hukam.php and the
// gurbani.db download). One small server on this machine, HTTPS on 443 and HTTP on 80, answering
// every host name that stubs/hosts points here. Answers are computed from the request over the
// small data in stubs/data: the angs and lines of sggs.json, the hukamnamas of hukamnama.json
// (a date picks one of them) and gurbani.sql (built into gurbani.db on request).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {
    private static boolean started;
    private final File data;
    private final JsonObject sggs;

    private StubServer(File data) throws IOException {
        this.data = data;
        sggs = JsonParser.parseString(read("sggs.json")).getAsJsonObject();
    }

    /** Starts the servers once per process; the data folder and keystore come from system properties. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            StubServer handler = new StubServer(new File(System.getProperty("stub.data", "stubs/data")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpPort", 80)), 0);
            http.createContext("/", handler);
            http.start();
            KeyStore keys = KeyStore.getInstance("JKS");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub.jks"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpsPort", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", handler);
            https.start();
        } catch (Exception e) {
            System.err.println("stub server: " + e);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/v2/ang/")) {
                reply(exchange, 200, "application/json", ang(path.substring("/v2/ang/".length())));
            } else if (path.startsWith("/v2/search/")) {
                reply(exchange, 200, "application/json", search(path.substring("/v2/search/".length()), param(query, "searchtype")));
            } else if (path.startsWith("/v2/shabad/")) {
                reply(exchange, 200, "application/json", shabad(path.substring("/v2/shabad/".length())));
            } else if (path.endsWith("/hukam.php")) {
                String date = param(query, "date");
                reply(exchange, 200, "text/xml", hukamnama(date != null ? date : param(body, "date")));
            } else if (path.endsWith("/gurbani.db")) {
                reply(exchange, 200, "application/octet-stream", GurbaniDb.build(read("gurbani.sql")));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 404, "application/json", ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, Object answer) throws IOException {
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + (answer instanceof byte[] ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private JsonArray lines(String ang) {
        JsonElement lines = sggs.getAsJsonObject("angs").get(ang);
        if (lines == null) throw new IllegalArgumentException("no ang " + ang);
        return lines.getAsJsonArray();
    }

    /** One line in GurbaniNow's v2 shape. */
    private JsonObject line(String ang, JsonObject l) {
        JsonObject line = new JsonObject();
        line.addProperty("pageno", Integer.parseInt(ang));
        line.add("raag", sggs.get("raag"));
        line.add("writer", sggs.get("writer"));
        line.add("gurmukhi", pair("akhar", l.get("akhar").getAsString(), "unicode", l.get("unicode").getAsString()));
        line.add("larivaar", pair("akhar", l.get("akhar").getAsString().replace(" ", ""), "unicode", l.get("unicode").getAsString().replace(" ", "")));
        JsonObject translation = new JsonObject();
        translation.add("english", pair("default", l.get("english").getAsString(), null, null));
        JsonObject punjabi = new JsonObject();
        punjabi.add("default", pair("akhar", l.get("punjabi").getAsString(), "unicode", l.get("punjabi").getAsString()));
        translation.add("punjabi", punjabi);
        translation.addProperty("spanish", l.get("spanish").getAsString());
        line.add("translation", translation);
        JsonObject translit = new JsonObject();
        translit.add("english", pair("text", l.get("translit").getAsString(), null, null));
        translit.add("devanagari", pair("text", l.get("devanagari").getAsString(), null, null));
        line.add("transliteration", translit);
        JsonObject wrap = new JsonObject();
        wrap.add("line", line);
        return wrap;
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        if (k2 != null) o.addProperty(k2, v2);
        return o;
    }

    private String ang(String ang) {
        JsonArray page = new JsonArray();
        for (JsonElement l : lines(ang)) page.add(line(ang, l.getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.addProperty("pageno", Integer.parseInt(ang));
        answer.add("page", page);
        return new Gson().toJson(answer);
    }

    /** The first letters of a line in GurbaniAkhar: each word's first letter, a leading sihari skipped. */
    static String firstLetters(String akhar) {
        StringBuilder letters = new StringBuilder();
        for (String word : akhar.split(" ")) {
            String w = word.startsWith("i") ? word.substring(1) : word;
            if (!w.isEmpty() && Character.isLetter(w.charAt(0))) letters.append(w.charAt(0));
        }
        return letters.toString();
    }

    /** Lines whose first letters start with the query, or (searchtype 1) hold it anywhere. */
    private String search(String query, String searchType) {
        boolean anywhere = "1".equals(searchType);
        JsonArray verses = new JsonArray();
        for (String ang : sggs.getAsJsonObject("angs").keySet()) {
            for (JsonElement e : lines(ang)) {
                JsonObject l = e.getAsJsonObject();
                String letters = firstLetters(l.get("akhar").getAsString());
                if (anywhere ? letters.contains(query) : letters.startsWith(query)) {
                    JsonObject verse = new JsonObject();
                    verse.addProperty("shabadId", l.get("shabadId").getAsString());
                    verse.add("verse", pair("gurmukhi", l.get("akhar").getAsString(), "unicode", l.get("unicode").getAsString()));
                    verses.add(verse);
                }
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", verses.size());
        info.add("pages", pair("page", "1", "totalPages", "1"));
        answer.add("resultsInfo", info);
        answer.add("verses", verses);
        return new Gson().toJson(answer);
    }

    /** Every line of one shabad, in GurbaniNow's v2 shape. */
    private String shabad(String id) {
        JsonArray shabad = new JsonArray();
        for (String ang : sggs.getAsJsonObject("angs").keySet()) {
            for (JsonElement e : lines(ang)) {
                if (e.getAsJsonObject().get("shabadId").getAsString().equals(id)) shabad.add(line(ang, e.getAsJsonObject()));
            }
        }
        if (shabad.size() == 0) throw new IllegalArgumentException("no shabad " + id);
        JsonObject answer = new JsonObject();
        answer.add("shabad", shabad);
        return new Gson().toJson(answer);
    }

    /** The hukamnama of a date (yyyy-MM-dd or d/M/yyyy): the date picks one of hukamnama.json. */
    private String hukamnama(String date) throws IOException {
        if (date == null) throw new IllegalArgumentException("no date");
        LocalDate day = date.contains("/")
                ? LocalDate.parse(date, DateTimeFormatter.ofPattern("d/M/yyyy"))
                : LocalDate.parse(date);
        JsonArray all = JsonParser.parseString(read("hukamnama.json")).getAsJsonArray();
        // SikhNet serves the hukamnama actually taken on that day, but here the day only indexes
        // hukamnama.json by its epoch-day number modulo the list length. With 3 entries,
        // 1970-01-04 (epoch day 3) gets entry 0, and the same entry returns every 3 days.
        JsonObject chosen = all.get((int) (day.toEpochDay() % all.size())).getAsJsonObject();
        String ang = chosen.get("ang").getAsString();
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement i : chosen.getAsJsonArray("lines")) picked.add(lines(ang).get(i.getAsInt()).getAsJsonObject());
        StringBuilder xml = new StringBuilder("<hukamnama><date>" + day + "</date><ang>" + ang + "</ang>");
        String[][] sections = {{"gurmukhi", "unicode"}, {"english", "english"}, {"transliteration", "translit"},
                {"spanish", "spanish"}, {"lareevaar", "unicode"}, {"punjabi", "punjabi"}};
        for (String[] section : sections) {
            xml.append('<').append(section[0]).append('>');
            for (JsonObject l : picked) {
                String text = l.get(section[1]).getAsString();
                xml.append("<line>").append(escape(section[0].equals("lareevaar") ? text.replace(" ", "") : text)).append("</line>");
            }
            xml.append("</").append(section[0]).append('>');
        }
        String audio = "https://www.shabads.example/hukamnama/" + day + "-";
        xml.append("<audio><gurmukhi>").append(audio).append("gurmukhi.mp3</gurmukhi><english>").append(audio)
                .append("english.mp3</english><punjabi>").append(audio).append("katha.mp3</punjabi></audio></hukamnama>");
        return xml.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
