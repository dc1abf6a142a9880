// Stand-in for the web servers the box reads over HTTP, on 127.0.0.1 (the hostnames are mapped by
// -Djdk.net.hosts.file): files.example:8081 serves the idle game's zip (made here),
// www.baidu.com:80 answers with its Date header (the sign-in dialogs' clock).
package plainservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PlainServers {
    public static final String ZIP_PATH = "/e/download/so/idlegoldminer.zip";

    /** Serves the idle game's zip, honouring "Range: bytes=N-" as the download resumes. */
    public static synchronized void startFileServer() throws IOException {
        final byte[] zip = idleZip();
        start(8081, ZIP_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String range = ex.getRequestHeaders().getFirst("Range");
                // All digits in the header are joined into one number, so only "bytes=N-" works as
                // it would on an HTTP server; "bytes=0-99" gives 099, that is 99, and the body
                // starts at byte 99.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // The 206 answer goes out without the Content-Range header that an HTTP server
                // sends with a partial response.
                ex.sendResponseHeaders(from > 0 ? 206 : 200, zip.length - from);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(zip, from, zip.length - from);
                }
            }
        });
    }

    /** Answers every request with an empty page and the current Date header. */
    public static synchronized void startWebServer() throws IOException {
        start(80, "/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                ex.getResponseHeaders().set("Date",
                        DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            }
        });
    }

    /**
     * Adds a handler for path to the port-80 server, which every mapped hostname reaches, waiting up
     * to two minutes for another run on this machine to free the port.
     */
    public static void addWebContext(String path, HttpHandler handler) throws IOException, InterruptedException {
        for (int i = 0; i < 240; i++) {
            synchronized (PlainServers.class) {
                startWebServer();
                if (start(80, path, handler) != null) {
                    return;
                }
            }
            Thread.sleep(500);
        }
        throw new IOException("port 80 stays busy");
    }

    /**
     * null when another run on this machine already serves the port (the same servers). One server
     * per port for the whole JVM: each Robolectric sandbox loads this class anew, so the server is
     * kept in the system properties; a path served already keeps its handler.
     */
    private static HttpServer start(int port, String path, HttpHandler handler) throws IOException {
        String key = "plainservers.port" + port;
        synchronized (System.getProperties()) {
            HttpServer server = (HttpServer) System.getProperties().get(key);
            if (server == null) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                } catch (BindException e) {
                    System.out.println("port " + port + " is served already");
                    return null;
                }
                server.start();
                System.getProperties().put(key, server);
            }
            try {
                server.createContext(path, handler);
            } catch (IllegalArgumentException e) {
                // served already
            }
            return server;
        }
    }

    /** The Unity game's native library and data, in the folders of an app's lib and assets. */
    private static byte[] idleZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("lib/armeabi-v7a/libunity.so"));
            byte[] lib = new byte[256 * 1024];
            new Random(1).nextBytes(lib);
            zip.write(lib);
            zip.putNextEntry(new ZipEntry("assets/bin/Data/data.unity3d"));
            zip.write("idle gold miner".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
