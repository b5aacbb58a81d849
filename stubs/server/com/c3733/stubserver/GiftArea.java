/*
 * Stand-in platform server, Gift tab part: the game's gift packs and the codes they hand out (one
 * per player: a code once taken is the player's, and the player's cards list it), the vouchers the
 * game offers and the ones a player holds with what was paid with them, and the game's activity
 * news. A voucher is claimed in the game box (box action 5007), not through the SDK: tests record
 * what the player did there through the public members.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GiftArea implements PlatformServer.Area {

    /** Rows per page of the pack list, the player's cards, vouchers and voucher records. */
    public static final int PAGE_SIZE = 10;
    /** The pack class only SVIP members may take. */
    public static final String SVIP_CLASS = "23";
    /** A voucher a player holds: usable, expired, used (the my-vouchers request's types). */
    public static final int USABLE = 0;
    public static final int EXPIRED = 1;
    public static final int USED = 2;

    /** A gift pack: its codes not handed out yet, and the code each player (by member id) took. */
    private static final class Pack {
        final JSONObject card;
        final LinkedList<String> codes = new LinkedList<String>();
        final Map<String, String> taken = new HashMap<String, String>();

        Pack(JSONObject card) {
            this.card = card;
        }
    }

    /** A voucher a player holds, and the payments made with it. */
    private static final class Held {
        final JSONObject voucher;
        int state = USABLE;
        double spent;
        final JSONArray splits = new JSONArray();

        Held(JSONObject voucher) {
            this.voucher = voucher;
        }
    }

    /** The packs, in list order. */
    private final List<Pack> packs = new ArrayList<Pack>();
    /** The cards each player took, newest first: member id -> pack ids. */
    private final Map<String, LinkedList<String>> cards = new HashMap<String, LinkedList<String>>();
    /** The vouchers offered, and the ones each player holds (member id -> held, newest first). */
    private final List<JSONObject> vouchers = new ArrayList<JSONObject>();
    private final Map<String, LinkedList<Held>> held = new HashMap<String, LinkedList<Held>>();
    /** The game's news: activities (type 1) and a notice (type 2). */
    private final List<JSONObject> news = new ArrayList<JSONObject>();
    /** Member ids of the SVIP members. */
    private final Set<String> svip = new HashSet<String>();

    GiftArea() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            boolean svipPack = i == 2;
            JSONObject card = new JSONObject().put("id", String.valueOf(100 + i))
                    .put("classid", svipPack ? SVIP_CLASS : "1")
                    .put("class_name", svipPack ? "SVIP pack" : "Game pack").put("class_name_extra", "")
                    .put("title", "Pack " + i).put("titlegame", "The game").put("titlepic", "")
                    .put("cardbody", "Gold x" + (i * 100)).put("cardtext", "Enter the code in the game's gift page")
                    .put("notes", "One code per player").put("qq_qun", "")
                    .put("starttime", now - 86400).put("endtime", now + 30 * 86400);
            Pack pack = new Pack(card);
            // The last of the plain packs has a single code left.
            int codes = i == 11 ? 1 : 5;
            for (int c = 1; c <= codes; c++) {
                pack.codes.add("GIFT" + (100 + i) + "-" + c);
            }
            packs.add(pack);
        }
        for (int i = 1; i <= 5; i++) {
            int type = i <= 3 ? 0 : 1;
            vouchers.add(new JSONObject().put("id", String.valueOf(200 + i)).put("type", type)
                    .put("money", String.valueOf(i * 5)).put("reach_money", String.valueOf(i * 30))
                    .put("title", (type == 1 ? "SVIP voucher " : "Voucher ") + i).put("remark", "")
                    .put("unit", "").put("period", 7).put("max_take", 1).put("game_id", 1001).put("remain", 100)
                    .put("create_time", now).put("expire_time", now + 7 * 86400).put("recordTotal", 0)
                    .put("titlepic", "").put("period_title", "7 days after taking").put("expire_time_text", "")
                    .put("detail_period_title", "7 days after taking")
                    .put("instructions", "Pays part of an order of at least the threshold"));
        }
        // Activities by time type: 3 the first filter tab, 2 the second, 1 the third; apply types
        // 1 (applied), 2 (sub-account application), 4 (in the box), 3 (the activity's page).
        int[] applyTypes = {2, 3, 4, 1};
        for (int i = 1; i <= 25; i++) {
            int applyType = applyTypes[i % 4];
            news.add(new JSONObject().put("id", 300 + i).put("classid", 1).put("title", "Activity " + i)
                    .put("prizes_info", "Reward " + i).put("time_type", i % 3 + 1).put("time_text", "Ends in " + i + " days")
                    .put("apply_type", new JSONObject().put("type", applyType).put("type_str", ""))
                    .put("recharge_type", 1).put("game_id", "1001").put("titlegame", "The game")
                    .put("titleurl", "").put("class_name", "Activity").put("activity_starttime", now)
                    .put("activity_endtime", now + i * 86400));
        }
        news.add(new JSONObject().put("id", 400).put("classid", 2).put("title", "Server maintenance")
                .put("time_type", 0).put("apply_type", new JSONObject().put("type", 0)));
    }

    /** The player became an SVIP member (in the game box). */
    public synchronized void makeSvip(Player player) {
        svip.add(player.memId);
    }

    /** The player claimed the voucher in the game box (box action 5007); one of each per player. */
    public synchronized void takeVoucher(Player player, String voucherId) throws Exception {
        if (held(player, voucherId) == null) {
            heldBy(player).addFirst(new Held(voucher(voucherId)));
        }
    }

    /** The player paid an order with the voucher: a record of it; spent in full, it is used. */
    public synchronized void payWithVoucher(Player player, String voucherId, String payTitle, double amount) throws Exception {
        Held h = held(player, voucherId);
        h.spent += amount;
        h.splits.put(new JSONObject().put("id", String.valueOf(h.splits.length() + 1)).put("coupon_record_id", voucherId)
                .put("amount", String.valueOf(amount)).put("amount_text", "-" + amount).put("pay_title", payTitle)
                .put("create_time_text", "today"));
        if (h.spent >= Double.parseDouble(h.voucher.getString("money"))) {
            h.state = USED;
        }
    }

    /** The player's voucher ran out of time. */
    public synchronized void expireVoucher(Player player, String voucherId) throws Exception {
        held(player, voucherId).state = EXPIRED;
    }

    @Override
    public synchronized String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null) {
            return null;
        }
        int page = Math.max(1, request.optInt("page", 1));
        if (path.equals("sdk/card_index")) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Pack pack : packs) {
                list.add(card(pack, player));
            }
            return list(page(list, page, PAGE_SIZE));
        }
        if (path.equals("sdk/read_card")) {
            Pack pack = pack(request.optString("id"));
            if (pack == null) {
                return PlatformServer.reply(0, "no such pack", new JSONObject());
            }
            return PlatformServer.reply(1, "", card(pack, player));
        }
        if (path.equals("sdk/get_card")) {
            return getCard(player, pack(request.optString("id")));
        }
        if (path.equals("sdk/my_cards")) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (String id : cardsOf(player)) {
                list.add(card(pack(id), player));
            }
            return list(page(list, page, PAGE_SIZE));
        }
        if (path.equals("sdk/coupon_list")) {
            JSONArray list = new JSONArray();
            int type = request.optInt("type");
            for (JSONObject voucher : vouchers) {
                if (voucher.getInt("type") == type) {
                    list.put(new JSONObject(voucher.toString()).put("take_status", holds(player, voucher)));
                }
            }
            return PlatformServer.reply(1, "", new JSONObject().put("list", list).put("hide_cwk", 0));
        }
        if (path.equals("sdk/my_coupons")) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            int type = request.optInt("type");
            for (Held h : heldBy(player)) {
                if (h.state == type) {
                    list.add(new JSONObject(h.voucher.toString()).put("take_status", true)
                            .put("recordTotal", h.splits.length()));
                }
            }
            return list(page(list, page, PAGE_SIZE));
        }
        if (path.equals("sdk/coupon_split_log")) {
            // A voucher the player never held has no records.
            Held h = held(player, request.optString("id"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (int i = h == null ? -1 : h.splits.length() - 1; i >= 0; i--) {
                list.add(h.splits.getJSONObject(i));
            }
            return list(page(list, page, PAGE_SIZE));
        }
        if (path.equals("sdk/game_news")) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            int type = request.optInt("type");
            for (JSONObject item : news) {
                if (item.getInt("classid") == type) {
                    // Each activity's own page, on this server.
                    if (item.has("titleurl")) {
                        item.put("titleurl", server.url() + "/web/activity/" + item.getInt("id"));
                    }
                    list.add(item);
                }
            }
            return list(page(list, page, Math.max(1, request.optInt("size", PAGE_SIZE))));
        }
        return null;
    }

    /** Hands the player a code: the one taken before, else the next free one. */
    private String getCard(Player player, Pack pack) throws Exception {
        if (pack == null) {
            return PlatformServer.reply(0, "no such pack", new JSONObject());
        }
        String code = pack.taken.get(player.memId);
        if (code != null) {
            return PlatformServer.reply(1, "You took this pack already", new JSONObject().put("cardpass", code));
        }
        if (pack.card.getString("classid").equals(SVIP_CLASS) && !svip.contains(player.memId)) {
            return PlatformServer.reply(-10, "This pack is for SVIP members", new JSONObject());
        }
        if (pack.codes.isEmpty()) {
            return PlatformServer.reply(0, "All codes of this pack are taken", new JSONObject());
        }
        code = pack.codes.removeFirst();
        pack.taken.put(player.memId, code);
        cardsOf(player).addFirst(pack.card.getString("id"));
        return PlatformServer.reply(1, "Code taken", new JSONObject().put("cardpass", code));
    }

    /** The pack as the player sees it: codes left, and the player's code if taken. */
    private static JSONObject card(Pack pack, Player player) throws Exception {
        String code = pack.taken.get(player.memId);
        return new JSONObject(pack.card.toString()).put("remain", pack.codes.size())
                .put("cardpass", code == null ? "" : code).put("yi_ling_qu", code == null ? 0 : 1);
    }

    private Pack pack(String id) throws Exception {
        for (Pack pack : packs) {
            if (pack.card.getString("id").equals(id)) {
                return pack;
            }
        }
        return null;
    }

    private JSONObject voucher(String id) throws Exception {
        for (JSONObject voucher : vouchers) {
            if (voucher.getString("id").equals(id)) {
                return voucher;
            }
        }
        throw new IllegalArgumentException("no such voucher " + id);
    }

    private LinkedList<String> cardsOf(Player player) {
        LinkedList<String> list = cards.get(player.memId);
        if (list == null) {
            list = new LinkedList<String>();
            cards.put(player.memId, list);
        }
        return list;
    }

    private LinkedList<Held> heldBy(Player player) {
        LinkedList<Held> list = held.get(player.memId);
        if (list == null) {
            list = new LinkedList<Held>();
            held.put(player.memId, list);
        }
        return list;
    }

    private Held held(Player player, String voucherId) throws Exception {
        for (Held h : heldBy(player)) {
            if (h.voucher.getString("id").equals(voucherId)) {
                return h;
            }
        }
        return null;
    }

    private boolean holds(Player player, JSONObject voucher) throws Exception {
        return held(player, voucher.getString("id")) != null;
    }

    private static List<JSONObject> page(List<JSONObject> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static String list(List<JSONObject> rows) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            list.put(row);
        }
        return PlatformServer.reply(1, "", new JSONObject().put("list", list));
    }
}
