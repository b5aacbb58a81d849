/*
 * Stand-in platform server, tool box part: the tools the tool box page lists (each opens what its
 * action code names) and the tool usage the SDK reports, kept per player in the order it came.
 * The platform configures the list; tests may change it here and read the reports.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ToolboxArea implements PlatformServer.Area {

    /** The tool box: id, title, ftitle, icon, bg_img, action_code, isNeedLogin. */
    public final JSONArray tools = new JSONArray();
    private final List<JSONObject> reports = new ArrayList<JSONObject>();

    ToolboxArea() throws Exception {
        tools.put(tool(31, "Game speed", "Play faster or slower", 32));
        tools.put(tool(32, "Game box", "More games", 17));
        tools.put(tool(33, "Auto clicker", "Taps for you", 35));
        tools.put(tool(34, "Screen record", "Record the game", 36));
    }

    private static JSONObject tool(int id, String title, String ftitle, int actionCode) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("ftitle", ftitle).put("icon", "")
                .put("bg_img", "").put("action_code", actionCode).put("isNeedLogin", true);
    }

    /** The usage reports received so far, oldest first: member, type, tool_id, plan_index, plan_name. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<JSONObject>(reports);
    }

    @Override
    public String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/tool_box")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", tools));
        }
        if (path.equals("sdk/tool_report")) {
            JSONObject report = new JSONObject().put("member", player.memId)
                    .put("type", request.optInt("type")).put("tool_id", request.optInt("tool_id"))
                    .put("plan_index", request.optInt("plan_index")).put("plan_name", request.optString("plan_name"));
            synchronized (this) {
                reports.add(report);
            }
            return PlatformServer.reply(1, "", new JSONObject());
        }
        return null;
    }
}
