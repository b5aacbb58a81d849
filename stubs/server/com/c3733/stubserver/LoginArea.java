/*
 * Stand-in platform server, accounts part: registration, the logins (password, SMS code, guest,
 * auth token), the player's profile, the real-name check, the bound email and the sub-accounts.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class LoginArea implements PlatformServer.Area {

    /** SMS codes sent, by phone number. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** Auth tokens handed out with each login (a later login without password), to user names. */
    final Map<String, String> authTokens = new ConcurrentHashMap<String, String>();
    /** Email codes sent, by email; and each player's bound email, by member id. */
    final Map<String, String> emailCodes = new ConcurrentHashMap<String, String>();
    final Map<String, String> emails = new ConcurrentHashMap<String, String>();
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
            // The accounts bound to the phone: none makes one named after it; several are listed
            // for the player to choose, and the code stays valid for that choice.
            List<Player> bound = new ArrayList<Player>();
            for (Player each : server.players.values()) {
                if (each.mobile.equals(phone)) {
                    bound.add(each);
                }
            }
            String username = request.optString("username");
            Player account = null;
            for (Player each : bound) {
                if (each.username.equals(username)) {
                    account = each;
                }
            }
            if (account == null && bound.size() > 1) {
                JSONArray usernames = new JSONArray();
                for (Player each : bound) {
                    usernames.put(each.username);
                }
                return PlatformServer.reply(1, "", new JSONObject().put("usernames", usernames));
            }
            if (account == null && bound.size() == 1) {
                account = bound.get(0);
            }
            if (account == null) {
                account = server.register(phone, String.valueOf(100000 + random.nextInt(900000)));
                account.mobile = phone;
            }
            smsCodes.remove(phone);
            return loggedIn(server, account);
        }
        if (path.equals("sdk/token_login")) {
            String username = authTokens.get(request.optString("auth_token"));
            if (username == null || !username.equals(request.optString("username"))) {
                return PlatformServer.reply(0, "login expired, please log in again", new JSONObject());
            }
            return loggedIn(server, server.players.get(username));
        }
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/user_info")) {
            JSONObject data = new JSONObject().put("user_id", player.memId).put("username", player.username)
                    .put("nickname", player.nickname).put("mobile", player.mobile).put("ptb", String.valueOf(player.coins))
                    .put("auth_status", player.authStatus).put("avatar", "").put("is_official", player.official ? 1 : 0).put("is_svip", 0);
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/underage")) {
            // Unverified: the real name is asked for. A minor out of play time: told to leave. A
            // minor with time left: shown the rules. An adult: nothing.
            String title = "";
            if (player.authStatus != 1) {
                title = "real name required";
            } else if (player.minor && player.minutesLeft <= 0) {
                title = "play time for minors is over today";
            }
            JSONObject data = new JSONObject().put("auth_status", player.authStatus).put("is_underage", player.minor ? 1 : 0)
                    .put("isPop", title.length() > 0 ? 1 : 0).put("title", title)
                    .put("underage_rule", player.minor && title.length() == 0 ? "minors may play " + player.minutesLeft + " more minutes today" : "");
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/certify")) {
            String idCard = request.optString("id_card");
            if (request.optString("real_name").length() < 2 || !idCard.matches("\\d{17}[\\dXx]")) {
                return PlatformServer.reply(0, "name or id card number not valid", new JSONObject());
            }
            player.realName = request.optString("real_name");
            player.idCard = idCard;
            // Digits 7 to 14 of the id card are the birth date.
            int born = Integer.parseInt(idCard.substring(6, 14));
            int today = Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
            player.minor = today - born < 180000;
            player.authStatus = 1;
            return PlatformServer.reply(1, "verified", new JSONObject());
        }
        if (path.equals("sdk/send_email_code")) {
            String email = request.optString("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return PlatformServer.reply(0, "bad email address", new JSONObject());
            }
            emailCodes.put(email, String.valueOf(100000 + random.nextInt(900000)));
            return PlatformServer.reply(1, "code sent", new JSONObject());
        }
        if (path.equals("sdk/bind_email")) {
            String email = request.optString("email");
            String code = emailCodes.get(email);
            if (code == null || !code.equals(request.optString("code"))) {
                return PlatformServer.reply(0, "wrong code", new JSONObject());
            }
            emailCodes.remove(email);
            emails.put(player.memId, email);
            return PlatformServer.reply(1, "email bound", new JSONObject());
        }
        if (path.equals("sdk/xiaohao_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", player.subAccounts));
        }
        return null;
    }

    /**
     * The login reply: member id, token and bound flag (a, b, c), the session, the name and an auth
     * token for a later login without password.
     */
    private String loggedIn(PlatformServer server, Player player) throws Exception {
        String sessionId = server.startSession(player);
        String authToken = UUID.randomUUID().toString().replace("-", "");
        authTokens.put(authToken, player.username);
        JSONObject data = new JSONObject().put("a", player.memId).put("b", player.userToken)
                .put("c", player.mobile.length() > 0 ? 1 : 0).put("session_id", sessionId)
                .put("user_token", player.userToken).put("username", player.username).put("password", player.password)
                .put("auth_token", authToken);
        return PlatformServer.reply(1, "", data);
    }
}
