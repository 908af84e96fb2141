/*
 * Stands in for the backend's websocket (BaseApplication.WEB_SOCKET_API): a wss server on
 * 127.0.0.1 (okhttp's MockWebServer upgrading every request to a websocket, TLS with a
 * certificate made at start), speaking the app's frames: on open {"msgType":"0","status":"200"};
 * an "register" request answers msgType 5 (200 when its id is an account's token of the backend's
 * data), "keepAlive" answers msgType 6; "appConfirm" is kept in the table alarmConfirm. The run
 * tells it what to push (push: a msgType 13 frame to the registered app). Start it with start();
 * it makes this JVM trust its certificate (as a phone trusts the real server's), and the app is
 * pointed at it with -Dcare.websocket=<url()>.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class PushSocket {

    private static PushSocket running;

    private final Backend backend;
    private final MockWebServer server = new MockWebServer();
    /** The sockets whose app registered, each with the account token it registered with. */
    private final List<Object[]> registered = new CopyOnWriteArrayList<>();

    private PushSocket(Backend backend) throws IOException {
        this.backend = backend;
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        SSLContext.setDefault(new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate())
                .addPlatformTrustedCertificates().build().sslContext());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Listener());
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** Starts the websocket stand-in beside a backend (once a run); later calls return the same one. */
    public static synchronized PushSocket start(Backend backend) throws IOException {
        if (running == null) running = new PushSocket(backend);
        return running;
    }

    /** The one started, or null when the run started none. */
    static synchronized PushSocket running() {
        return running;
    }

    /** The address to put in the care.websocket property. */
    public String url() {
        return "wss://127.0.0.1:" + server.getPort() + "/locationCare/webSocketServer";
    }

    /** The number of app connections registered now (with any account). */
    public int registeredCount() {
        return registered.size();
    }

    /** Pushes a message (the body of a msgType 13 frame) to each app registered with the account of this token. */
    public void push(String token, JsonObject message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("msgType", "13");
        frame.addProperty("status", Backend.OK);
        frame.add("body", message);
        for (Object[] entry : registered) {
            if (entry[1].equals(token)) ((WebSocket) entry[0]).send(frame.toString());
        }
    }

    /** Pushes a message to each registered app of the account. */
    void pushToAccount(String accountId, JsonObject message) {
        for (JsonElement e : backend.table("account")) {
            JsonObject account = e.getAsJsonObject();
            if (account.has("token") && accountId.equals(account.get("accountId").getAsString())) {
                push(account.get("token").getAsString(), message);
            }
        }
    }

    private boolean isToken(String token) {
        synchronized (backend) {
            for (JsonElement e : backend.table("account")) {
                JsonObject account = e.getAsJsonObject();
                if (account.has("token") && account.get("token").getAsString().equals(token)) return true;
            }
        }
        return false;
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            socket.send(reply("0", Backend.OK));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            JsonObject req = request.has("req") ? request.getAsJsonObject("req") : new JsonObject();
            switch (request.get("action").getAsString()) {
                case "register":
                    String token = req.has("id") ? req.get("id").getAsString() : "";
                    registered.removeIf(entry -> entry[0] == socket);
                    if (isToken(token)) registered.add(new Object[]{socket, token});
                    socket.send(reply("5", isToken(token) ? Backend.OK : "402"));
                    break;
                case "keepAlive":
                    socket.send(reply("6", Backend.OK));
                    break;
                case "appConfirm":
                    synchronized (backend) {
                        backend.table("alarmConfirm").add(req);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            registered.removeIf(entry -> entry[0] == socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            registered.removeIf(entry -> entry[0] == socket);
        }

        private String reply(String msgType, String status) {
            JsonObject frame = new JsonObject();
            frame.addProperty("msgType", msgType);
            frame.addProperty("status", status);
            return frame.toString();
        }
    }
}
