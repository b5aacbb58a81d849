package com.c3733.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.utils.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts saved on this device, newest first, as a JSON array of Account.toJson() objects in the
 * "sdk_accounts" preference file. Only the fields toJson writes (id, name, pwd, game, avatar)
 * survive a save.
 */
public final class UserStore {

    private static final String FILE = "sdk_accounts";
    private static final String KEY_ACCOUNTS = "accounts";

    /**
     * The saved account with this name and password, or null.
     */
    public static Account findAccount(String name, String pwd) {
        List accounts = loadAccounts(GameSDK.defaultSDK().getContext());
        for (int i = 0; i < accounts.size(); i++) {
            Account account = (Account) accounts.get(i);
            if (TextUtils.equals(account.name, name) && TextUtils.equals(account.pwd, pwd)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The saved account with this name, or null.
     */
    public static Account findAccount(String name) {
        List accounts = loadAccounts(GameSDK.defaultSDK().getContext());
        for (int i = 0; i < accounts.size(); i++) {
            Account account = (Account) accounts.get(i);
            if (TextUtils.equals(account.name, name)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The saved account with this id, or null.
     */
    public static Account getAccount(String id) {
        List accounts = loadAccounts(GameSDK.defaultSDK().getContext());
        for (int i = 0; i < accounts.size(); i++) {
            Account account = (Account) accounts.get(i);
            if (TextUtils.equals(account.id, id)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Puts the account first, replacing a saved one with the same id or the same name.
     */
    public static void saveAccount(Account account) {
        List accounts = loadAccounts(GameSDK.defaultSDK().getContext());
        for (int i = accounts.size() - 1; i >= 0; i--) {
            Account saved = (Account) accounts.get(i);
            boolean sameId = !TextUtils.isEmpty(account.id) && account.id.equals(saved.id);
            boolean sameName = !TextUtils.isEmpty(account.name) && account.name.equals(saved.name);
            if (sameId || sameName) {
                accounts.remove(i);
            }
        }
        accounts.add(0, account);
        JSONArray array = new JSONArray();
        for (int i = 0; i < accounts.size(); i++) {
            array.put(((Account) accounts.get(i)).toJson());
        }
        PreferenceHelper.write(GameSDK.defaultSDK().getContext(), FILE, KEY_ACCOUNTS, array.toString());
    }

    /**
     * Every saved account; an unreadable store reads as empty.
     */
    public static List loadAccounts(Context context) {
        List accounts = new ArrayList();
        String json = PreferenceHelper.readString(context, FILE, KEY_ACCOUNTS);
        if (TextUtils.isEmpty(json)) {
            return accounts;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    accounts.add(new Account(obj));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accounts;
    }
}
