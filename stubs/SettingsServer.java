// Stand-in for the app's settings server, which can't be reached here. Run from the project root:
//   java stubs/SettingsServer.java PORT
// For /AppSetting/apis/app.php?action=getAppSetting&package=P it answers the settings kept for P in
// stubs/settings.properties, in the shape that SplashActivity reads; {"Status":"0"} for another
// action or a package with no settings.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SettingsServer {
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (FileReader reader = new FileReader("stubs/settings.properties", StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/AppSetting/apis/app.php", exchange -> answer(exchange, settings));
        server.start();
        System.out.println("Settings server on port " + args[0]);
    }

    static void answer(HttpExchange exchange, Properties settings) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String prefix = query.get("package") + ".";
        String body = "{\"Status\":\"0\"}";
        if ("getAppSetting".equals(query.get("action")) && settings.containsKey(prefix + "versionName")) {
            body = String.format("{\"Status\":\"1\",\"FB\":{\"interstitial\":\"%s\",\"banner\":\"%s\",\"native\":\"%s\"},"
                            + "\"VERSION\":{\"versionName\":\"%s\"}}",
                    settings.getProperty(prefix + "interstitial"), settings.getProperty(prefix + "banner"),
                    settings.getProperty(prefix + "native"), settings.getProperty(prefix + "versionName"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
