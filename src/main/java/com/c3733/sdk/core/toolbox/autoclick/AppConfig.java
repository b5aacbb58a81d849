/*
 * Runs the auto-clicker as a single shared object. selectPlan opens the plan panel over the game's
 * activity, and the editor toolbar, each point marker and every page are added as separate windows
 * through that activity's WindowManager. Points are PointItemView markers kept in order in points;
 * getItems turns them into the plan's TargetBean list, with each target once, and that list is
 * what gets saved and what GestureExecutor plays. Pages call back into this object through the
 * interfaces it implements, and onClick tells every button apart by identity. selectPlan must run
 * first, because every view and window here is built on its activity.
 */
package com.c3733.sdk.core.toolbox.autoclick;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.listener.ActionInfoCallback;
import com.c3733.sdk.core.f.a.listener.LoadCallback;
import com.c3733.sdk.core.f.a.listener.PlanDialogCallback;
import com.c3733.sdk.core.f.a.listener.PlanEditCallback;
import com.c3733.sdk.core.f.a.listener.PlanItemCallback;
import com.c3733.sdk.core.f.a.listener.TargetListCallback;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.util.GestureExecutor;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.f.a.util.ScreenUtils;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui.PointItemView;
import com.c3733.sdk.core.script.ui.panel.ActionPage;
import com.c3733.sdk.core.script.ui.panel.BasePanel;
import com.c3733.sdk.core.script.ui.panel.CountdownPage;
import com.c3733.sdk.core.script.ui.panel.LoopPlanPage;
import com.c3733.sdk.core.script.ui.panel.NotePage;
import com.c3733.sdk.core.script.ui.panel.PlanListPage;
import com.c3733.sdk.core.script.ui.panel.PointPanelMenu;
import com.c3733.sdk.core.script.ui.panel.TimeSetPage;
import com.c3733.sdk.core.script.ui2.AddFunctionDialog;
import com.c3733.sdk.core.script.ui2.AttributePanel;
import com.c3733.sdk.core.script.ui2.ConfirmDialogView;
import com.c3733.sdk.core.script.ui2.EditToolbar;
import com.c3733.sdk.core.script.ui2.LongPressDialog;
import com.c3733.sdk.core.script.ui2.PlanPanelView;
import com.c3733.sdk.core.script.ui2.SavePlanDialog;
import com.c3733.sdk.core.script.ui2.ScriptFormView;
import com.c3733.sdk.core.script.ui2.ScriptSettingsView;
import com.c3733.sdk.core.script.ui2.TimePickerView;
import com.c3733.sdk.core.script.ui2.TouchSettingsDialog;
import com.c3733.sdk.core.ui.adapter.TargetItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-clicker over the game. Its tool card opens it with selectPlan: the plan panel, then the
 * editor (a toolbar and the points the player places on the screen) and their pages, each in a
 * window of the game's activity. Plans are stored under the game's package name and played by
 * GestureExecutor.
 */
public final class AppConfig implements PlanDialogCallback, TargetListCallback, PlanEditCallback,
        ActionInfoCallback, View.OnClickListener {

    /**
     * Created eagerly, so every caller shares this one object and its state, including the
     * activity it holds.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * The key the plans are stored under: the game's package name.
     */
    public String key;
    /**
     * Set only by selectPlan; getContext, isLandscape and every view and window created here rely
     * on it being set.
     */
    private Activity activity;
    /**
     * Hears the plan the player applies and its place in the list.
     */
    private PlanItemCallback planCallback;
    /**
     * True from selectPlan or start until exit, or until closePage closes the plan panel while no
     * toolbar is open.
     */
    private boolean enabled;
    /**
     * Set by startRun, and cleared by setRunning(false) or by the end callback of the run that is
     * still current.
     */
    private boolean running;
    /**
     * Ends the current run; a run that was replaced ends without changing anything.
     */
    private LoadCallback runEnd;
    /**
     * The markers on the screen in the order they were added; a swipe has two.
     */
    private final List points = new ArrayList();
    /**
     * Kept so that markers added later take the same visibility as the ones already on screen.
     */
    private boolean pointsShown = true;
    /**
     * The plan in the editor, null for a new one.
     */
    private PlanBean plan;
    private CountdownPage planPanel;
    private PlanListPage planList;
    private EditToolbar toolbar;
    private TouchSettingsDialog touchSettings;
    private AttributePanel attributePanel;
    /**
     * The point whose attribute panel is open; the panel's delete and save buttons act on its
     * target.
     */
    private PointItemView editedPoint;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * True while the tool is open over the game.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getScreenWidth() {
        return ScreenUtils.getInstance().getScreenWidth();
    }

    /**
     * Taps are moved by the game window's offset, as swipes are.
     */
    public boolean isOffsetEnabled() {
        return true;
    }

    public List getPoints() {
        return points;
    }

    /**
     * Opens the plan panel over the game's activity.
     */
    public void selectPlan(Activity activity, PlanItemCallback callback) {
        // A second selectPlan while the tool is open first runs exit, so the old run, markers,
        // toolbar and plan panel are cleared before the new activity is taken.
        if (enabled) {
            exit();
        }
        this.activity = activity;
        this.planCallback = callback;
        key = activity.getPackageName();
        enabled = true;
        // The plan list page is only prepared with attach here; the edit and save buttons add its
        // view as a window later.
        planList = new PlanListPage(new SavePlanDialog(activity));
        attach(planList, null);
        planPanel = new CountdownPage(new PlanPanelView(activity));
        showPage(planPanel, null);
    }

    /**
     * Starts the editor on a new plan with no points.
     */
    public void start() {
        enabled = true;
        plan = null;
        // Clears the markers of any earlier plan, and plan is null so pages opened with action 10
        // get no plan from the editor.
        onClear();
        showToolbar();
    }

    /**
     * Stops the plan that plays, when asked to.
     */
    public void setRunning(boolean running) {
        // Only stopping reaches GestureExecutor: setRunning(true) just sets the flag, and starting
        // goes through startRun.
        if (!running) {
            GestureExecutor.getInstance().stop();
        }
        this.running = running;
    }

    public void setMenuShown(boolean shown) {
        if (toolbar != null) {
            toolbar.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void closePage(BasePanel page) {
        // removeWindow skips a view with no parent, so closing a page that is already closed
        // removes nothing.
        removeWindow(page.view);
        // Closing the plan panel ends the tool only when no editor toolbar is open; other pages
        // leave enabled as it is.
        if (page == planPanel) {
            planPanel = null;
            if (toolbar == null) {
                enabled = false;
            }
        }
    }

    public void onItemAction(int action, BackgroundFactory factory) {
        // Each action opens its own page with the given factory as that page's settings; any other
        // action does nothing.
        switch (action) {
            case 1:
                showPage(new NotePage(new ConfirmDialogView(activity)), factory);
                break;
            case 2:
                showPage(new TimeSetPage(new LongPressDialog(activity)), factory);
                break;
            case 10:
                // Without a plan of its own the page sets the plan in the editor.
                if (factory.plan == null && plan != null) {
                    factory.plan = plan;
                    factory.name = plan.planName;
                }
                showPage(new LoopPlanPage(new ScriptSettingsView(activity)), factory);
                break;
            case 11:
                showPage(new ActionPage(new TimePickerView(activity)), factory);
                break;
            default:
                break;
        }
    }

    // ---- plans

    @Override
    public void onAddPlanClicked() {
        showPage(new LoopPlanPage(new ScriptSettingsView(activity)), null);
    }

    /**
     * A new plan takes the points in the editor; an edited one keeps its own.
     */
    @Override
    public void savePlanConfig(String config, boolean isNew) {
        // The saved plan becomes the plan in the editor, with the current markers' targets passed
        // in their on-screen order.
        plan = planList.savePlan(config, getItems());
    }

    @Override
    public void onPlanUpdated(PlanBean bean, boolean applied) {
        // Applying a plan replaces the editor's points with its targets and starts playing it;
        // otherwise only the plan panel's list is reloaded, and only if the panel is open.
        if (applied) {
            play(bean);
        } else if (planPanel != null) {
            ((PlanPanelView) planPanel.view).refreshPlans();
        }
    }

    /**
     * A delete the player confirmed.
     */
    @Override
    public void onPlanConfirmed(PlanBean bean) {
        planList.setSettings(bean);
        if (planPanel != null) {
            ((PlanPanelView) planPanel.view).refreshPlans();
        }
    }

    /**
     * Puts the plan's points on the screen and plays it; the tool card hears the plan and its
     * place in the list.
     */
    private void play(PlanBean bean) {
        plan = bean;
        // Old markers are removed before the plan's targets are placed, so points from two plans
        // never mix.
        onClear();
        for (Object target : bean.targetBeans) {
            addMarkers((TargetBean) target);
        }
        onRefresh();
        showToolbar();
        // The run starts after the markers are added, because startRun hands GestureExecutor the
        // targets from getItems.
        startRun();
        List stored = PlanStorage.getInstance().loadPlans(activity);
        // The index is matched by id in the stored list; when no stored plan matches, it ends
        // equal to the list's size.
        int index = 0;
        while (index < stored.size() && ((PlanBean) stored.get(index)).id != bean.id) {
            index++;
        }
        if (planCallback != null) {
            planCallback.onPlanSelected(bean, index);
        }
    }

    private void startRun() {
        running = true;
        // Each run gets a new callback object. When an older run finishes later, runEnd no longer
        // points to it, so the identity check keeps it from clearing running for the newer run.
        runEnd = new LoadCallback() {
            @Override
            public void onLoad() {
                if (runEnd == this) {
                    running = false;
                }
            }
        };
        GestureExecutor.getInstance().start(plan, getItems(), runEnd);
    }

    // ---- points

    @Override
    public void onTargetAdded(TargetBean target) {
        // New ids continue from the highest id on screen: with targets 1, 2 and 5 the new one gets
        // 6, and with none it gets 1.
        int id = 0;
        for (Object item : getItems()) {
            id = Math.max(id, ((TargetBean) item).getId());
        }
        target.setId(id + 1);
        // A new point shows in the middle of the screen; a swipe ends to its right.
        int size = ScreenUtils.getInstance().dpToPx(40);
        // The marker is centred: a 40dp square at density 2 is 80px, so on a 1080px wide screen x
        // is (1080 - 80) / 2 = 500.
        int x = (ScreenUtils.getInstance().getScreenWidth() - size) / 2;
        int y = (ScreenUtils.getInstance().getScreenHeight() - size) / 2;
        // Size and places are stored after PointItemView.toUnits conversion, not as the raw pixel
        // values computed here.
        target.setSize(PointItemView.toUnits(size));
        target.setLocation(new int[]{PointItemView.toUnits(x), PointItemView.toUnits(y)});
        if (target.isSwipe()) {
            // The swipe ends two marker sizes to the right of its start, on the same row.
            target.setSwipeEndLocation(new int[]{PointItemView.toUnits(x + size * 2), PointItemView.toUnits(y)});
        }
        addMarkers(target);
        onRefresh();
    }

    private void addMarkers(TargetBean target) {
        // The start marker is built with false and a swipe's end marker with true; both hold the
        // same target object.
        addMarker(new PointItemView(activity, target, false));
        if (target.isSwipe()) {
            addMarker(new PointItemView(activity, target, true));
        }
    }

    private void addMarker(PointItemView point) {
        points.add(point);
        int size = ScreenUtils.getInstance().dpToPx(40);
        int[] place = point.getPlace();
        // Marker windows are 40dp squares that do not take key focus, placed where the marker
        // reports its place.
        addWindow(point, size, size, place[0], place[1], false);
        point.setVisibility(pointsShown ? View.VISIBLE : View.GONE);
    }

    /**
     * The points' numbers follow their order.
     */
    @Override
    public void onRefresh() {
        // Both markers of a swipe find the same target, so they show the same number: tap, swipe,
        // tap shows 1, 2, 2, 3.
        List items = getItems();
        for (Object point : points) {
            ((PointItemView) point).setText(String.valueOf(items.indexOf(((PointItemView) point).getTarget()) + 1));
        }
    }

    @Override
    public void onClear() {
        // Removes every marker window and then forgets the markers; the targets themselves are not
        // changed.
        for (Object point : points) {
            removeWindow((View) point);
        }
        points.clear();
    }

    @Override
    public void onTargetRemoved(TargetBean target) {
        // The loop runs backwards so removals do not skip entries, and a swipe loses both of its
        // markers.
        for (int i = points.size() - 1; i >= 0; i--) {
            if (((PointItemView) points.get(i)).getTarget() == target) {
                removeWindow((View) points.remove(i));
            }
        }
        onRefresh();
    }

    /**
     * A point whose delete the player confirmed.
     */
    @Override
    public void onTargetToggled(boolean isChecked, TargetBean target) {
        // Only an unchecked toggle removes the point; a checked one does nothing.
        if (!isChecked) {
            onTargetRemoved(target);
        }
    }

    /**
     * Shows or hides the points.
     */
    @Override
    public void onEnabledChanged(boolean shown) {
        pointsShown = shown;
        for (Object point : points) {
            ((View) point).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The targets of the points, once each, in order.
     */
    @Override
    public List getItems() {
        List items = new ArrayList();
        for (Object point : points) {
            TargetBean target = ((PointItemView) point).getTarget();
            // contains compares with equals, so a swipe's second marker does not repeat its
            // target, and the order follows each target's first marker.
            if (!items.contains(target)) {
                items.add(target);
            }
        }
        return items;
    }

    /**
     * The delete icon of a row in the point list.
     */
    @Override
    public void handleActionInfo(PointItemView point) {
        onTargetRemoved(point.getTarget());
        // Needs the settings dialog opened from the toolbar; its row is removed from the dialog's
        // list too, and the list is redrawn.
        touchSettings.getPoints().remove(point);
        touchSettings.getAdapter().notifyDataSetChanged();
    }

    /**
     * Opens the attributes of the point the player tapped.
     */
    public void editPoint(PointItemView point) {
        editedPoint = point;
        TargetBean target = point.getTarget();
        // A new panel is built for each edit and filled below from the target's current values.
        attributePanel = new AttributePanel(activity);
        TextView label = attributePanel.getCurrentPointLabel();
        // The label's own text is used as a format string, with the point's shown number put into
        // it.
        label.setText(String.format(label.getText().toString(), point.getText()));
        setValues(attributePanel.getDelayItem(), target.getDelayMillis(), target.getDelayTwoMillis());
        // Fields with only one value get 0 as their second value.
        setValues(attributePanel.getPressDurationItem(), target.getPressTime(), 0);
        setValues(attributePanel.getSlideDurationItem(), target.getMinSwipeDuration(), target.getMaxSwipeDuration());
        setValues(attributePanel.getTapCountItem(), target.getClickTimes(), 0);
        setValues(attributePanel.getTapIntervalItem(), target.getClickInterval(), target.getClickTwoInterval());
        setValues(attributePanel.getRandomOffsetItem(), target.getRandomOffset(), 0);
        attributePanel.getDeleteButton().setOnClickListener(this);
        attributePanel.getCancelButton().setOnClickListener(this);
        attributePanel.getSaveButton().setOnClickListener(this);
        // The panel window takes focus so its inputs can receive typing.
        addWindow(attributePanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, true);
    }

    private static void setValues(ScriptFormView item, long first, long second) {
        item.setPrimaryText(String.valueOf(first));
        item.setInputText(String.valueOf(second));
    }

    /**
     * The delete of the point was cancelled: its attributes show again.
     */
    @Override
    public void onStart() {
        // The panel was hidden rather than removed when the delete confirmation opened, so it
        // comes back as it was.
        attributePanel.setVisibility(View.VISIBLE);
    }

    /**
     * The point is deleted: its attributes close.
     */
    @Override
    public void onStop() {
        removeWindow(attributePanel);
    }

    @Override
    public void onTargetChanged(TargetBean target) {
        // Values are written into the target object in place, so the markers and the plan that
        // hold it see them. For fields with one value, only the primary text is read.
        target.setDelayMillis(number(attributePanel.getDelayItem().getPrimaryText()));
        target.setDelayTwoMillis(number(attributePanel.getDelayItem().getInputText()));
        target.setPressTime(number(attributePanel.getPressDurationItem().getPrimaryText()));
        target.setMinSwipeDuration(number(attributePanel.getSlideDurationItem().getPrimaryText()));
        target.setMaxSwipeDuration(number(attributePanel.getSlideDurationItem().getInputText()));
        target.setClickTimes(number(attributePanel.getTapCountItem().getPrimaryText()));
        target.setClickInterval(number(attributePanel.getTapIntervalItem().getPrimaryText()));
        target.setClickTwoInterval(number(attributePanel.getTapIntervalItem().getInputText()));
        target.setRandomOffset(number(attributePanel.getRandomOffsetItem().getPrimaryText()));
    }

    private static int number(String text) {
        return TargetItemHolder.parseIntSafe(text);
    }

    // ---- the editor's toolbar and its dialogs

    private void showToolbar() {
        // The toolbar is created once, at x 0 and a quarter of the screen height down; later calls
        // leave the existing one where it is.
        if (toolbar == null) {
            toolbar = new EditToolbar(activity);
            toolbar.getStartButton().setOnClickListener(this);
            toolbar.getAddButton().setOnClickListener(this);
            toolbar.getDeleteButton().setOnClickListener(this);
            toolbar.getEditButton().setOnClickListener(this);
            toolbar.getShowButton().setOnClickListener(this);
            toolbar.getSettingButton().setOnClickListener(this);
            toolbar.getBackButton().setOnClickListener(this);
            addWindow(toolbar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, ScreenUtils.getInstance().getScreenHeight() / 4, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, and the null checks let a click arrive when the
        // toolbar or a dialog has never been built.
        if (toolbar != null && v == toolbar.getStartButton()) {
            // The start button toggles: a playing plan is stopped, and otherwise the points on
            // screen start playing.
            if (running) {
                setRunning(false);
            } else {
                startRun();
            }
        } else if (toolbar != null && v == toolbar.getAddButton()) {
            showPage(new PointPanelMenu(new AddFunctionDialog(activity)), null);
        } else if (toolbar != null && v == toolbar.getDeleteButton()) {
            List items = getItems();
            // Removes the target of the last point, which takes both markers of a swipe; with no
            // points nothing happens.
            if (!items.isEmpty()) {
                onTargetRemoved((TargetBean) items.get(items.size() - 1));
            }
        } else if (toolbar != null && v == toolbar.getEditButton()) {
            addWindow(planList.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, true);
        } else if (toolbar != null && v == toolbar.getShowButton()) {
            onEnabledChanged(!pointsShown);
        } else if (toolbar != null && v == toolbar.getSettingButton()) {
            // A new settings dialog is built each time; its rows' delete icons call
            // handleActionInfo, and its buttons come back to onClick.
            touchSettings = new TouchSettingsDialog(activity);
            touchSettings.getAdapter().setClickListener(this);
            touchSettings.getExitButton().setOnClickListener(this);
            touchSettings.getSaveButton().setOnClickListener(this);
            addWindow(touchSettings, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, true);
        } else if (toolbar != null && v == toolbar.getBackButton()) {
            exit();
        } else if (touchSettings != null && v == touchSettings.getExitButton()) {
            removeWindow(touchSettings);
        } else if (touchSettings != null && v == touchSettings.getSaveButton()) {
            removeWindow(touchSettings);
            // Saving closes the settings and opens the plan list page, where the plan is stored.
            addWindow(planList.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, true);
        } else if (attributePanel != null && v == attributePanel.getDeleteButton()) {
            BackgroundFactory factory = new BackgroundFactory();
            factory.name = "确认删除当前点位吗?";
            // The confirmation page gets the target, the question and this object as its listener;
            // the panel is only hidden, so onStart can show it again.
            factory.target = editedPoint.getTarget();
            factory.listener = this;
            attributePanel.setVisibility(View.GONE);
            onItemAction(1, factory);
        } else if (attributePanel != null && v == attributePanel.getCancelButton()) {
            removeWindow(attributePanel);
        } else if (attributePanel != null && v == attributePanel.getSaveButton()) {
            onTargetChanged(editedPoint.getTarget());
            removeWindow(attributePanel);
        }
    }

    /**
     * Stops the run and closes the editor and the tool.
     */
    private void exit() {
        // The run is stopped before its markers are removed, and the plan panel is closed through
        // closePage so its field is cleared too.
        setRunning(false);
        onClear();
        if (toolbar != null) {
            removeWindow(toolbar);
            toolbar = null;
        }
        if (planPanel != null) {
            closePage(planPanel);
        }
        enabled = false;
    }

    // ---- windows

    private void attach(BasePanel page, BackgroundFactory factory) {
        // The factory goes to the page's plan field, and this object to its handler, callback and
        // settings, all before initView builds the page.
        page.plan = factory;
        page.handler = this;
        page.callback = this;
        page.settings = this;
        page.initView();
    }

    private void showPage(BasePanel page, BackgroundFactory factory) {
        attach(page, factory);
        addWindow(page.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, true);
    }

    /**
     * An application window of the game's activity; pages take key focus for their inputs, the
     * toolbar and the points don't.
     */
    private void addWindow(View view, int width, int height, int x, int y, boolean focusable) {
        // Pages take key focus for their inputs; FLAG_LAYOUT_NO_LIMITS lets a window extend past
        // the screen edges.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                (focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        // Left-top gravity makes x and y pixel offsets from the top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x;
        params.y = y;
        activity.getWindowManager().addView(view, params);
    }

    private void removeWindow(View view) {
        // A view that was never added, or was already removed, has no parent and is skipped;
        // removeViewImmediate removes the window at once.
        if (view.getParent() != null) {
            activity.getWindowManager().removeViewImmediate(view);
        }
    }
}
