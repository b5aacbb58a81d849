/*
 * Builds a vertical header with four parts: a white title bar holding a back icon, a centred title
 * and a right-aligned guide link, then a one-pixel divider, then a two-label tab bar with a
 * sliding green indicator, and finally a ViewPager that fills the remaining height. Tapping a tab
 * label moves the pager to that page. The pager then calls back into this class to restyle the
 * labels and slide the indicator. tabViews, indicatorView and pager are package-private because
 * IndicatorRunnable reads them after a configuration change. initView must run before initData,
 * because initData attaches listeners to views that initView creates.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.ui.popup.PopupView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 带标签页的指南头部
 */
@SuppressLint("ResourceAsColor")
public final class GuideHeader extends ScaledLinearLayout implements OnPageChangeListener {
    /**
     * Package-private so that IndicatorRunnable can reposition it after a configuration change.
     */
    View indicatorView;
    ViewPager pager;
    /**
     * Holds one label per entry of tabLabels; a label's array index equals both its tag and the
     * pager page it selects.
     */
    TextView[] tabViews;
    private TextView titleView;
    private TextView guideButton;
    private ImageView backButton;
    private RelativeLayout tabBar;
    private String[] tabLabels;
    /**
     * Popup stack that receives the guide page opened from guideButton.
     */
    private PopupView host;

    /**
     * A page on the rebate tab's stack (PopupView), which opens the guide page.
     */
    public GuideHeader(Context context, PopupView host) {
        super(context);
        this.host = host;
    }

    /**
     * 初始化数据
     */
    @Override
    protected final void initData() {
        // These three fields are only assigned in initView; calling this before initView throws
        // NullPointerException.
        backButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        pager.setOnPageChangeListener(this);
    }

    /**
     * 页面滚动时移动指示器
     *
     * @param select  当前页
     * @param percent 滚动偏移比例
     */
    @Override
    public final void onPageScrolled(int select, float percent) {
        // All tabs share one row with weight 1, so the first tab's width stands for every cell;
        // before layout it is 0 and the indicator sits at minus designToPx(16).
        int cellWidth = tabViews[0].getWidth();
        // Centres the indicator under the tab: the cell's middle minus half of the indicator's
        // designToPx(32) width. With 360-px cells and designToPx(16)=16, page 1 gives 360 + 180 -
        // 16 = 524.
        int currentX = cellWidth * select + cellWidth / 2 - designToPx(16);
        // Adds the scrolled fraction of a cell. With the same numbers, page 0 starts at 164, and
        // percent 0.5 gives 164 + 180 = 344, halfway to the next tab.
        float nextX = currentX + cellWidth * percent;
        indicatorView.setTranslationX(nextX);
    }

    /**
     * 初始化部件
     *
     * @param context 上下文
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected final void initView(Context context) {
        setBackgroundColor(0xFFF5F5F5);
        setOrientation(VERTICAL);
        RelativeLayout titleBar = new RelativeLayout(getContext());
        titleView = ViewFactory.createStyledText(context, UiStrings.rebateApplyText, 0xFF000000, Gravity.CENTER, true, designToPx(32));
        titleView.setBackgroundColor(0xFFFFFFFF);
        // The title spans the full width and is added first; the guide link and back icon are
        // added later, so they sit on top of its two ends.
        titleBar.addView(titleView, LayoutParams.MATCH_PARENT, designToPx(92));
        guideButton = ViewFactory.createTextView(context, UiStrings.rebateGuideText, 0xFF3CD279, designToPx(26));
        guideButton.setPadding(designToPx(24), 0, designToPx(24), 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, designToPx(92));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(guideButton, params);
        backButton = ViewFactory.createIconView(context, "arrow_left_black");
        backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
        // The back icon has no alignment rule, so it sits at the title bar's left edge.
        titleBar.addView(backButton, designToPx(77), designToPx(92));
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleBar);
        View divideLine = new View(context);
        divideLine.setId(divideLine.hashCode());
        divideLine.setBackgroundColor(0xFFE5E5E5);
        addView(divideLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                designToPx(1)));
        tabBar = new RelativeLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, designToPx(88));
        addView(tabBar, lp);
        tabLabels = new String[]{UiStrings.applyListText, UiStrings.applyRecordText};
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabBar.addView(tabs, lp);
        // The array is sized from tabLabels, so adding a label here adds a tab, a click target and
        // an indicator position.
        tabViews = new TextView[tabLabels.length];
        for (int i = 0; i < tabLabels.length; i++) {
            TextView button = new TextView(context);
            // onClick reads this tag back as an Integer to choose the page.
            button.setTag(i);
            button.setTextColor(0xFF757575);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(26));
            button.setText(tabLabels[i]);
            button.setOnClickListener(this);
            // Zero width with weight 1 gives every tab an equal share of the row, which the
            // indicator arithmetic depends on.
            lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tabViews[i] = button;
            tabs.addView(button, lp);
        }
        indicatorView = new View(context);
        indicatorView.setBackgroundColor(0xFF3CD279);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(designToPx(32),
                designToPx(8));
        // The indicator is pinned to the bottom-left of the tab bar; its horizontal position comes
        // only from setTranslationX.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabBar.addView(indicatorView, lp2);
        pager = new ViewPager(context);
        pager.setBackgroundColor(0xFFE5E5E5);
        // Keeps up to four pages on each side of the current one alive rather than recreating
        // them.
        pager.setOffscreenPageLimit(4);
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(pager, lp);
    }

    @Override
    public final void onPageSelected(int select) {
        // Resets every label to grey and regular weight before styling the chosen one, so exactly
        // one label is highlighted; select must be a valid tabViews index.
        for (TextView label : tabViews) {
            label.setTextColor(0xFF757575);
            label.getPaint().setFakeBoldText(false);
        }
        tabViews[select].setTextColor(Color.BLACK);
        tabViews[select].getPaint().setFakeBoldText(true);
    }

    /**
     * 初始化相关部件
     *
     * @param context 上下文
     */
    @Override
    protected final void initWidgets(Context context) {

    }

    /**
     * 点击事件处理
     *
     * @param view 当前的View
     */
    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            // 返回按钮不做处理
        } else if (view == guideButton) {
            // The guide address is the FloatContainer base URL with a fixed relative path
            // appended; the host shows it titled with the guide label.
            String url = FloatContainer.getInstance().getBaseUrl()
                    + "float.php/float/box/rebate_guide.html";
            host.show(UiStrings.rebateGuideText, url);
        } else {
            // Any click that is neither button comes from a tab label, and its tag is the target
            // page index.
            int tabIndex = (Integer) view.getTag();
            pager.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // Waits 100 ms so the tabs have been laid out at their new widths before IndicatorRunnable
        // recomputes the indicator position and the bold label.
        indicatorView.postDelayed(new IndicatorRunnable(this), 100);
        super.onConfigurationChanged(newConfig);
    }

    protected GuideHeader() {
        super(null);
    }

}
