/*
 * Backend stand-in: the product's server can't be reached here, so this small server answers the
 * app's calls over an in-memory Store. Every call is POST <base>/<method name> with form fields (as
 * RxJava2DataServiceApi declares), routed to the Api method of the same name, and answered in the
 * app's envelope {code, msg, error, data}: 10000 ok, 20000 error, 20001 login expired. It also
 * accepts the order socket at the path of BASE_URL_WEBSOCKET. Runs on okhttp3.mockwebserver, bound
 * to the port of the BASE_URL system property (127.0.0.1).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend extends Dispatcher {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18765/api/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Api api = new Api(store);
    private final MockWebServer server = new MockWebServer();

    /**
     * Starts a backend on the port of the BASE_URL system property (set by the build).
     */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        HttpUrl base = HttpUrl.get(System.getProperty("BASE_URL", DEFAULT_BASE_URL));
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName(base.host()), base.port());
        backend.store.baseUrl = base.toString();
        return backend;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return socket(url.queryParameter("token"));
        }
        String name = url.pathSegments().get(url.pathSize() - 1);
        if (url.encodedPath().startsWith("/files/")) {
            byte[] file = store.files.get(name);
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new okio.Buffer().write(file));
        }
        Map<String, Object> envelope = new HashMap<>();
        try {
            Method method = Api.class.getMethod(name, Api.Call.class);
            Store.User user = store.userByToken(request.getHeader("Authorization"));
            if (user == null && !method.isAnnotationPresent(Api.Public.class)) {
                throw new Api.Failure(20001, "登录失效，请重新登录");
            }
            store.closeUnpaid();
            Object data = method.invoke(api, new Api.Call(form(request.getBody().readUtf8()), user));
            envelope.put("code", 10000);
            envelope.put("msg", "操作成功");
            envelope.put("data", data);
        } catch (NoSuchMethodException e) {
            return new MockResponse().setResponseCode(404);
        } catch (InvocationTargetException | Api.Failure e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            if (cause instanceof Api.Bare) {
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(GSON.toJson(((Api.Bare) cause).body));
            }
            if (!(cause instanceof Api.Failure)) {
                throw new IllegalStateException(cause);
            }
            envelope.put("code", ((Api.Failure) cause).code);
            envelope.put("msg", cause.getMessage());
            envelope.put("error", cause.getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(envelope));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        if (body.startsWith("{")) {
            for (Map.Entry<String, com.google.gson.JsonElement> field : com.google.gson.JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
            return fields;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private MockResponse socket(String token) {
        final Store.User user = store.userByToken("Bearer " + token);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                store.sockets.put(webSocket, user);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                store.sockets.remove(webSocket);
                webSocket.close(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                store.sockets.remove(webSocket);
            }
        });
    }
}
