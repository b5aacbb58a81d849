/*
 * A settings list row: a white pressable strip with an icon, an HTML title, a grey value text and
 * a right arrow, with a thin divider underneath. initView builds the widgets once, and bindItem
 * depends on them, so initView must have run before any bind. bindItem can run many times as the
 * adapter recycles the row, so it resets visibility, text, icon and click listener on each call.
 */
package com.c3733.sdk.core.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.ActionItem;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 设置页的列表项
 */
@SuppressLint("ResourceAsColor")
public final class SettingsItemView extends ScaledRelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    private ImageView arrowView;

    public SettingsItemView(Context context) {

        super(context);
    }

    @Override
    protected final void initData() {

        // do nothing
    }

    @Override
    protected final void initView(Context context) {

        RelativeLayout layout = new RelativeLayout(context);
        // The inner layout needs an id so the divider can be placed BELOW it; its hashCode serves
        // as that id.
        layout.setId(layout.hashCode());
        layout.setPadding(getPixelWith750(36), getPixelWith750(30), getPixelWith750(36), getPixelWith750(30));
        // White background that turns light grey while pressed.
        layout.setBackgroundDrawable(MenuItem.pressableDrawable(0xffffffff, 0xfff5f5f5, 0));

        // Starting icon drawable; bindItem loads the item's own icon into this view.
        iconView = ViewFactory.createImageView(context, "ic_my_xiaohao");
        LayoutParams lp = new LayoutParams(getPixelWith750(48), getPixelWith750(48));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(iconView, lp);

        titleView = ViewFactory.createTextView(context, "", 0xff121212, getPixelWith750(30));
        lp = new LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        lp.leftMargin = getPixelWith750(24);
        layout.addView(titleView, lp);

        arrowView = ViewFactory.createImageView(context, "ic_item_arrow");
        lp = new LayoutParams(getPixelWith750(14), getPixelWith750(24));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(arrowView, lp);

        valueView = ViewFactory.createTextView(context, "", 0xff919191, getPixelWith750(24));
        lp = new LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Anchored to the left of the arrow, so the value text is right-aligned and grows leftward
        // toward the title.
        lp.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
        lp.rightMargin = getPixelWith750(10);
        layout.addView(valueView, lp);

        addView(layout);

        // The divider is inset 74 design units from the left and 28 from the right, so it does not
        // span the full row width.
        View line = new View(context);
        line.setBackgroundColor(0xffebebeb);
        lp = new LayoutParams(-1, ScreenUtils.designToPx(1));
        lp.setMargins(ScreenUtils.designToPx(74), 0, ScreenUtils.designToPx(28), 0);
        lp.addRule(RelativeLayout.BELOW, layout.getId());
        addView(line, lp);
    }

    @Override
    protected final void initWidgets(Context context) {

        // do nothing
    }

    /**
     * 数据绑定
     *
     * @param item 数据源
     * @param onItemClickListener 回调
     */
    public final void bindItem(final ActionItem item, final Callback onItemClickListener) {

        // A null item hides the whole row, and a non-null item makes it visible again.
        if (item == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The title is parsed as HTML, so markup in item.title is rendered rather than shown as
        // text.
        titleView.setText(Html.fromHtml(item.title));
        // A missing or empty right text clears any value left over from the item previously bound
        // to this recycled row.
        valueView.setText(CommonUtils.isEmpty(item.rightText) ? "" : item.rightText);
        // The same rounded light-grey drawable fills both placeholder slots of the image load.
        Drawable imagePlaceholder = MenuItem.roundedColorDrawable(0xfff5f5f5, (float) getPixelWith750(24));
        ImageLoaderHelper.getInstance().loadImageWithPlaceholders(iconView, item.icon, imagePlaceholder, imagePlaceholder, null);
        // A new listener is set on every bind so a recycled row never reports its previous item.
        setOnClickListener(new ItemClickListener(this, onItemClickListener, item));
    }

    /**
     * Row clicks reach the adapter's callback through the ItemClickListener set in bindItem, not
     * through this method.
     */
    @Override
    public final void onClick(View view) {

        // do nothing
    }
}
