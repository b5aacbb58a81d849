package com.c3733.sdk.core.script.ui.panel;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.ui.adapter.PlanAdapter;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.script.ui2.SavePlanDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Saved plan list, stored under the settings key, or under an empty key when settings is null.
 */
public final class PlanListPage extends BasePanel {
    public PlanListPage() {
        super(null);
    }

    public PlanListPage(final SavePlanDialog dialog) {
        super(dialog);
    }
    private List plans = new ArrayList<PlanBean>();
    private LinearLayout emptyView;
    private TextView headerView;
    private ListView listView;
    private PlanAdapter adapter;

    /**
     * Needs emptyView, listView and adapter, so it can only run after initView.
     */
    private void refreshView() {
        if (plans != null && plans.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the JSON config; any missing key or parse error leaves id at -1, so the plan is
     * stored as new.
     */
    public final PlanBean savePlan(final String config, final List list) {
        String name = null;
        String startTime = "00:00:00";
        int looperType = 0;
        int looperCount = 0;
        int looperTime = 0;
        int startMode = 1;
        int id = -1;
        boolean parsed = false;

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject object = new JSONObject(config);
                name = object.getString("planName");
                startTime = object.getString("startTime");
                looperType = object.getInt("looperType");
                looperCount = object.getInt("looperCount");
                looperTime = object.getInt("planLooperTime");
                startMode = object.getInt("startMode");
                id = object.has("mIds") ? object.getInt("mIds") : -1;
                parsed = true;
            } catch (Exception exception) {
                parsed = false;
            }
        }

        // An unparsed config keeps the raw string and the given list.
        PlanBean bean = new PlanBean(config, list);
        if (parsed) {
            bean = new PlanBean(name, looperType, looperCount, looperTime, startMode, startTime, list);
        }

        // An id of -1 marks a new plan; otherwise the stored plan with that id is replaced
        if (id == -1) {
            // A new plan gets the next id after the highest one stored, and goes to the top.
            bean.id = 1;
            for (PlanBean b : (List<PlanBean>) plans) {
                bean.id = Math.max(bean.id, b.id + 1);
            }
            plans.add(0, bean);
        } else {
            // If no stored plan has this id, the list is left unchanged and the bean is only
            // returned.
            bean.id = id;
            for (PlanBean b : (List<PlanBean>)plans) {
                if (b.id == id) {
                    // A replaced plan keeps its stored targets instead of the list passed in.
                    bean.targetBeans = b.targetBeans;
                    plans.set(plans.indexOf(b), bean);
                }
            }
        }

        refreshView();
        // Every save writes the whole list back.
        PlanStorage.getInstance().savePlans(settings == null ? "" : settings.key, plans);
        handler.onPlanUpdated(bean, false);
        AppConfig.getInstance();
        return bean;
    }

    @Override
    public final void initView() {
        super.initView();
        // The list is loaded before the adapter is built on it.
        this.plans = PlanStorage.getInstance().loadPlansByName(settings == null ? "" : settings.key);
        emptyView = ((SavePlanDialog) view).getEmptyLayout();
        headerView = ((SavePlanDialog) view).getEmptyText();
        listView = ((SavePlanDialog) view).getPlanList();
        listView.setDividerHeight(Dimens.SPACE_4);
        adapter = new PlanAdapter(((SavePlanDialog) view).getContext(), 0, plans);
        adapter.setSelectionListener(handler);
        adapter.setOperationListener(new PlanListAdapterListener(this));
        listView.setAdapter(adapter);
        ((SavePlanDialog) view).getSaveButton().setOnClickListener(new PlanListAddListener(this));
        ((SavePlanDialog) view).getCloseButton().setOnClickListener(new ItemLongClickListener(this));
        refreshView();
    }

    /**
     * Removes the first stored plan whose id matches bean's and saves the list; a null bean or no
     * match changes nothing.
     */
    public final void setSettings(final PlanBean bean) {
        if (bean == null) {
            return;
        } else {
            PlanBean copy = null;
            for (PlanBean i : (List<PlanBean>)plans) {
                if (bean.id == i.id) {
                    copy = i;
                    break;
                }
            }
            if (copy != null) {
                plans.remove(copy);
                refreshView();
                String name = this.settings == null ? "" : this.settings.key;
                PlanStorage.getInstance().savePlans(name, plans);
            }
            AppConfig.getInstance();
        }
    }
}
