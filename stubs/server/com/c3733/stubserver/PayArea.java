/*
 * Stand-in platform server, billing part: the orders a game creates for a player, their state
 * (unpaid until paid), paying with platform coins, the player's pay records and closing an unpaid
 * order. Nothing is ever paid by a pay channel here: an order is paid only by platform coins a test
 * credited, or by a test marking it paid.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PayArea implements PlatformServer.Area {

    /** Status of an order as the query reports it. */
    static final String UNPAID = "1";
    static final String PAID = "2";
    /** Rows per page of the pay records. */
    static final int PAGE_SIZE = 10;

    /** One order. */
    private static final class Order {
        final String orderId;
        final String payId;
        final String payToken;
        final Player player;
        final double amount;
        final String productName;
        final String gameName;
        final long time;
        volatile String status = UNPAID;
        volatile boolean closed;

        Order(String orderId, Player player, JSONObject request) {
            this.orderId = orderId;
            this.payId = "pay" + orderId;
            this.payToken = Long.toHexString(Double.doubleToLongBits(Math.random()));
            this.player = player;
            this.amount = request.optDouble("amount", 0);
            this.productName = request.optString("productname");
            this.gameName = "game " + request.optInt("appid");
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    /** Orders, oldest first. */
    private final List<Order> orders = new ArrayList<Order>();
    private int lastId;

    @Override
    public String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (player == null || !(path.equals("sdk/create_order") || path.equals("sdk/query_order")
                || path.equals("sdk/ptb_pay") || path.equals("sdk/pay_record") || path.equals("sdk/close_order"))) {
            // Without a session the server refuses the request.
            return null;
        }
        if (path.equals("sdk/create_order")) {
            if (!(request.optDouble("amount", 0) > 0)) {
                return PlatformServer.reply(0, "amount not valid", new JSONObject());
            }
            Order order;
            synchronized (this) {
                order = new Order(String.valueOf(2024000001L + lastId++), player, request);
                orders.add(order);
            }
            // The cashier page of the order, and the page it goes back to after a pay.
            String page = server.url() + "/float.php/float/sdk/";
            JSONObject data = new JSONObject().put("a", order.payId).put("b", order.orderId).put("c", order.payToken)
                    .put("url", page + "pay_center.html?order_id=" + order.orderId)
                    .put("resultUrl", page + "pay_result.html?order_id=" + order.orderId);
            return PlatformServer.reply(1, "", data);
        }
        if (path.equals("sdk/pay_record")) {
            return records(player, request.optString("type"), Math.max(1, request.optInt("page", 1)));
        }
        Order order = order(player, request.optString("order_id"));
        if (order == null) {
            return PlatformServer.reply(0, "no such order", new JSONObject());
        }
        if (path.equals("sdk/query_order")) {
            JSONObject a = new JSONObject().put("order_id", order.orderId).put("status", order.status);
            return PlatformServer.reply(1, "", new JSONObject().put("a", a));
        }
        if (path.equals("sdk/ptb_pay")) {
            synchronized (this) {
                if (order.closed || order.status.equals(PAID)) {
                    return PlatformServer.reply(0, "order can no longer be paid", new JSONObject());
                }
                // One platform coin is one yuan; part of a yuan takes a whole coin.
                int price = (int) Math.ceil(order.amount);
                if (player.coins < price) {
                    return PlatformServer.reply(0, "not enough platform coins: " + player.coins + " of " + price, new JSONObject());
                }
                player.coins -= price;
                order.status = PAID;
            }
            return PlatformServer.reply(1, "paid with platform coins", new JSONObject());
        }
        // sdk/close_order
        synchronized (this) {
            if (order.closed || order.status.equals(PAID)) {
                return PlatformServer.reply(0, "order can't be closed", new JSONObject());
            }
            order.closed = true;
        }
        return PlatformServer.reply(1, "order closed", new JSONObject());
    }

    /** The player's orders of a kind, newest first: "2" paid, "1" unpaid (closed ones too). */
    private synchronized String records(Player player, String type, int page) throws Exception {
        List<Order> mine = new ArrayList<Order>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.player == player && order.status.equals(PAID.equals(type) ? PAID : UNPAID)) {
                mine.add(order);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Order order = mine.get(i);
            rows.put(new JSONObject().put("a", order.orderId).put("b", String.format("%.2f", order.amount))
                    .put("c", order.productName).put("d", String.valueOf(order.time))
                    .put("game_name", order.gameName).put("closed", order.closed ? 1 : 0));
        }
        // The records reply carries the list itself as data.
        return new JSONObject().put("code", 1).put("msg", "").put("data", rows).toString();
    }

    private synchronized Order order(Player player, String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId) && order.player == player) {
                return order;
            }
        }
        return null;
    }

    /** The order a test's own call pays (as if the player paid it elsewhere). */
    public synchronized void markPaid(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) {
                order.status = PAID;
            }
        }
    }

    /** Platform coins a test gives the player. */
    public synchronized void creditCoins(Player player, int coins) {
        player.coins += coins;
    }
}
