// Stand-in for the ad-config server: serves the files under stubs/config-server/ on http://localhost:18080/.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves stubs/config-server/, relative to the working directory (the project root), on the
 * loopback address: GET /apps.json gives the config, /icons/NAME.png an icon, and a missing
 * file gives 404. Runs standalone with `java stubs/host/host/ConfigServer.java`; tests and the
 * app's start command call start() instead.
 */
public class ConfigServer {

    public static final int PORT = 18080;
    static final Path ROOT = Paths.get("stubs", "config-server").toAbsolutePath().normalize();

    private static HttpServer server;

    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the server once per JVM; later calls do nothing. If the port is already taken,
     * another copy (another JVM, or another Robolectric sandbox's copy of this class) is taken to
     * be serving, and this call does nothing.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            System.err.println("ConfigServer: port " + PORT + " already in use, not started");
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new FileHandler());
        server.start();
        System.out.println("ConfigServer: serving " + ROOT + " on http://localhost:" + PORT + "/");
    }

    static class FileHandler implements HttpHandler {

        public void handle(HttpExchange exchange) throws IOException {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            // paths outside ROOT, like /../pom.xml, count as missing
            if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }

        private static String contentType(String name) {
            if (name.endsWith(".json")) {
                return "application/json; charset=utf-8";
            }
            if (name.endsWith(".png")) {
                return "image/png";
            }
            return "application/octet-stream";
        }
    }
}
