// Stand-in for the shop server's PHP scripts (buku/tampil.php and buku/search.php), which can't be
// had here. It serves the shops of a tab-separated data file: one shop a line, with the fields
// id_toko, nama_toko, alamat, deskripsi, latitude, longitude. The app reaches it through the JVM's
// http.proxyHost and http.proxyPort, so it answers by the path of the absolute request URI.
// Start it: java stubs/server/bukuserver/BukuServer.java PORT DATAFILE
package bukuserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

public class BukuServer {
    private static final String[] FIELDS = {"id_toko", "nama_toko", "alamat", "deskripsi", "latitude", "longitude"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("BukuServer listening on 127.0.0.1:" + args[0]);
    }

    /** Starts the server on 127.0.0.1 at port (0: any free one) over the shops in data. */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String> shops = Files.readAllLines(data, StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            if (path.endsWith("/buku/tampil.php")) {
                answer = answer(shops, "");
            } else if (path.endsWith("/buku/search.php")) {
                answer = answer(shops, formField(body, "nama_toko"));
            } else {
                answer = null;
            }
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** The shops whose name contains part, ignoring case, as SQL's LIKE '%part%' does. */
    static String answer(List<String> shops, String part) {
        StringBuilder rows = new StringBuilder();
        for (String line : shops) {
            String[] shop = line.split("\t");
            if (!shop[1].toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT))) {
                continue;
            }
            rows.append(rows.length() == 0 ? "{" : ",{").append("\"id_toko\":").append(Integer.parseInt(shop[0].trim()));
            for (int i = 1; i < FIELDS.length; i++) {
                rows.append(",\"").append(FIELDS[i]).append("\":").append(quote(shop[i]));
            }
            rows.append('}');
        }
        return "{\"sukses\":" + (rows.length() > 0 ? 1 : 0) + ",\"login\":[" + rows + "]}";
    }

    static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
