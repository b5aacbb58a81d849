/*
 * List adapter for the country and dialing-code picker. On construction it reads a bundled JSON
 * array, taking the second file when LanguageConfig.language is 1, and turns each object into a
 * CountryBean. Rows are CountryItemView instances, reused through convertView and bound to the
 * bean at their position.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.CountryBean;
import com.c3733.sdk.core.strings.LanguageConfig;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class CountryAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public CountryAdapter(Context context) {
        this.context = context;
        loadCountries();
    }

    private void loadCountries() {
        String text = ResourceLoader.readResourceText("/com/c3733/sdk/core/resource/" + (LanguageConfig.language != 1 ? "file/country.json" : "file/country_cht.json"));
        // An empty or missing resource leaves items null, so getCount reports zero rows.
        if (TextUtils.isEmpty(text)) {
            Logger.warn("country list is empty");
        } else {
            Logger.info(text);
            items = new ArrayList();
            // On a parse error, items keeps the beans added before the failure, so a partly bad
            // file still lists its leading entries.
            try {
                JSONArray array = new JSONArray(text);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    items.add(new CountryBean(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }
    }

    @Override
    public final CharSequence[] getAutofillOptions() {
        // Returning null means the adapter offers no autofill options.
        return null;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids are not used to tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CountryItemView view;
        if (convertView == null) {
            view = new CountryItemView(context);
            // New rows fill the list width (-1 is MATCH_PARENT) and wrap their content height (-2
            // is WRAP_CONTENT).
            view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else view = (CountryItemView) convertView;
        view.bind((CountryBean) items.get(position));
        return view;
    }
}
