/*
 * Stand-in platform server, welfare part: the player's gold, the daily, newcomer and achievement
 * missions with the player's progress, the sign-in prizes by day with the player's status, and the
 * goods the player can exchange for gold. Claiming, signing and exchanging happen in the game box
 * app, not in the SDK; tests record what the player did there through the public members.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class WelfareArea implements PlatformServer.Area {

    /** Mission state as the lists report it (is_finish). */
    public static final int TO_DO = 0;
    public static final int TO_CLAIM = 1;
    public static final int CLAIMED = 2;
    /** Sign-in prize status: not reached yet, signed, can sign now. */
    static final int NOT_YET = 0;
    static final int SIGNED = 1;
    static final int SIGN_NOW = 2;
    /** Rows per page of the goods and of the sign-in prizes. */
    static final int GOODS_PAGE_SIZE = 10;
    static final int PRIZE_PAGE_SIZE = 7;

    /** What the platform offers every player. */
    private final JSONArray goods = new JSONArray();
    private final JSONArray dailyMissions = new JSONArray();
    private final JSONArray newcomerMissions = new JSONArray();
    /** The days-signed target of the sign achievement, and the amounts of the pay achievements. */
    private final int signTarget = 7;
    private final int[] payTargets = {6, 100, 500};
    /** Days of the sign-in prizes, one a day. */
    private final int prizeDays = 10;

    /** One player's welfare state. */
    private static final class Welfare {
        int gold;
        int signedDays;
        boolean signedToday;
        double paid;
        /** is_finish by mission source; a source not here is to do. */
        final Map<String, Integer> missions = new HashMap<String, Integer>();
    }

    private final Map<String, Welfare> welfare = new HashMap<String, Welfare>();

    WelfareArea() throws Exception {
        dailyMissions.put(mission("sign", "Sign in today", "5", "10", ""));
        dailyMissions.put(mission("play_time", "Play 30 minutes", "10", "10", ""));
        dailyMissions.put(mission("gold_dial", "Spin the gold wheel", "5", "5", ""));
        dailyMissions.put(mission("pay100", "Pay 100 today", "50", "20", ""));
        newcomerMissions.put(mission("mobile", "Bind a phone", "20", "10", ""));
        newcomerMissions.put(mission("mem_info", "Complete your profile", "", "10", "5 off voucher"));
        newcomerMissions.put(mission("first_pay", "First pay in a game", "30", "20", ""));
        for (int i = 1; i <= 12; i++) {
            goods.put(new JSONObject().put("id", i).put("classid", 1).put("title", "Game pack " + i)
                    .put("need_gold", 100 * i).put("game_titlepic", "").put("redeem_num_text", "1 a day")
                    .put("game", new JSONObject().put("id", "1001").put("title", "The game").put("titlepic", "")));
        }
    }

    private static JSONObject mission(String source, String title, String gold, String exp, String coupon) throws Exception {
        return new JSONObject().put("source", source).put("title", title).put("gold", gold).put("exp", exp)
                .put("coupon", coupon).put("need_value", "1").put("sdk_icon", "");
    }

    private synchronized Welfare of(Player player) {
        Welfare w = welfare.get(player.memId);
        if (w == null) {
            w = new Welfare();
            welfare.put(player.memId, w);
        }
        return w;
    }

    /** Gold the player earned in the box (or a test gave). */
    public synchronized void creditGold(Player player, int gold) {
        of(player).gold += gold;
    }

    /** The player signed in today in the box: one more day signed, the daily sign mission done. */
    public synchronized void signIn(Player player) {
        Welfare w = of(player);
        if (!w.signedToday) {
            w.signedToday = true;
            w.signedDays++;
            w.missions.put("sign", TO_CLAIM);
        }
    }

    /** The player paid this amount in a game (counts toward the pay achievements). */
    public synchronized void recordPay(Player player, double amount) {
        of(player).paid += amount;
    }

    /** Sets a mission's state for the player, as the box does when it is done or claimed. */
    public synchronized void setMission(Player player, String source, int isFinish) {
        of(player).missions.put(source, isFinish);
    }

    @Override
    public synchronized String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        Welfare w = of(player);
        if (path.equals("sdk/day_gold_total")) {
            JSONObject data = new JSONObject().put("text", "My gold: " + w.gold).put("web_url", server.url() + "/h5/gold")
                    .put("action_code", 5000).put("web_page", "gold");
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/daily_mission")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", missions(dailyMissions, player, w)));
        }
        if (path.equals("sdk/newcomer_mission")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", missions(newcomerMissions, player, w)));
        }
        if (path.equals("sdk/achievement_mission")) {
            JSONObject sign = new JSONObject().put("total", String.valueOf(w.signedDays)).put("mission_info",
                    new JSONObject().put("need_value", String.valueOf(signTarget)).put("reward", "50").put("sdk_icon", ""));
            JSONArray pays = new JSONArray();
            for (int target : payTargets) {
                pays.put(new JSONObject().put("name", "Pay " + target + " in total").put("need_value", String.valueOf(target))
                        .put("reward", String.valueOf(target)).put("sdk_icon", ""));
            }
            JSONObject pay = new JSONObject().put("total", String.valueOf((int) w.paid)).put("mission_info", pays);
            return PlatformServer.reply(1, "", new JSONObject().put("list", new JSONObject().put("sign", sign).put("pay", pay)));
        }
        if (path.equals("sdk/game_cards")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", page(goods, request, GOODS_PAGE_SIZE)));
        }
        if (path.equals("sdk/sign_in_info")) {
            JSONArray prizes = new JSONArray();
            for (int day = 1; day <= prizeDays; day++) {
                int status = day <= w.signedDays ? SIGNED : day == w.signedDays + 1 && !w.signedToday ? SIGN_NOW : NOT_YET;
                String button = status == SIGNED ? "Signed" : status == SIGN_NOW ? "Sign in" : "Day " + day;
                prizes.put(new JSONObject().put("id", day).put("si_id", 1).put("day", day).put("img", "")
                        .put("info", (10 * day) + " gold").put("button_text", button).put("status", status));
            }
            return PlatformServer.reply(1, "", new JSONObject().put("prize_info", page(prizes, request, PRIZE_PAGE_SIZE)));
        }
        return null;
    }

    /** The missions keyed by source, each with the player's state. */
    private static JSONObject missions(JSONArray catalogue, Player player, Welfare w) throws Exception {
        JSONObject list = new JSONObject();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject mission = new JSONObject(catalogue.optJSONObject(i).toString());
            String source = mission.optString("source");
            Integer state = w.missions.get(source);
            if (state == null) {
                // A bound phone is a done mission until it is claimed.
                state = source.equals("mobile") && player.mobile.length() > 0 ? TO_CLAIM : TO_DO;
            }
            mission.put("is_finish", state);
            list.put(source, mission);
        }
        return list;
    }

    /** The rows of the page (from 1) the request asks for. */
    private static JSONArray page(JSONArray rows, JSONObject request, int size) {
        int page = Math.max(1, request.optInt("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < rows.length() && i < page * size; i++) {
            out.put(rows.opt(i));
        }
        return out;
    }
}
