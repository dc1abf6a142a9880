// Stand-in for the defender2 battle server (api.example, static.api.example; port 80 through
// -Djdk.net.hosts.file): it keeps the replays uploaded to /game/Battle.php (function 2, part "file"),
// answers a match request (function 1) with the id of the latest one, and serves it at /r/d/<id>.
package plainservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReplayServer {

    /** Kept in the system properties so that every Robolectric sandbox sees the same replays. */
    @SuppressWarnings("unchecked")
    private static List<byte[]> replays() {
        synchronized (System.getProperties()) {
            Object list = System.getProperties().get("replayserver.replays");
            if (list == null) {
                list = new ArrayList<byte[]>();
                System.getProperties().put("replayserver.replays", list);
            }
            return (List<byte[]>) list;
        }
    }

    /** Serves on port 80. */
    public static void start() throws IOException, InterruptedException {
        PlainServers.addWebContext("/game/Battle.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                battle(ex);
            }
        });
        PlainServers.addWebContext("/r/d/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                download(ex);
            }
        });
    }

    /** A replay another player uploaded before. */
    public static void add(byte[] replay) {
        List<byte[]> list = replays();
        synchronized (list) {
            list.add(replay);
        }
    }

    public static int count() {
        List<byte[]> list = replays();
        synchronized (list) {
            return list.size();
        }
    }

    /** An upload is the multipart post; the form post is the match request. */
    private static void battle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String answer;
        if (type != null && type.startsWith("multipart/form-data")) {
            add(filePart(body, type.substring(type.indexOf("boundary=") + 9)));
            answer = "{\"errorCode\":0}";
        } else {
            int n = count();
            answer = n == 0 ? "{\"errorCode\":1,\"tips\":\"no opponent\"}"
                    : "{\"errorCode\":0,\"battleid\":\"" + (n - 1) + "\"}";
        }
        send(ex, 200, answer.getBytes("UTF-8"));
    }

    private static void download(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/r/d/".length());
        List<byte[]> list = replays();
        byte[] replay = null;
        synchronized (list) {
            if (id.matches("\\d+") && Integer.parseInt(id) < list.size()) {
                replay = list.get(Integer.parseInt(id));
            }
        }
        if (replay == null) {
            send(ex, 404, new byte[0]);
        } else {
            send(ex, 200, replay);
        }
    }

    /** The bytes of the part named "file" of a multipart body (searched as Latin-1: one char a byte). */
    private static byte[] filePart(byte[] body, String boundary) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        if (name < 0 || start < 4 || end < 0) {
            throw new IOException("no file part");
        }
        return Arrays.copyOfRange(body, start, end);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
