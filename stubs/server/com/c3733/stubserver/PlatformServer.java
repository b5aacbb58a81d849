/*
 * Stand-in for the platform's HTTP server (a game server with sign-in and billing, which is not
 * rebuilt here). It answers each request the SDK's ApiClient makes from the request and a small
 * state of its own, on 127.0.0.1 at a free port. Used by the tests and the example game only.
 */
package com.c3733.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformServer {

    /** The game this server knows, by appid (the example game's). */
    public volatile int knownAppid = 1001;

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Accounts by user name, and the player each session id is logged in as. */
    public final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
    public final Map<String, Player> sessions = new ConcurrentHashMap<String, Player>();
    private final LoginArea login = new LoginArea();
    /** The settings rows, the phone binding, real-name data, new sub-accounts; and the icons. */
    private final SettingsArea settings = new SettingsArea();
    /** Orders and platform coins; tests mark orders paid and credit coins here. */
    public final PayArea pay = new PayArea();
    /** The Mine tab's menu and tool lists; tests may change them here. */
    public final FloatArea floatArea;
    /** The game's activities, the players' recorded videos and the plugin zip; tests add them here. */
    public final NoticeArea notices = new NoticeArea();
    /** The tool box page's tools and the tool usage reports. */
    public final ToolboxArea toolbox;
    /** Gold, missions, sign-in prizes and goods for gold; tests record what players did in the box here. */
    public final WelfareArea welfare;
    /** Gift packs and codes, vouchers, activity news; tests record what players did in the box here. */
    public final GiftArea gifts;
    /** Rebate applications, feedback and unread notices; tests issue, reject, reply and post here. */
    public final RebateArea rebates = new RebateArea();
    /** What each part of the platform answers, in turn; the first that knows the path answers. */
    private final List<Area> areas = new ArrayList<Area>();

    /** Settings the init reply carries. */
    public int requireBind = 2;
    public int timeoutSecond = 10;
    public int checkLanguage = 0;
    /** The overseas edition (config is_hw): its own no-registration login. */
    public volatile boolean overseas;
    /** What the exit dialog offers the player instead of leaving (menu entries). */
    public final JSONArray exitPop = new JSONArray();
    /** The update the update check announces; empty when the SDK is current. */
    public volatile String updateContent = "";
    /** The speed tool's help text (config enable_speedup_explain); empty: the SDK's own. */
    public volatile String speedupExplain = "";
    /** The game lets its players speed it up (config enable_speedup). */
    public volatile boolean enableSpeedup = true;
    /** How many of the next requests are answered "busy, send again" (code -24). */
    public volatile int busyReplies;
    /** Answers every request with a body that isn't JSON (a broken gateway). */
    public volatile boolean brokenReplies;
    /** Paying needs a real name: an unverified player's new order is refused with -9. */
    public volatile boolean realNameToPay;
    /** While not empty, the platform is down for maintenance: players' requests get this notice (-30). */
    public volatile String maintenance = "";

    /** A part of the platform: it answers the paths it knows, and returns null for the others. */
    public interface Area {
        String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception;
    }

    /** A player account. */
    public static final class Player {
        public final String memId;
        public final String username;
        public String password;
        public String nickname;
        public String mobile = "";
        /** 0 not verified, 1 verified (real name given). */
        public int authStatus;
        public String realName = "";
        public String idCard = "";
        /** Under 18 by the birth date in the id card; a minor's play time left today, in minutes. */
        public boolean minor;
        public int minutesLeft = 90;
        /** Platform coins. */
        public int coins;
        /** Frozen by the platform (an account error): its requests are refused with -3. */
        public boolean frozen;
        /** One of the platform's own staff: their panel shows the debug entry. */
        public boolean official;
        /** The player's sub-accounts (the one a game logs in with), as the list request returns them. */
        public final JSONArray subAccounts = new JSONArray();
        public String userToken;

        Player(String memId, String username, String password) {
            this.memId = memId;
            this.username = username;
            this.password = password;
            this.nickname = username;
        }
    }

    public PlatformServer() throws IOException {
        areas.add(login);
        areas.add(rebates);
        areas.add(pay);
        try {
            floatArea = new FloatArea();
        } catch (Exception e) {
            throw new IOException(e);
        }
        areas.add(floatArea);
        areas.add(notices);
        areas.add(settings);
        try {
            toolbox = new ToolboxArea();
        } catch (Exception e) {
            throw new IOException(e);
        }
        areas.add(toolbox);
        try {
            welfare = new WelfareArea();
        } catch (Exception e) {
            throw new IOException(e);
        }
        areas.add(welfare);
        try {
            gifts = new GiftArea();
        } catch (Exception e) {
            throw new IOException(e);
        }
        areas.add(gifts);
        try {
            exitPop.put(new JSONObject().put("title", "More games").put("ftitle", "in the game box").put("icon", "")
                    .put("action_code", 0).put("myorder", 1));
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.createContext("/files/", notices);
        server.createContext("/icons/", settings);
        server.start();
    }

    /** Scheme, host and port, to point the SDK at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Paths of the requests received so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        requests.add(path);
        String reply;
        if (brokenReplies) {
            reply = "<html>502 Bad Gateway</html>";
        } else if (busyReplies > 0) {
            busyReplies--;
            reply = reply(-24, "busy", new JSONObject());
        } else {
            try {
                String body = read(exchange.getRequestBody());
                // A GET carries its values in the query string, a POST in its body.
                JSONObject request = exchange.getRequestMethod().equals("GET") ? query(exchange.getRequestURI().getRawQuery()) : new JSONObject(body);
                reply = answer(path, request, exchange.getRequestHeaders().getFirst("Cookie"));
            } catch (Exception e) {
                reply = reply(0, "bad request: " + e.getMessage(), new JSONObject());
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The logged-in player a session cookie belongs to, or null. */
    private Player player(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("PHPSESSID")) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    private String answer(String path, JSONObject request, String cookie) throws Exception {
        if (request.optInt("appid") != knownAppid) {
            return reply(0, "unknown game " + request.optString("appid"), new JSONObject());
        }
        if (path.equals("sdk/init")) {
            return reply(1, "", config(request));
        }
        if (path.equals("sdk/tracking") || path.equals("sdk/offline")) {
            return reply(1, "", new JSONObject());
        }
        if (path.equals("sdk/update")) {
            return reply(1, "", new JSONObject().put("content", updateContent).put("url", updateContent.length() > 0 ? url() + "/sdk.apk" : ""));
        }
        Player player = request.has("token") ? playerByToken(request.optString("token")) : player(cookie);
        String refusal = refusal(path, player);
        if (refusal != null) {
            return refusal;
        }
        for (Area area : areas) {
            String reply = area.answer(this, path, request, player);
            if (reply != null) {
                return reply;
            }
        }
        if (player == null) {
            // The player's requests need a live session: an unknown token has expired (-8), an
            // unknown session cookie is invalid (-2).
            return request.has("token") ? reply(-8, "login expired", new JSONObject()) : reply(-2, "session invalid", new JSONObject());
        }
        return reply(0, "no such request: " + path, new JSONObject());
    }

    /** A logged-in player's request the platform refuses by its rules and the player's state, or null. */
    private String refusal(String path, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        if (player.frozen) {
            return reply(-3, "account frozen", new JSONObject());
        }
        if (maintenance.length() > 0) {
            return reply(-30, maintenance, new JSONObject());
        }
        if (realNameToPay && player.authStatus != 1 && path.equals("sdk/create_order")) {
            return reply(-9, "give your real name before paying", new JSONObject());
        }
        return null;
    }

    private Player playerByToken(String token) {
        for (Player player : sessions.values()) {
            if (token.equals(player.userToken)) {
                return player;
            }
        }
        return null;
    }

    private static JSONObject query(String query) throws Exception {
        JSONObject request = new JSONObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return request;
    }

    private JSONObject config(JSONObject request) throws Exception {
        JSONObject config = new JSONObject();
        config.put("require_bind", requireBind);
        config.put("enable_speedup", enableSpeedup);
        config.put("enable_speedup_explain", speedupExplain);
        config.put("state", "1");
        JSONObject data = new JSONObject();
        data.put("config", config);
        data.put("game_id", String.valueOf(request.optInt("appid")));
        data.put("illegal", 0);
        data.put("quick_reg", 1);
        data.put("timeout_second", timeoutSecond);
        data.put("check_language", checkLanguage);
        data.put("sms_login", 1);
        data.put("is_hw", overseas ? 1 : 0);
        data.put("exit_pop", exitPop);
        data.put("box_name_list", new JSONArray());
        data.put("question_list", new JSONArray());
        data.put("game_script_so_zip_url", url() + "/files/" + NoticeArea.SCRIPT_ZIP);
        data.put("cwk_url", url() + "/web/cwk");
        data.put("underage_privacy_url", url() + "/web/underage_privacy");
        data.put("svip_desc", "Gifts and rebates for members");
        data.put("sqk_desc", "Platform coins every day");
        return data;
    }

    /** Creates an account with one sub-account; the member id is the next free number. */
    public synchronized Player register(String username, String password) throws Exception {
        Player player = new Player(String.valueOf(10000 + players.size() + 1), username, password);
        players.put(username, player);
        addSubAccount(player, username);
        return player;
    }

    public synchronized JSONObject addSubAccount(Player player, String nickname) throws Exception {
        int id = player.subAccounts.length() + 1;
        JSONObject sub = new JSONObject().put("id", id).put("nickname", nickname + "-" + id).put("status", 1)
                .put("xh_id", player.memId + "0" + id).put("login_time", System.currentTimeMillis() / 1000);
        player.subAccounts.put(sub);
        return sub;
    }

    /** Starts a session for the player: the reply's session id is the cookie that names it. */
    public String startSession(Player player) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        player.userToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, player);
        return sessionId;
    }

    /** The code last sent by SMS to the phone (the player reads it on the phone). */
    public String smsCode(String phone) {
        return login.smsCodes.get(phone);
    }

    /** Ends every session: the next request of a logged-in player is refused (code -2). */
    public void expireSessions() {
        sessions.clear();
    }

    public static String reply(int code, String msg, JSONObject data) throws IOException {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", data).toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
