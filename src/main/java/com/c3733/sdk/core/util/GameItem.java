/*
 * Holds one redeemable game entry parsed from JSON, whose equality depends on id and classId
 * alone, plus a static helper deriving a device UUID. getDeviceUuid prefers a name-based UUID from
 * ANDROID_ID and otherwise hashes build properties, ANDROID_ID and the Wi-Fi MAC, falling back to
 * a random UUID.
 */
package com.c3733.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.c3733.sdk.core.model.GameDetail;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public class GameItem {

	private int id;
	private int classId;
	public String needGold;
	public String gameTitlePic;
	public String title;
	public String redeemNumText;
	private GameDetail gameInfo;

	public GameItem(JSONObject jsonObj) {
		id = jsonObj.optInt("id");
		classId = jsonObj.optInt("classid");
		needGold = jsonObj.optString("need_gold");
		gameTitlePic = jsonObj.optString("game_titlepic");
		title = jsonObj.optString("title");
		redeemNumText = jsonObj.optString("redeem_num_text");
		// getJSONObject throws when "game" is missing or not an object; the exception is only
		// printed and gameInfo stays null while the other fields are kept.
		try {
			JSONObject gameObj = jsonObj.getJSONObject("game");
			gameInfo = new GameDetail(gameObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @SuppressLint("HardwareIds")
    public static UUID getDeviceUuid(Context context) {
        String rawAndroidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        UUID resultUUID = null;

        // An empty ANDROID_ID, or one equal to this exact value, is not used directly and leads to
        // the fallback below.
        if (TextUtils.isEmpty(rawAndroidId) || "9774d56d682e549c".equals(rawAndroidId)) {

            final String preciseIdentifier = Build.BOARD + Build.BRAND
                    + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY
                    + Build.FINGERPRINT + Build.HOST + Build.ID
                    + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
                    + Build.TAGS + Build.TYPE + Build.USER;

            String primarySecureId = android.provider.Settings.Secure.getString(
                    context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wm.getConnectionInfo();

            String n_mac = info.getMacAddress();
            // With neither ANDROID_ID nor a MAC the result is random and differs on every call;
            // otherwise equal inputs always give the same UUID.
            if (isBlank(primarySecureId) && isBlank(n_mac)) {
                resultUUID = UUID.randomUUID();
            } else {
                String mergedData = preciseIdentifier + primarySecureId + n_mac;
                resultUUID = UUID.nameUUIDFromBytes(mergedData.getBytes());
            }
            return resultUUID;
        }

        // nameUUIDFromBytes makes a type 3 (MD5-based) UUID, so one ANDROID_ID always maps to one
        // UUID.
        byte[] dataBytes = rawAndroidId.getBytes(StandardCharsets.UTF_8);
        resultUUID = UUID.nameUUIDFromBytes(dataBytes);

        return resultUUID;

    }

    /**
     * Null and whitespace-only strings are blank; any other object, including a non-String, is
     * not.
     */
    private static boolean isBlank(Object o){
        if (o == null ) return true;
        if ((o instanceof String) && ((String) o).trim().length() == 0) {
            return true;
        }

        return false;
    }



	@Override
    public int hashCode() {
        return Objects.hash(id, classId);
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GameItem otherGame = (GameItem) obj;
        return id == otherGame.id && classId == otherGame.classId;
    }

}
