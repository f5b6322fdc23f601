// Stand-in for the TV-guide web site that FragmentDanas and FragmentSutra read (it can't be reached
// here): a local HTTP server that answers /lat/tv/index.php?datum=DD-MM-YY&kanal=LINK from a
// schedule file, one show a line: "DD-MM-YY LINK HH:MM Show name". Starting it points the JVM's
// proxy setting (http.proxyHost, http.proxyPort) at it, so the app's URL stays as it is.
package sajt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class SajtTvVodica implements AutoCloseable {

    private final HttpServer server;

    public SajtTvVodica(final Path raspored) throws IOException {
        InetAddress adresa = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(adresa, 0), 0);
        server.createContext("/lat/tv/index.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> upit = new HashMap<>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String par : (query == null ? "" : query).split("&")) {
                    String[] kv = par.split("=", 2);
                    upit.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                StringBuilder strana = new StringBuilder("<html><body><table>\n");
                for (String red : Files.readAllLines(raspored, StandardCharsets.UTF_8)) {
                    String[] polja = red.trim().split("\\s+", 4);
                    if (polja.length == 4 && polja[0].equals(upit.get("datum")) && polja[1].equals(upit.get("kanal"))) {
                        strana.append("<tr bgcolor=\"#eeeeee\"><th>").append(polja[2])
                                .append("</th><td>").append(polja[3]).append("</td></tr>\n");
                    }
                }
                byte[] telo = strana.append("</table></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, telo.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(telo);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", adresa.getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the server; the proxy setting stays, so the app then finds nothing listening. */
    @Override
    public void close() {
        server.stop(0);
    }
}
