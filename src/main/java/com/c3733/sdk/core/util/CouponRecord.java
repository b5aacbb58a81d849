/*
 * Parses a coupon record from JSON and provides static helpers that broadcast on one shared
 * cloud-message action, each tagged with this app's package and a numeric msg_type. sendCloudInfo
 * sends package name, signature and version code, sendCloudMessage sends a FeedbackBean's JSON,
 * and sendRefreshCouponBroadcast sends the type alone. The remaining helpers build per-app action
 * names and register receivers.
 */
package com.c3733.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.FeedbackBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponRecord {

	private String recordId;
    private String couponRecordId;
    private String amountValue;
	public String amountText;
    public String payTitle;
    public String createTimeText;
	
	public CouponRecord(JSONObject jsonObj) {
		// A null object leaves every field null instead of throwing.
		if (jsonObj == null) {
			return;
		}
		recordId = jsonObj.optString("id");
		couponRecordId = jsonObj.optString("coupon_record_id");
		amountValue = jsonObj.optString("amount");
		amountText = jsonObj.optString("amount_text");
		payTitle = jsonObj.optString("pay_title");
		createTimeText = jsonObj.optString("create_time_text");
	}
	
	
	public static void sendCloudInfo() {
		Context context = GameSDK.defaultSDK().getContext();
		// Does nothing without an SDK context; a JSONException while filling the payload is
		// rethrown unchecked, so no broadcast is sent then.
		if (context != null) {
    		JSONObject json = new JSONObject();
    		try {
				json.put("package_name", context.getPackageName());
        		json.put("signature", ClipboardUtil.getSignature(context, context.getPackageName()));
        		json.put("version_code", ClipboardUtil.getVersionCode(context));
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
    		Intent intent = new Intent();
            intent.setAction("com.xm.sqss.cloudmsg.action.CLOUD_MSG");
        	intent.putExtra("msg_content", json.toString());
        	intent.putExtra("msg_type", 103);
        	intent.putExtra("msg_package_name", context.getPackageName());
        	context.sendBroadcast(intent);
    	}
	}
	

	@SuppressLint("WrongConstant")
	public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// A null context registers nothing; otherwise ClipboardUtil.needsExportedFlag decides
		// whether RECEIVER_EXPORTED is passed.
		if (context != null) {
            if (ClipboardUtil.needsExportedFlag(context)) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(receiver, filter);
			}
        }
	}
	
    public static void sendCloudMessage(Context context, FeedbackBean json) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.xm.sqss.cloudmsg.action.CLOUD_MSG");
            intent.putExtra("msg_package_name", context.getPackageName());
            intent.putExtra("msg_type", 100);
            intent.putExtra("msg_content", json.toJson());
            context.sendBroadcast(intent);
        }
    }
    
    /**
     * Prefixing with the package gives each host app its own action, e.g. "com.example.game"
     * yields "com.example.game.3733RefreshCouponList".
     */
    public static String getRefreshCouponAction(Context context) {
    	return context.getPackageName() + ".3733RefreshCouponList";
    }
    
    /**
     * Carries no msg_content, only the package name and the type.
     */
    public static void sendRefreshCouponBroadcast(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.xm.sqss.cloudmsg.action.CLOUD_MSG");
            intent.putExtra("msg_package_name", context.getPackageName());
            intent.putExtra("msg_type", 102);
            context.sendBroadcast(intent);
        }
    }
    
    public static String getAuthLoginAction(Context context) {
    	return context.getPackageName() + ".3733AuthLogin";
    }
    
}
