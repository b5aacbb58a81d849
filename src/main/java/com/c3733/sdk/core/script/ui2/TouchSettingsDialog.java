/*
 * Builds an overlay that lists the recorded points in a table. It has a title, a header row of six
 * column labels, a ListView backed by TargetAdapter, and exit/save buttons. The constructor reads
 * AppConfig's points once. It collapses runs of consecutive points that share a target id into the
 * first point of each run, and the adapter and getPoints both work from that list. Layout depends
 * on orientation. In landscape the root is left-aligned, the content is a square whose side is the
 * display height, and the list takes the spare height. In portrait the root sits at the bottom and
 * the content wraps. onConfigurationChanged sets these parameters again after a rotation.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.ui.adapter.TargetAdapter;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ScreenUtils;
import com.c3733.sdk.core.script.ui.PointItemView;

import java.util.ArrayList;
import java.util.List;

import static com.c3733.sdk.core.f.a.model.Dimens.*;

public final class TouchSettingsDialog extends DragLayout
{
    public final List getPoints()
    { return points; }

    private List points;

    private LinearLayout contentLayout;

    public final TargetAdapter getAdapter()
    { return adapter; }

    private TargetAdapter adapter;

    public final ListView getListView()
    { return listView; }

    private ListView listView;

    public final TextView getExitButton()
    { return exitButton; }

    private Rect clipBounds;
    private TextView exitButton;

    public final TextView getSaveButton()
    { return saveButton; }

    private TextView saveButton;

    public TouchSettingsDialog(Context context)
    {
        super(context);
        // Fills the metrics from the default display of AppConfig's context; only heightPixels is
        // used below, as the landscape square's side.
        DisplayMetrics ptr = new DisplayMetrics();

        (((WindowManager) AppConfig.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay()
                .getMetrics(ptr);

        boolean isLandscape = AppConfig.getInstance().isLandscape();
        // Used as the content's top padding and as the vertical padding of the header row and the
        // button row.
        int space8 = Dimens.SIZE_20;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Integer.MIN_VALUE);

        contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp1;
        LinearLayout.LayoutParams lp2;


        // Both branches give the root MATCH_PARENT in both directions; only its gravity differs.
        // In landscape lp1 is still the root's own params object at this point, and it is replaced
        // at the next if before contentLayout gets its params.
        if (isLandscape)
        {
            setGravity(Gravity.LEFT);
            lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(lp1);
        }
        else
        {
            setGravity(Gravity.BOTTOM);
            lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(lp1);

            lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.setGravity(Gravity.CENTER);

        }
        if (isLandscape)
            lp1 = new LinearLayout.LayoutParams(ptr.heightPixels, ptr.heightPixels);

        contentLayout.setLayoutParams(lp1);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        if (!isLandscape)
            contentLayout.setGravity(Gravity.CENTER);

        contentLayout.setPadding(0, space8, 0, 0);
        contentLayout.setBackground(BackgroundFactory.createRoundedBackground(10.0F));

        TextView textView = new TextView(context);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp2);
        // The same color int is used for the header cells.
        textView.setTextColor(-15592942);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setText("触点设置");
        contentLayout.addView(textView);
        LinearLayout llHeaders = new LinearLayout(context);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llHeaders.setLayoutParams(lp2);
        llHeaders.setPadding(SIZE_10, space8, SIZE_10, space8);

        textView = new TextView(context);
        textView.setText("序号");
        // The first cell (index) and the last cell (delete) get no weight and keep LinearLayout's
        // default wrap_content params. The four middle cells get weight 1 and share the width that
        // remains.
        addHeaderCell(textView, false, llHeaders);

        textView = new TextView(context);
        textView.setText("触点属性");
        addHeaderCell(textView, true, llHeaders);

        textView = new TextView(context);
        textView.setText("触点次数");
        addHeaderCell(textView, true, llHeaders);

        textView = new TextView(context);
        textView.setText("按压时长");
        addHeaderCell(textView, true, llHeaders);

        textView = new TextView(context);
        textView.setText("点击间隔");
        addHeaderCell(textView, true, llHeaders);

        textView = new TextView(context);
        textView.setText("删除");
        // Padding is (left, top, right, bottom) = (SPACE_4, 0, 0, SPACE_4).
        textView.setPadding(SPACE_4,0,0,SPACE_4);
        addHeaderCell(textView, false, llHeaders);

        contentLayout.addView(llHeaders);
        listView = new ListView(context);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        listView.setVisibility(ListView.VISIBLE);
        listView.setDividerHeight(0);
        // A minimum height, so the list still takes up space when there are no points.
        listView.setMinimumHeight(Dimens.SIZE_80);
        listView.setBackgroundColor(Color.WHITE);
        points = new ArrayList();
        // num always equals points.size(), so points.get(num-1) is the last entry kept.
        int num=0;
        // Consecutive points sharing the same target are listed once
        for(PointItemView v : (List<PointItemView>) AppConfig.getInstance().getPoints())
        {
            if(points.isEmpty())
            {
                points.add(num,v);
                num++;
            }else{
                // Only the last kept entry is compared. For targets with ids A, A, B, A the list
                // keeps the first A, then B, then the final A again, because that A is not
                // adjacent to the first.
                if(((PointItemView)points.get(num-1)).getTarget().getId()!=v.getTarget().getId())
                {
                    points.add(num,v);
                    num++;
                }
            }
        }
        // Resource id 0 is passed, and the adapter receives the same list object that getPoints
        // returns.
        adapter = new TargetAdapter(context, 0, points);
        listView.setAdapter(adapter);
        // The weight applies only in landscape. There the content's height is fixed, so the list
        // fills whatever height the title, header and buttons leave. In portrait the list wraps
        // its content.
        if (isLandscape)
            lp2.weight = 1.0f;

        listView.setLayoutParams(lp2);
        contentLayout.addView(listView);

        LinearLayout llButtons = new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        llButtons.setPadding(SIZE_10, space8, SIZE_10, space8);

        exitButton = new TextView(context);
        exitButton.setText("退出设置");
        applyButtonStyle(exitButton, -8553091);
        // Both gradient colors are the same, so the exit button's background is a flat color with
        // SIZE_30 rounding.
        exitButton.setBackground(BackgroundFactory.createGradientBackground(-855310, -855310, SIZE_30));
        llButtons.addView(exitButton);

        saveButton = new TextView(context);
        saveButton.setText("保存脚本");
        applyButtonStyle(saveButton, Color.WHITE);
        saveButton.setBackground(BackgroundFactory.createButtonBackground());
        llButtons.addView(saveButton);


        contentLayout.addView(llButtons);
        clipBounds=contentLayout.getClipBounds();
        addView(contentLayout);
    }

    /**
     * Works like AttributePanel's version: width 0 and weight 1 split the row equally. This one
     * adds SIZE_10 side margins and uses smaller vertical padding.
     */
    private static void applyButtonStyle(TextView v, int Color)
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        lp.setMargins(SIZE_10, 0, SIZE_10, 0);
        v.setLayoutParams(lp);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color);
        v.setTypeface(null, Typeface.BOLD);
        v.setPadding(0,SIZE_10,0,SIZE_10);
    }

    private static void addHeaderCell(TextView headerView, boolean willUseWeight, LinearLayout root)
    {
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerView.setTextColor(-15592942);
        headerView.setGravity(Gravity.CENTER);

        if (willUseWeight)
        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            headerView.setLayoutParams(lp);
        }

        root.addView(headerView);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        int i = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;

        // Checks contentLayout for null before touching it and listView.
        if (contentLayout != null)
        {
            LinearLayout.LayoutParams lp_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In landscape the width of both the content and the list comes from ScreenUtils'
            // screen height. The content's height becomes MATCH_PARENT rather than the square the
            // constructor sets, so after a rotation the landscape content spans the full height.
            // The list keeps weight 1 to fill it.
            if (i != 0)
            {
                setGravity(Gravity.LEFT);
                lp_list=new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_root = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
                lp_list.weight=1;
            } else {
                // In portrait both views go back to MATCH_PARENT width and WRAP_CONTENT height,
                // and the list has no weight.
                setGravity(Gravity.BOTTOM);
            }
            listView.setLayoutParams(lp_list);
            contentLayout.setLayoutParams(lp_root);
            contentLayout.invalidate();
            invalidate();
        }
    }
}
