/*
 * Rounded password field with an eye toggle at its right edge. initView builds the icon and a
 * single-line EditText placed left of it, initData attaches this view as the icon's click
 * listener, and onClick switches between masked and plain text. passwordVisible starts false,
 * which matches the masked transformation and gray icon set in initView. The getters and setters
 * pass straight through to the inner EditText.
 */
package com.c3733.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 密码输入组件，带显示按钮
 */
public final class PasswordInputView extends ScaledRelativeLayout {
	private ImageView eyeIcon;
	private EditText input;
	private boolean passwordVisible;
	
	public PasswordInputView(Context context) {
		super(context);
	}

	@Override
	protected final void initData() {
		// Needs eyeIcon from initView; if this ran before initView, the line would throw
		// NullPointerException.
		eyeIcon.setOnClickListener(this);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected final void initView(Context context) {
		setBackgroundDrawable(MenuItem.roundedDrawable(0xfff4f4f4, ScreenUtils.designToPx(12)));
		
		eyeIcon = ViewFactory.createImageView(context, "eye_gray");
		// A hashCode id gives the input's LEFT_OF rule a target to refer to.
		eyeIcon.setId(eyeIcon.hashCode());
		eyeIcon.setPadding(ScreenUtils.designToPx(25), ScreenUtils.designToPx(20), ScreenUtils.designToPx(25), ScreenUtils.designToPx(20));
		RelativeLayout.LayoutParams eyeParam = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(82), ScreenUtils.designToPx(72));
		eyeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		eyeParam.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(eyeIcon, eyeParam);
		
		input = new EditText(context);
		input.setId(input.hashCode());
		input.setPadding(ScreenUtils.designToPx(32), ScreenUtils.designToPx(0), ScreenUtils.designToPx(32), ScreenUtils.designToPx(0));
		input.setSingleLine();
		input.setHintTextColor(0xffb1b1b1);
		input.setTextColor(Color.BLACK);
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(26));
		input.setGravity(Gravity.CENTER_VERTICAL);
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// TYPE_TEXT_VARIATION_PASSWORD tells the keyboard this is a password field; the masking
		// itself comes from the transformation method set above.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The input is full size, but LEFT_OF keeps it from running under the eye icon.
		RelativeLayout.LayoutParams inputParam = new RelativeLayout.LayoutParams(-1, -1);
		inputParam.addRule(RelativeLayout.CENTER_VERTICAL);
		inputParam.addRule(RelativeLayout.LEFT_OF, eyeIcon.getId());
		addView(input, inputParam);
	}

	@Override
	protected final void initWidgets(Context context) {
		
	}
	
	public final void setHint(String text) {
		input.setHint(text);
	}
	
	public final Editable getText() {
		return input.getText();
	}
	
	public final void setText(String text) {
		input.setText(text);
	}
	
	public final EditText getEditText() {
		return input;
	}

	@Override
	public final void onClick(View v) {
		if (v == eyeIcon) {
			passwordVisible = !passwordVisible;
			eyeIcon.setImageBitmap(passwordVisible?ResourceLoader.getBitmap("eye_org"):ResourceLoader.getBitmap("eye_gray"));
			// A null transformation shows the raw characters, and the shared
			// PasswordTransformationMethod masks them again.
			input.setTransformationMethod(passwordVisible?null:PasswordTransformationMethod.getInstance());
			// Puts the cursor back after the last character, so typing continues at the end after
			// each switch.
			input.setSelection(input.getText().length());
		}
	}
}
