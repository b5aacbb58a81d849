package com.c3733.sdk.core.f.a.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.ui.adapter.TargetItemHolder;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanStorage {

    private static volatile PlanStorage instance = null;

    private SharedPreferences preferences;

    public static PlanStorage getInstance() {
        if (instance == null) {
            synchronized (PlanStorage.class) {
                if (instance == null) {
                    instance = new PlanStorage();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences() {


        if (preferences == null) {
            Context context = AppConfig.getInstance().getActivity();

            if (context == null) {
                context = AppConfig.getInstance().getActivity();
            }
            preferences = context.getSharedPreferences("vs_float_CommonPreferences", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * 方案
     * */
    private static List<PlanBean> parsePlans(String jsonStr) {
        List<PlanBean> pointPlanList;
        if (TextUtils.isEmpty(jsonStr)) {
            pointPlanList = new ArrayList<>();
        } else {
            pointPlanList = new ArrayList<>();
            try {
                JSONArray planArray = new JSONArray(jsonStr);
                for (int i = 0; i < planArray.length(); i++) {
                    JSONObject planObj = planArray.getJSONObject(i);
                    PlanBean planBean = new PlanBean();
                    planBean.id = planObj.getInt("mIds");
                    planBean.planName = planObj.getString("planName");
                    if (planObj.has("looperType")) {
                        planBean.setLooperType(planObj.getInt("looperType"));
                    } else {
                        planBean.setLooperType(0);
                    }
                    if (planObj.has("startTime")) {
                        planBean.setStartTime(planObj.getString("startTime"));
                    } else {
                        planBean.setStartTime("00:00:00");
                    }
                    if (planObj.has("looperCount")) {
                        planBean.setLooperCount(planObj.getInt("looperCount"));
                    } else {
                        planBean.setLooperCount(Integer.MAX_VALUE);
                    }
                    if (planObj.has("planLooperTime")) {
                        planBean.setPlanLooperTime(planObj.getInt("planLooperTime"));
                    } else {
                        planBean.setPlanLooperTime(0);
                    }
                    if (planObj.has("startMode")) {
                        planBean.setStartMode(planObj.getInt("startMode"));
                    } else {
                        planBean.setStartMode(1);
                    }
                    JSONArray targetArray = planObj.getJSONArray("mTargetBeans");
                    List<TargetBean> targetBeanList = new ArrayList<>();
                    for (int j = 0; j < targetArray.length(); j++) {
                        JSONObject targetObj = targetArray.getJSONObject(j);
                        TargetBean targetBean = new TargetBean();
                        targetBean.setId(targetObj.getInt("mId"));
                        targetBean.setSize(targetObj.getInt("mSize"));
                        targetBean.setClickType(targetObj.getInt("mClickType"));
                        targetBean.setDelayMillis(targetObj.getLong("mDelayMillis"));
                        targetBean.setDelayTwoMillis(targetObj.getLong("mDelayTwoMillis"));
                        targetBean.setPressTime(targetObj.getLong("mPressTime"));
                        targetBean.setClickTimes(targetObj.getInt("mClickTimes"));
                        targetBean.setClickInterval(targetObj.getLong("mClickInterval"));
                        targetBean.setClickTwoInterval(targetObj.getLong("mClickTwoInterval"));
                        targetBean.setRandomOffset(targetObj.getInt("mRandomOffset"));
                        // 滑动参数
                        targetBean.setMinSwipeDuration(targetObj.optLong("mMinSwipeDuration", targetBean.getMinSwipeDuration()));
                        targetBean.setMaxSwipeDuration(targetObj.optLong("mMaxSwipeDuration", targetBean.getMaxSwipeDuration()));
                        // location
                        JSONArray locationArray = targetObj.getJSONArray("location");
                        int[] locations = new int[locationArray.length()];
                        for (int k = 0; k < locationArray.length(); k++) {
                            locations[k] = locationArray.getInt(k);
                        }
                        targetBean.setLocation(locations);
                        // swipeEndLocation
                        if (targetObj.has("mSwipeEndLocation")) {
                            JSONArray swipeEndLocationArray = targetObj.getJSONArray("mSwipeEndLocation");
                            int[] swipeEndLocation = new int[swipeEndLocationArray.length()];
                            for (int k = 0; k < swipeEndLocationArray.length(); k++) {
                                swipeEndLocation[k] = swipeEndLocationArray.getInt(k);
                            }
                            targetBean.setSwipeEndLocation(swipeEndLocation);
                        }
                        targetBeanList.add(targetBean);
                    }
                    planBean.targetBeans = targetBeanList;
                    pointPlanList.add(planBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pointPlanList;
    }

    public List<PlanBean> loadPlans(Context context) {
        if (TextUtils.isEmpty(context.getPackageName())) {
            return new ArrayList<>();
        } else {
            if (preferences == null) {
                preferences = context.getSharedPreferences("vs_float_CommonPreferences", Context.MODE_PRIVATE);

            }
            String plansJson = preferences.getString(String.format("%s_key_point_plan_bean", context.getPackageName()), "");
            return parsePlans(plansJson);
        }
    }

    public List<PlanBean> loadPlansByName(String packageName) {
        String plansJson = getPreferences().getString(String.format("%s_key_point_plan_bean", TextUtils.isEmpty(packageName) ? "default" : packageName), "");
        return parsePlans(plansJson);
    }

    public void savePlans(String packageName, List<PlanBean> planBeanList) {
        if (planBeanList != null) {
            List<JSONObject> planArray = new ArrayList<>();
            for (int i = 0; i < planBeanList.size(); i++) {
                PlanBean planBean = planBeanList.get(i);

                JSONObject planObj = null;
                try {
                    planObj = new JSONObject();
                    planObj.put("mIds", planBean.id);
                    planObj.put("planName", planBean.planName);
                    planObj.put("looperType", planBean.getLooperType());
                    planObj.put("looperCount", planBean.getLooperCount());
                    planObj.put("planLooperTime", planBean.getPlanLooperTime());
                    planObj.put("startMode", planBean.getStartMode());
                    planObj.put("startTime", planBean.getStartTime());
                    List<TargetBean> targetBeanList = planBean.targetBeans;
                    List<JSONObject> targetArray = new ArrayList<>();
                    for (TargetBean targetBean : targetBeanList) {
                        JSONObject targetObj = new JSONObject();
                        targetObj.put("mId", targetBean.getId());
                        targetObj.put("mClickType", targetBean.getClickType());
                        targetObj.put("mSize", targetBean.getSize());
                        targetObj.put("location", new JSONArray(targetBean.getLocation()));
                        targetObj.put("mDelayMillis", targetBean.getDelayMillis());
                        targetObj.put("mDelayTwoMillis", targetBean.getDelayTwoMillis());
                        targetObj.put("mPressTime", targetBean.getPressTime());
                        targetObj.put("mClickTimes", targetBean.getClickTimes());
                        targetObj.put("mClickInterval", targetBean.getClickInterval());
                        targetObj.put("mClickTwoInterval", targetBean.getClickTwoInterval());
                        targetObj.put("mRandomOffset", targetBean.getRandomOffset());
                        // 滑动相关序列化
                        if (targetBean.getSwipeEndLocation() != null) {
                            targetObj.put("mSwipeEndLocation", new JSONArray(targetBean.getSwipeEndLocation()));
                        }
                        targetObj.put("mMinSwipeDuration", targetBean.getMinSwipeDuration());
                        targetObj.put("mMaxSwipeDuration", targetBean.getMaxSwipeDuration());
                        targetArray.add(targetObj);
                    }
                    planObj.put("mTargetBeans", new JSONArray(targetArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                planArray.add(planObj);
            }
            String jsonStr = new JSONArray(planArray).toString();
            TargetItemHolder.logInfo("保存数据", jsonStr);
            String prefKey = String.format("%s_key_point_plan_bean", TextUtils.isEmpty(packageName) ? "default" : packageName);
            getEditor().putString(prefKey, jsonStr).apply();
        }
    }

    public void markTargetPopupShown(boolean isShowTargetPopup) {
        getEditor().putBoolean("%s_key_point_target_popup", isShowTargetPopup).apply();
    }

    public boolean isTargetPopupShown(String packageName) {
        return TextUtils.isEmpty(packageName) ? false : getPreferences().getBoolean("%s_key_point_target_popup", false);
    }

}
