/*
 * Stand-in platform server, floating ball part: what the Mine tab of the float panel lists, the
 * menu entries (each names the page a tap opens by its action code) and the tools, the player's
 * nickname change, and whether a voucher waits for the player (the ball's coupon bubble). The
 * platform configures both lists; tests may change them here before the panel opens.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FloatArea implements PlatformServer.Area {

    /** The menu grid: action, title, icon. */
    public final JSONArray menu = new JSONArray();
    /** The tool grid: id, title, ftitle, icon, bg_img, action_code, isNeedLogin. */
    public final JSONArray tools = new JSONArray();
    /** A voucher waits for the players to claim (set by a test). */
    public volatile boolean couponWaiting;

    FloatArea() throws Exception {
        menu.put(entry(4102, "Account"));
        menu.put(entry(5005, "Platform coins"));
        menu.put(entry(5012, "SVIP"));
        menu.put(entry(4101, "Game box"));
        menu.put(entry(4103, "我的小号"));
        tools.put(tool(1, "Game speed", "Play faster or slower", 32));
        tools.put(tool(2, "Screen record", "Record the game", 36));
        tools.put(tool(3, "Auto clicker", "Taps for you", 35));
    }

    private static JSONObject entry(int action, String title) throws Exception {
        return new JSONObject().put("action", action).put("title", title).put("icon", "");
    }

    private static JSONObject tool(int id, String title, String ftitle, int actionCode) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("ftitle", ftitle).put("icon", "")
                .put("bg_img", "").put("action_code", actionCode).put("isNeedLogin", true);
    }

    @Override
    public String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/menu_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", menu));
        }
        if (path.equals("sdk/tool_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", tools));
        }
        if (path.equals("sdk/set_nickname")) {
            String nickname = request.optString("nickname").trim();
            if (nickname.length() == 0 || nickname.length() > 16) {
                return PlatformServer.reply(0, "nickname must have 1 to 16 characters", new JSONObject());
            }
            player.nickname = nickname;
            return PlatformServer.reply(1, "nickname saved", new JSONObject());
        }
        if (path.equals("sdk/xiaohao_coupon")) {
            return PlatformServer.reply(1, "", new JSONObject().put("exist_coupon", couponWaiting));
        }
        return null;
    }
}
