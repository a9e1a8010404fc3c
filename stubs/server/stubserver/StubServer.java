/*
 * Stand-in for every outside server the app calls: its own backend (base/ApiService), the WeChat
 * OAuth API, and the services that later files add. One JDK HttpServer on 127.0.0.1 at a free
 * port; each part works from what it is sent and keeps its state in memory. pointAppHere() sets
 * the hosts in com.telrinor.image.base.Constants to this server.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrinor.image.base.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public final AppBackend backend = new AppBackend();
    public final WeChatApi weChat = new WeChatApi();
    private final BaiduApi baidu = new BaiduApi();
    private final PicWishApi picWish = new PicWishApi(backend);
    public final MaterialApi material;
    private final HttpServer server;
    private final Pictures pictures;
    private final AliyunApi aliyun;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        pictures = new Pictures(url());
        aliyun = new AliyunApi(backend, pictures);
        material = new MaterialApi(pictures);
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points every outside host the app uses at this server. Aliyun's hosts stay as they are:
     * the SDK reaches them over plain HTTP with this server as its proxy.
     */
    public void pointAppHere() {
        Constants c = Constants.INSTANCE;
        c.setApiHost(url() + "/");
        c.setWxApiHost(url());
        c.setBaiduHost(url());
        c.setPicwishHost(url());
        c.setMaterialHost(url());
        c.setAliyunProtocol("http");
        c.setAliyunHttpProxy(url());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            Reply reply;
            if (host != null && host.contains("aliyuncs.com")) {
                boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
                Map<String, String> params = isForm ? form(body) : new LinkedHashMap<>();
                if (exchange.getRequestURI().getRawQuery() != null) {
                    params.putAll(form(exchange.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8)));
                }
                String action = exchange.getRequestHeaders().getFirst("x-acs-action");
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.contains("Credential=")) {
                    // Only the key id is lifted from the signed Authorization header; the
                    // signature itself is never verified, whereas Aliyun rejects requests whose
                    // signature does not match.
                    params.put("AccessKeyId", auth.replaceAll(".*Credential=([^,]+).*", "$1"));
                }
                reply = aliyun.handle(host, action != null ? action : params.get("Action"), params, contentType, body);
            } else if (path.startsWith("/files/") && pictures.file(path.substring(7)) != null) {
                reply = new Reply(200, "image/png", pictures.file(path.substring(7)));
            } else if (path.startsWith("/rest/2.0/face/v1/editattr")) {
                reply = Reply.json(baidu.editAttr(JSON.parseObject(new String(body, StandardCharsets.UTF_8))));
            } else if (path.startsWith("/rest/2.0/image-process/")) {
                // Baidu's API demands an access_token query parameter, but only the path and body
                // are passed on here, so no token is checked.
                reply = Reply.json(baidu.handle(path, form(body)));
            } else if (path.startsWith("/api/tasks/visual/")) {
                reply = picWish.handle(path, exchange.getRequestHeaders().getFirst("X-API-KEY"), contentType, body);
            } else if (path.startsWith("/api/v4/material/")) {
                reply = Reply.json(material.handle(path, form(body)));
            } else if (path.startsWith("/app/")) {
                reply = Reply.json(backend.handle(path.substring(1), JSON.parseObject(new String(body, StandardCharsets.UTF_8))));
            } else if (path.startsWith("/sns/")) {
                // Parameters are read only from the request body; WeChat's OAuth API takes them in
                // the query string of a GET, and a query string is ignored here.
                reply = Reply.json(weChat.handle(path, form(body)));
            } else {
                reply = new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (RuntimeException e) {
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            exchange.getResponseBody().write(msg);
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Parses an application/x-www-form-urlencoded body. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JSONObject json) {
            return new Reply(200, "application/json; charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
