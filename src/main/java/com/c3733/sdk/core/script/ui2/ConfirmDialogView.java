/*
 * Builds a confirmation box on top of DragLayout: a full-width backing layer with a fixed-width
 * rounded card centered in it, holding a title, a message and a row with cancel and confirm
 * buttons. The whole layout is built in the constructor. Callers change the message through
 * getContentText and attach handlers to the two buttons through their getters. Some children get
 * ids looked up by name in the host package's resources at runtime, so other code can also find
 * them by id. Because it extends DragLayout, touches on this view pass through DragLayout's drag
 * handling.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;

public final class ConfirmDialogView extends DragLayout {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView contentText;

    public ConfirmDialogView(Context context) {
        this(context, null);
    }

    private ConfirmDialogView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private ConfirmDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // The ids are resolved by name with getIdentifier instead of generated R constants; a name
        // that is not found resolves to 0, and 0 is then what setId receives.
        int id_dlg_tv_title = context.getResources().getIdentifier("id_dlg_tv_title", "id", context.getPackageName());
        int id_dlg_tv_content = context.getResources().getIdentifier("id_dlg_tv_content", "id", context.getPackageName());
        int id_dlg_tv_cancel = context.getResources().getIdentifier("id_dlg_tv_cancel", "id", context.getPackageName());
        int id_dlg_tv_sure = context.getResources().getIdentifier("id_dlg_tv_sure", "id", context.getPackageName());
        // CENTER gravity on the outer layer keeps the card centered both ways within whatever
        // height the parent grants.
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x80000000);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // 创建对话框容器
        LinearLayout dialogContainer = new LinearLayout(context);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackground(BackgroundFactory.createRoundedBackground(10));
        dialogContainer.setGravity(Gravity.CENTER);
        dialogContainer.setPadding(0, Dimens.SIZE_30, 0, 0);  // 上内边距
        // 设置容器布局参数
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(Dimens.SIZE_300, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(Dimens.SIZE_25, 0, Dimens.SIZE_25, 0);  // 左右外边距
        dialogContainer.setLayoutParams(containerParams);

        // 创建标题文本框
        TextView titleText = new TextView(context);
        titleText.setId(id_dlg_tv_title);
        titleText.setText("温馨提示");
        titleText.setTextColor(0xFF333333);
        titleText.setGravity(Gravity.CENTER);  // 文本居中
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        dialogContainer.addView(titleText);
        // 创建内容文本框
        contentText = new TextView(context);
        contentText.setId(id_dlg_tv_content);
        // Default message; callers replace it through getContentText when the dialog confirms
        // something else.
        contentText.setText("确认删除脚本？");
        contentText.setTextColor(0xFF777777);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setPadding(0, Dimens.SIZE_20, 0, 0);
        dialogContainer.addView(contentText);

        // 创建按钮容器（水平LinearLayout）
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(Dimens.SIZE_20, 0, Dimens.SIZE_20, 0);  // 左右内边距
        // 按钮布局参数（等宽）
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0,  // 宽度设为0，由weight控制比例
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonParams.weight = 1.0f;  // 双按钮等分空间
        buttonParams.gravity = Gravity.CENTER;
        buttonParams.setMargins(Dimens.SIZE_10, Dimens.SIZE_30, Dimens.SIZE_10, Dimens.SIZE_20);  // 外边距

        // 创建取消按钮
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setLayoutParams(buttonParams);
        cancelButton.setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);  // 按钮内边距
        cancelButton.setTypeface(null, android.graphics.Typeface.BOLD);
        cancelButton.setTextColor(0xFF7D7D7D);
        // The start and end colors are the same, so the cancel fill is uniform; confirm instead
        // uses the shared button background.
        cancelButton.setBackground(BackgroundFactory.createGradientBackground(0xFFF2F2F2, 0xFFF2F2F2, Dimens.SIZE_30));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonRow.addView(cancelButton);

        // 创建确定按钮
        confirmButton = new TextView(context);

        confirmButton.setId(id_dlg_tv_sure);
        confirmButton.setLayoutParams(buttonParams);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText("确定");
        confirmButton.setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);  // 按钮内边距
        confirmButton.setTypeface(null, android.graphics.Typeface.BOLD);
        confirmButton.setBackground(BackgroundFactory.createButtonBackground());
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonRow.addView(confirmButton);

        // 将按钮行添加到对话框容器
        dialogContainer.addView(buttonRow);
        // The card is attached only after all of its children have been added, so it joins the
        // view tree fully built.
        addView(dialogContainer);
    }

    /**
     * These getters hand out the live views, so setting text or listeners on them changes the
     * dialog that is shown.
     */
    public final TextView getCancelButton() {
        return cancelButton;
    }

    public final TextView getConfirmButton() {
        return confirmButton;
    }

    public final TextView getContentText() {
        return contentText;
    }
}
