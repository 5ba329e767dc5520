/*
 * Stand-in for the company's backend (which can't be had here): one HTTP server on loopback answering every path
 * the app calls, whatever the host. Start it with the port as its argument; the app reaches it through the
 * "api.server" system property (see ServerConnectionUtils.apiUrl).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    public final Backend backend = new Backend();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                BackendServer.this.handle(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on " + server.url());
    }

    static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.toLowerCase(Locale.US).replaceAll("/+$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try {
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? form(body) : new HashMap<>();
            if (key.startsWith("/images/") || key.startsWith("/overview/images/")) {
                String name = path.substring(path.indexOf("images/") + 7);
                byte[] image = backend.images.get(name);
                send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/jpeg");
                return;
            }
            JsonObject reply;
            switch (key) {
                case "/api/employee/postcheckvaliduser": reply = backend.checkValidUser(form); break;
                case "/api/employee/postlogin": reply = backend.login(form); break;
                case "/api/employee/postlogout": reply = backend.logout(form); break;
                case "/api/attendance/postcheckin": reply = backend.checkIn(json(body)); break;
                case "/api/attendance/postcheckout": reply = backend.checkOut(json(body)); break;
                case "/api/tracker/postlivetrack": reply = backend.liveTrack(form); break;
                case "/api/tracker/postrecentcords": reply = backend.recentCords(form); break;
                case "/api/postupdategpsstatus": reply = backend.gpsStatus(form); break;
                case "/api/visit/getvisitprobstatus": reply = backend.visitStatuses(); break;
                case "/api/visit/postaddvisits": reply = backend.addVisits(json(body)); break;
                case "/api/visit/postvisitdetails": reply = backend.visitDetails(form); break;
                case "/api/claim/getclaimmot": reply = backend.modesOfTravel(); break;
                case "/api/postkmsperday": reply = backend.kmsPerDay(json(body)); break;
                case "/api/postmeetingdetailsforclaims": reply = backend.meetingDetails(json(body)); break;
                case "/api/postaddclaims": reply = backend.addClaim(form); break;
                case "/api/postmanualupdatedistance": reply = backend.updateDistance(form); break;
                case "/api/claim/postclaimdetails":
                    reply = backend.claimDetails(form, exchange.getRequestHeaders().getFirst("Host"));
                    break;
                case "/api/leave/postleavetypelist": reply = backend.leaveTypes(); break;
                case "/api/leave/postaddleaves": reply = backend.addLeave(form); break;
                case "/api/leave/postleavelist": reply = backend.leaveList(form); break;
                case "/api/leave/postcancelleave": reply = backend.cancelLeave(form); break;
                case "/api/reimbursement/postgeneratereimbursment": reply = backend.generateReimbursement(form); break;
                case "/api/reimbursement/postreimbursementdetails": reply = backend.reimbursementDetails(form); break;
                case "/maps/api/distancematrix/json": {
                    // Only origins and destinations are read from the query string, so any key
                    // parameter is neither required nor checked in this stub, unlike the Google
                    // Distance Matrix web service, which rejects a request without a valid key
                    // with status REQUEST_DENIED.
                    Map<String, String> q = form(query == null ? "" : query);
                    reply = Backend.distance(q.get("origins"), q.get("destinations"));
                    break;
                }
                default:
                    send(exchange, 404, ("No such path " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                    return;
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 400, Backend.reply(0, "Bad request: " + e).toString().getBytes(StandardCharsets.UTF_8),
                    "application/json");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
