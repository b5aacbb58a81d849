/*
 * Stand-in platform server, notices and videos part: the game's activities (the daily notice shows
 * their pages), the videos recorded for each player's sub-accounts (one page of them at a time,
 * and deleting one), and the game-script plugin zip the download dialog fetches (served under
 * /files/, built here). Tests add activities and videos here, and may take the zip away.
 */
package com.c3733.stubserver;

import com.c3733.stubserver.PlatformServer.Player;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NoticeArea implements PlatformServer.Area, HttpHandler {

    /** Videos per page of the list. */
    static final int PAGE_SIZE = 10;
    static final String SCRIPT_ZIP = "game_script_so.zip";

    /** The game's activities: id, title, url (the page the notice shows); none until added. */
    private final JSONArray activities = new JSONArray();
    /** Each player's videos by member id, oldest first: id, video_path, create_time. */
    private final Map<String, JSONArray> videos = new ConcurrentHashMap<String, JSONArray>();
    private int lastVideoId;
    /** The plugin zip, built once. */
    private byte[] scriptZip;
    /** The plugin zip is gone from the server: downloading it fails (404). */
    public volatile boolean scriptZipMissing;
    /** While a test holds it closed, the plugin's download waits after its first part. */
    public volatile CountDownLatch scriptZipGate;

    /** The game runs a new activity; its page is on the platform's web host. */
    public synchronized JSONObject addActivity(PlatformServer server, String title) throws Exception {
        int id = activities.length() + 1;
        JSONObject activity = new JSONObject().put("id", id).put("title", title)
                .put("url", server.url() + "/web/activity/" + id);
        activities.put(activity);
        return activity;
    }

    /** A video recorded for one of the player's sub-accounts, playable from path. */
    public synchronized JSONObject addVideo(Player player, String path) throws Exception {
        JSONObject video = new JSONObject().put("id", String.valueOf(++lastVideoId)).put("video_path", path)
                .put("create_time", System.currentTimeMillis() / 1000);
        videosOf(player).put(video);
        return video;
    }

    /** How many videos the player has. */
    public int videoCount(Player player) {
        return videosOf(player).length();
    }

    private JSONArray videosOf(Player player) {
        JSONArray list = videos.get(player.memId);
        if (list == null) {
            list = new JSONArray();
            videos.put(player.memId, list);
        }
        return list;
    }

    @Override
    public synchronized String answer(PlatformServer server, String path, JSONObject request, Player player) throws Exception {
        if (path.equals("sdk/activity_list")) {
            return PlatformServer.reply(1, "", new JSONObject().put("list", activities));
        }
        if (player == null) {
            return null;
        }
        if (path.equals("sdk/xiaohao_videos")) {
            int page = Math.max(1, request.optInt("page", 1));
            JSONArray all = videosOf(player);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) {
                list.put(all.get(i));
            }
            return PlatformServer.reply(1, "", new JSONObject().put("list", list));
        }
        if (path.equals("sdk/delete_xiaohao_video")) {
            JSONArray all = videosOf(player);
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("id").equals(request.optString("id"))) {
                    all.remove(i);
                    return PlatformServer.reply(1, "video deleted", new JSONObject());
                }
            }
            return PlatformServer.reply(0, "no such video", new JSONObject());
        }
        return null;
    }

    /** The files under /files/: the plugin zip. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] body = name.equals(SCRIPT_ZIP) && !scriptZipMissing ? scriptZip() : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        // At a phone network's pace: 4 KB every 20 ms, so the download takes a while.
        for (int at = 0; at < body.length; at += 4096) {
            out.write(body, at, Math.min(4096, body.length - at));
            out.flush();
            try {
                CountDownLatch gate = scriptZipGate;
                if (gate != null) {
                    gate.await(20, TimeUnit.SECONDS);
                }
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        out.close();
    }

    /** A plugin of some 40 KB, so the download takes several steps. */
    private synchronized byte[] scriptZip() throws IOException {
        if (scriptZip == null) {
            byte[] lib = new byte[40 * 1024];
            new Random(3733).nextBytes(lib);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("libgamescript.so"));
            zip.write(lib);
            zip.closeEntry();
            zip.close();
            scriptZip = bytes.toByteArray();
        }
        return scriptZip;
    }
}
