/*
 * Stand-in platform server, accounts part: registration, the logins, the player's profile, the
 * real-name check and the sub-accounts.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class LoginArea implements PlatformServer.Area {

    /** SMS codes sent, by phone number. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Random random = new Random();

    @Override
    public String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (path.equals("sdk/register")) {
            String username = request.optString("username");
            if (username.length() < 4 || request.optString("password").length() < 6) {
                return PlatformServer.reply(0, "username or password too short", new JSONObject());
            }
            if (server.players.containsKey(username)) {
                return PlatformServer.reply(0, "username taken", new JSONObject());
            }
            return loggedIn(server, server.register(username, request.optString("password")));
        }
        if (path.equals("sdk/login")) {
            Player account = server.players.get(request.optString("username"));
            if (account == null) {
                return PlatformServer.reply(0, "no such account", new JSONObject());
            }
            if (!account.password.equals(request.optString("password"))) {
                return PlatformServer.reply(0, "wrong password", new JSONObject());
            }
            return loggedIn(server, account);
        }
        if (path.equals("sdk/guest_login")) {
            String username;
            do {
                username = "su" + (10000000 + random.nextInt(90000000));
            } while (server.players.containsKey(username));
            return loggedIn(server, server.register(username, String.valueOf(100000 + random.nextInt(900000))));
        }
        if (path.equals("sdk/send_sms")) {
            String phone = request.optString("phone");
            if (player == null && !request.optString("login").equals("true")) {
                return PlatformServer.reply(-2, "login expired", new JSONObject());
            }
            if (phone.length() < 5) {
                return PlatformServer.reply(0, "bad phone number", new JSONObject());
            }
            smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return PlatformServer.reply(1, "code sent", new JSONObject());
        }
        if (path.equals("sdk/sms_login")) {
            String phone = request.optString("phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(request.optString("code"))) {
                return PlatformServer.reply(0, "wrong code", new JSONObject());
            }
            smsCodes.remove(phone);
            Player account = server.players.get(phone);
            if (account == null) {
                account = server.register(phone, String.valueOf(100000 + random.nextInt(900000)));
                account.mobile = phone;
            }
            return loggedIn(server, account);
        }
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/user_info")) {
            JSONObject data = new JSONObject().put("user_id", player.memId).put("username", player.username)
                    .put("nickname", player.nickname).put("mobile", player.mobile).put("ptb", String.valueOf(player.coins))
                    .put("auth_status", player.authStatus).put("avatar", "").put("is_official", 0).put("is_svip", 0);
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/underage")) {
            JSONObject data = new JSONObject().put("auth_status", player.authStatus).put("is_underage", 0).put("isPop", 0)
                    .put("title", player.authStatus == 1 ? "" : "real name required").put("underage_rule", "");
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/certify")) {
            String idCard = request.optString("id_card");
            if (request.optString("real_name").length() < 2 || !idCard.matches("\\d{17}[\\dXx]")) {
                return PlatformServer.reply(0, "name or id card number not valid", new JSONObject());
            }
            player.realName = request.optString("real_name");
            player.idCard = idCard;
            player.authStatus = 1;
            return PlatformServer.reply(1, "verified", new JSONObject());
        }
        if (path.equals("sdk/xiaohao_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", player.subAccounts));
        }
        return null;
    }

    /** The login reply: member id, token and bound flag (a, b, c), the session and the name. */
    private static String loggedIn(PlatformServer server, Player player) throws Exception {
        String sessionId = server.startSession(player);
        JSONObject data = new JSONObject().put("a", player.memId).put("b", player.userToken)
                .put("c", player.mobile.length() > 0 ? 1 : 0).put("session_id", sessionId)
                .put("user_token", player.userToken).put("username", player.username).put("password", player.password);
        return PlatformServer.reply(1, "", data);
    }
}
