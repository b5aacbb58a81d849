/*
 * Builds one recommended tool card and reports clicks on it. initView lays out a rounded container
 * with an icon on the left, a title beside the icon's top edge and a subtitle beside its bottom
 * edge. bind then fills these views from a ToolItem and installs a RecommendItemClickListener,
 * which uses host for popups and calls back into reportClick. Plan selections come back through
 * RecommendPayCallback into the same reportClick.
 */
package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.model.ToolItem;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class RecommendItemView extends ScaledRelativeLayout {

    /**
     * Package-visible so the click listener can ask the floating container to show its popup list
     * or popup detail.
     */
    FloatContainer host;
    private RelativeLayout containerLayout;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    public RecommendItemView(Context context, FloatContainer host) {
        super(context);
        this.host = host;
    }

    // Plain clicks on tool 35 are not reported while AppConfig is enabled
    void reportClick(int toolId, int type, int planIndex, String planName) {
        // Plain clicks go through reportClick(toolId, 0, 0, ""), and a plan choice goes through
        // reportClick(0, 1, index, name). Tool 35 with type 0 is sent only while AppConfig is
        // disabled. Any call with type 1 fails the first test and is always sent.
        if (type != 0 || toolId != 35 || !AppConfig.getInstance().isEnabled()) {
            ApiClient.reportToolUsage(type, toolId, planIndex, planName, new RecommendReportCallback(this));
        }
    }

    @Override
    protected void initView(Context context) {
        containerLayout = new RelativeLayout(context);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(120));
        addView(containerLayout, containerParams);
        containerLayout.setBackgroundDrawable(MenuItem.roundedDrawable(0xfff1f7f8, ScreenUtils.designToPx(15)));
        iconView = new ImageView(context);
        // Ids come from hashCode so the RelativeLayout rules below can refer to the icon. The ids
        // must be set before those rules read getId.
        iconView.setId(iconView.hashCode());
        LayoutParams imageParams = new LayoutParams(getPixelWith750(70), getPixelWith750(70));
        imageParams.addRule(CENTER_VERTICAL);
        imageParams.leftMargin = getPixelWith750(25);
        containerLayout.addView(iconView, imageParams);
        // The title is top-aligned with the icon and the subtitle bottom-aligned, both to its
        // right with the same margin, so the two lines sit inside the icon's height.
        titleView = ViewFactory.createTextView(context, "", Color.WHITE, Gravity.LEFT, true, getPixelWith750(25));
        titleView.setId(titleView.hashCode());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_TOP, iconView.getId());
        titleParams.addRule(RIGHT_OF, iconView.getId());
        titleParams.leftMargin = getPixelWith750(20);
        containerLayout.addView(titleView, titleParams);
        subtitleView = ViewFactory.createTextView(context, "", Color.WHITE, Gravity.LEFT, false, getPixelWith750(22));
        subtitleView.setId(subtitleView.hashCode());
        // The subtitle is capped at one line and cut with a trailing ellipsis, so long text cannot
        // push the card taller.
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.addRule(ALIGN_BOTTOM, iconView.getId());
        subtitleParams.addRule(RIGHT_OF, iconView.getId());
        subtitleParams.leftMargin = getPixelWith750(20);
        containerLayout.addView(subtitleView, subtitleParams);
    }

    @Override
    protected void initWidgets(Context context) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void bind(ToolItem tool, FloatPanel listener) {
        // A null tool collapses the card with GONE, so it takes no space.
        if (tool == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // One rounded grey drawable serves as both the placeholder and the error image for the
            // icon.
            Drawable defaultIcon = MenuItem.roundedColorDrawable(0xfff5f5f5, getPixelWith750(24));
            ImageLoaderHelper.getInstance().loadImageWithPlaceholders(iconView, tool.icon, defaultIcon, defaultIcon, null);
            titleView.setText(CommonUtils.isEmpty(tool.title) ? "" : tool.title);
            subtitleView.setText(CommonUtils.isEmpty(tool.ftitle) ? "" : tool.ftitle);
            // The background image is loaded onto the container. The fallback matches the rounded
            // drawable set in initView, so the card looks the same if loading fails.
            Drawable background = MenuItem.roundedDrawable(0xfff1f7f8, ScreenUtils.designToPx(15));
            ImageLoaderHelper.getInstance().loadImage(containerLayout, tool.bgImg, background, background, null);
            // Each bind installs a new listener that holds this tool, so rebinding replaces the
            // previous click target.
            setOnClickListener(new RecommendItemClickListener(this, tool, listener));
        }
    }

}
