/*
 * Stand-in platform server, settings part: the rows of the float panel's Settings tab (each names
 * the page a tap opens by its action code, with the account's state on the right), binding and
 * unbinding the player's phone with the code sent to it by SMS (LoginArea's send_sms), the
 * player's real-name data, and adding sub-accounts. The row icons are served under /icons/ (one
 * small picture for every name).
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

final class SettingsArea implements PlatformServer.Area, HttpHandler {

    /** The most sub-accounts a player may have in a game. */
    static final int MAX_SUB_ACCOUNTS = 10;

    @Override
    public String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/setup_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("set_up_list", rows(server, player)));
        }
        if (path.equals("sdk/bind_phone")) {
            String phone = request.optString("phone");
            if (player.mobile.length() > 0) {
                return PlatformServer.reply(0, "a phone is bound already", new JSONObject());
            }
            if (!codeMatches(server, phone, request)) {
                return PlatformServer.reply(0, "wrong code", new JSONObject());
            }
            for (Player each : server.players.values()) {
                if (each.mobile.equals(phone)) {
                    return PlatformServer.reply(0, "the phone is bound to another account", new JSONObject());
                }
            }
            player.mobile = phone;
            return PlatformServer.reply(1, "phone bound", new JSONObject());
        }
        if (path.equals("sdk/unbind_phone")) {
            String phone = request.optString("phone");
            if (player.mobile.length() == 0 || !player.mobile.equals(phone)) {
                return PlatformServer.reply(0, "this is not the bound phone", new JSONObject());
            }
            if (!codeMatches(server, phone, request)) {
                return PlatformServer.reply(0, "wrong code", new JSONObject());
            }
            player.mobile = "";
            return PlatformServer.reply(1, "phone unbound", new JSONObject());
        }
        if (path.equals("sdk/user_info_ex")) {
            return PlatformServer.reply(1, "", new JSONObject().put("auth_status", player.authStatus)
                    .put("real_name", player.realName).put("id_card", player.idCard));
        }
        if (path.equals("sdk/add_xiaohao")) {
            String nickname = request.optString("nickname").trim();
            if (nickname.length() == 0) {
                return PlatformServer.reply(0, "a sub-account needs a name", new JSONObject());
            }
            synchronized (player.subAccounts) {
                int id = player.subAccounts.length() + 1;
                if (id > MAX_SUB_ACCOUNTS) {
                    return PlatformServer.reply(0, "at most " + MAX_SUB_ACCOUNTS + " sub-accounts in a game", new JSONObject());
                }
                // A new sub-account has never logged in.
                JSONObject sub = new JSONObject().put("id", id).put("nickname", nickname).put("status", 1)
                        .put("xh_id", player.memId + "0" + id).put("login_time", 0);
                player.subAccounts.put(sub);
                return PlatformServer.reply(1, "sub-account added", sub);
            }
        }
        return null;
    }

    /** An icon: a white picture of one pixel. */
    private static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGP4DwQACfsD/fteaysAAAAASUVORK5CYII=");

    /** The icons under /icons/: whatever the name, the one picture. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, ICON.length);
        OutputStream out = exchange.getResponseBody();
        out.write(ICON);
        out.close();
    }

    /** The code the phone got last by SMS is the one the request carries. */
    private static boolean codeMatches(PlatformServer server, String phone, JSONObject request) {
        String code = server.smsCode(phone);
        return code != null && code.equals(request.optString("code"));
    }

    /**
     * Orders and coupons, the account's phone (the overseas edition also its email) and real name,
     * and logging out; a row without an icon is a gap between groups.
     */
    private static JSONArray rows(PlatformServer server, Player player) throws Exception {
        JSONArray rows = new JSONArray();
        rows.put(row(server, 19, "My orders", ""));
        rows.put(row(server, 26, "My coupons", ""));
        rows.put(new JSONObject().put("action", 0).put("title", "").put("icon", "").put("right_text", ""));
        rows.put(row(server, 37, player.mobile.length() > 0 ? "Change phone" : "Bind phone",
                player.mobile.length() > 0 ? player.mobile : "not bound"));
        if (server.overseas) {
            rows.put(row(server, 39, "Email", ""));
        }
        rows.put(row(server, 40, "Real name", player.authStatus == 1 ? "verified" : "not verified"));
        rows.put(new JSONObject().put("action", 0).put("title", "").put("icon", "").put("right_text", ""));
        rows.put(row(server, 41, "Log out", ""));
        return rows;
    }

    private static JSONObject row(PlatformServer server, int action, String title, String rightText) throws Exception {
        return new JSONObject().put("action", action).put("title", title)
                .put("icon", server.url() + "/icons/setting_" + action + ".png").put("right_text", rightText);
    }
}
