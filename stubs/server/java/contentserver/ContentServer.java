package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's content server, which can't be reached from here. It serves, from
 * stubs/server/data, the frame categories list (one folder a category, its frameN.png counted)
 * and the frame, thumbnail and category-icon images; anything else, CONNECT included, is a 404.
 * start() also points the JVM's http and https proxy settings at it, so that the app's requests
 * to the address its code names reach this server on 127.0.0.1 and nothing leaves the machine.
 */
public class ContentServer {
    private static final String FRAMES = "/App/PhotoEditor/PhotoFrames/";
    private static final String LIST = FRAMES + "PhotoCollagePhotoEditor_Facebook_TELLETRA_PhotoFrames.php";

    private final HttpServer server;
    private final File data;

    private ContentServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on a free port and sends the JVM's HTTP(S) traffic to it.
     */
    public static ContentServer start() throws IOException {
        ContentServer contentServer = new ContentServer(new File(System.getProperty("basedir", ".."), "stubs/server/data"));
        String port = String.valueOf(contentServer.server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return contentServer;
    }

    /**
     * Stops the server. The proxy settings keep pointing at its closed port, so that a request
     * still on its way fails here instead of leaving the machine.
     */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path == null || "CONNECT".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (path.equals(LIST)) {
            send(exchange, 200, "application/json", listJson().getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(data, path);
            if (path.startsWith(FRAMES) && !path.contains("..") && file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        }
    }

    /**
     * {"data": {"listPhotoFrames": [{name, folder, cover, icon, totalImage}, ...]}}
     */
    private String listJson() {
        List<Map<String, Object>> categories = new ArrayList<>();
        File[] folders = new File(data, FRAMES).listFiles(File::isDirectory);
        Arrays.sort(folders);
        for (File folder : folders) {
            if (folder.getName().equals("Category_Icon")) continue;
            String[] frames = folder.list((dir, name) -> name.matches("frame\\d+\\.png"));
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("name", folder.getName());
            category.put("folder", folder.getName());
            category.put("cover", folder.getName() + "_cover.png");
            category.put("icon", folder.getName() + "_icon.png");
            category.put("totalImage", frames.length);
            categories.add(category);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("listPhotoFrames", categories);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", list);
        return new Gson().toJson(answer);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
