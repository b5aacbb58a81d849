/*
 * Stand-in platform server, rebate and message part: a player's rebate applications (made with
 * the player's sub-account for an activity; pending until the platform issues or rejects them),
 * the player's feedback with the platform's replies, and the unread counts of the message centre.
 * The platform's own side (issuing, rejecting, replying, posting notices) is done by tests through
 * the public members.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RebateArea implements PlatformServer.Area {

    /** State of an application, as the records list asks for it. */
    public static final int PENDING = 1;
    public static final int ISSUED = 2;
    public static final int REJECTED = 3;
    /** Rows per page of the records and of the feedback list. */
    public static final int PAGE_SIZE = 10;

    /** One rebate application. */
    private static final class Application {
        final String id;
        final Player player;
        final int activityId;
        final String roleName;
        final int amount;
        final long createTime;
        int state = PENDING;
        long finishTime;
        String cardCode = "";
        String reason = "";

        Application(String id, Player player, int activityId, String roleName, int amount) {
            this.id = id;
            this.player = player;
            this.activityId = activityId;
            this.roleName = roleName;
            this.amount = amount;
            this.createTime = System.currentTimeMillis() / 1000;
        }
    }

    /** Applications, oldest first. */
    private final List<Application> applications = new ArrayList<Application>();
    private int lastId;
    /** Feedback rows by member id, oldest first. */
    private final Map<String, List<JSONObject>> feedback = new HashMap<String, List<JSONObject>>();
    /** What each player recharged in the activities' time, in yuan, by member id. */
    private final Map<String, Integer> recharged = new HashMap<String, Integer>();
    /** Unread notices by member id. */
    private final Map<String, Integer> unreadNotices = new HashMap<String, Integer>();

    @Override
    public synchronized String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null || !(path.equals("sdk/rebate_apply") || path.equals("sdk/rebate_list")
                || path.equals("sdk/feedback_list") || path.equals("sdk/message_unread"))) {
            return null;
        }
        int page = Math.max(1, request.optInt("page", 1));
        if (path.equals("sdk/rebate_apply")) {
            int activityId = request.optInt("id");
            if (activityId <= 0) {
                return PlatformServer.reply(0, "no such activity", new JSONObject());
            }
            if (application(player, activityId) != null) {
                return PlatformServer.reply(0, "You applied for this activity already", new JSONObject());
            }
            // The application is made with the sub-account the player plays with.
            JSONObject sub = player.subAccounts.optJSONObject(0);
            String roleName = sub == null ? player.nickname : sub.optString("nickname");
            // The rebate is for what the player recharged.
            Integer amount = recharged.get(player.memId);
            applications.add(new Application(String.valueOf(5000 + ++lastId), player, activityId, roleName,
                    amount == null ? 0 : amount));
            return PlatformServer.reply(1, "Application sent, see the records", new JSONObject());
        }
        if (path.equals("sdk/rebate_list")) {
            int state = request.optInt("type");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (int i = applications.size() - 1; i >= 0; i--) {
                Application a = applications.get(i);
                if (a.player == player && a.state == state) {
                    rows.add(row(a));
                }
            }
            JSONArray data = new JSONArray();
            for (JSONObject row : page(rows, page)) {
                data.put(row);
            }
            // The records reply carries the list itself as data.
            return new JSONObject().put("code", 1).put("msg", "").put("data", data).toString();
        }
        if (path.equals("sdk/feedback_list")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            List<JSONObject> mine = feedbackOf(player);
            for (int i = mine.size() - 1; i >= 0; i--) {
                rows.add(mine.get(i));
            }
            JSONArray list = new JSONArray();
            for (JSONObject row : page(rows, page)) {
                list.put(row);
            }
            return PlatformServer.reply(1, "", new JSONObject().put("list", list));
        }
        // sdk/message_unread
        int unreadFeedback = 0;
        for (JSONObject row : feedbackOf(player)) {
            if (row.optInt("read") == 0) {
                unreadFeedback++;
            }
        }
        Integer notices = unreadNotices.get(player.memId);
        return PlatformServer.reply(1, "", new JSONObject().put("tz", notices == null ? 0 : notices).put("fk", unreadFeedback));
    }

    private JSONObject row(Application a) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject row = new JSONObject().put("id", a.id).put("pic", "").put("title", "Rebate of activity " + a.activityId)
                .put("subtitle", "Activity " + a.activityId).put("role_name", a.roleName)
                .put("price", "¥" + a.amount).put("amount", String.valueOf(a.amount))
                .put("create_time", format.format(new Date(a.createTime * 1000))).put("payment", "").put("coupon", "")
                .put("finish_time", a.finishTime).put("remark", "").put("card_code", "").put("link", "").put("reason", "");
        if (a.state == ISSUED) {
            row.put("status", "Issued").put("price_color", "#3CD279")
                    .put("type", 3).put("card_code", a.cardCode).put("status_type", 3).put("link", a.cardCode);
        } else if (a.state == REJECTED) {
            row.put("status", "Rejected").put("price_color", "#FE6600")
                    .put("type", 4).put("remark", a.reason).put("status_type", 4).put("reason", a.reason);
        } else {
            row.put("status", "Pending").put("price_color", "#909090")
                    .put("type", 0).put("status_type", 0);
        }
        return row;
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), page * PAGE_SIZE));
    }

    private Application application(Player player, int activityId) {
        for (Application a : applications) {
            if (a.player == player && a.activityId == activityId) {
                return a;
            }
        }
        return null;
    }

    private List<JSONObject> feedbackOf(Player player) {
        List<JSONObject> rows = feedback.get(player.memId);
        if (rows == null) {
            rows = new ArrayList<JSONObject>();
            feedback.put(player.memId, rows);
        }
        return rows;
    }

    /** The player recharged this much in the game (the amount a later application is for). */
    public synchronized void recordRecharge(Player player, int yuan) {
        Integer before = recharged.get(player.memId);
        recharged.put(player.memId, before == null ? yuan : before + yuan);
    }

    /** The platform issues the player's application for the activity, with the code it hands out. */
    public synchronized void issue(Player player, int activityId, String cardCode) {
        Application a = application(player, activityId);
        a.state = ISSUED;
        a.cardCode = cardCode;
        a.finishTime = System.currentTimeMillis() / 1000;
    }

    /** The platform rejects the player's application for the activity, saying why. */
    public synchronized void reject(Player player, int activityId, String reason) {
        Application a = application(player, activityId);
        a.state = REJECTED;
        a.reason = reason;
        a.finishTime = System.currentTimeMillis() / 1000;
    }

    /**
     * The player gave feedback (on the feedback page) of a type and detailed type; content is
     * the feedback or the platform's reply to it, read says whether the player saw it.
     */
    public synchronized void addFeedback(Player player, String typeName, String pushContent, String content, boolean read)
            throws Exception {
        feedbackOf(player).add(new JSONObject().put("type_name", typeName).put("push_content", pushContent)
                .put("content", content).put("game_name", "The game").put("read", read ? 1 : 0));
    }

    /** The platform posted a notice the player has not read yet. */
    public synchronized void postNotice(Player player) {
        Integer n = unreadNotices.get(player.memId);
        unreadNotices.put(player.memId, n == null ? 1 : n + 1);
    }
}
