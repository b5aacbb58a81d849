/*
 * Shows the exit prompt: a rounded card with promotional text, an optional list built from
 * SDKConfig's exitPops, and buttons to exit the game, open the game box or close the prompt.
 * initView builds the view tree and must run before initData, which wires every button to onClick.
 * showDialog then places this view inside a non-cancelable CenterDialog. Exiting notifies the
 * OnExitListener and, for a live Activity context, sends an offline report whose ExitCallback ends
 * the process. Back closes the prompt and calls onBackGame, and orientation decides the dialog
 * width and which close button shows.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.adapter.SelectableListAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.monitor.PayActivityMonitor;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.PackageRegistry;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.BaseFrameLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.listener.OnExitListener;

@SuppressLint("ResourceAsColor")
public final class ExitDialog extends BaseFrameLayout implements DialogInterface.OnKeyListener {

	/**
	 * Created on the first showDialog call. onClick calls dismiss on it, so the buttons work only
	 * after the dialog has been shown.
	 */
	private Dialog dialog;

	private OnExitListener exitListener;

	/**
	 * Lets onWindowFocusChanged skip the first focus event, which arrives when the dialog first
	 * appears.
	 */
	private boolean firstFocus = true;

	private ImageView bottomCloseButton;

	private ImageView topCloseButton;

	private TextView openGameButton;

	private TextView exitGameButton;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 */
	public ExitDialog(Context context) {
		super(context);
	}

	@Override
	protected final void initData() {
		// The buttons are created in initView, so this must run after it or these calls fail on
		// null.
		openGameButton.setOnClickListener(this);
		exitGameButton.setOnClickListener(this);
		bottomCloseButton.setOnClickListener(this);
		topCloseButton.setOnClickListener(this);
	}

	@Override
	protected final void initPre(Context context) {
		context.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	/**
	 * 设置退出监听
	 */
	public final void setExitListener(OnExitListener exitListener) {
		this.exitListener = exitListener;
	}

	/**
	 * 显示对话框
	 */
	public final void showDialog() {
		if (dialog == null) {
			dialog = new CenterDialog(getContext());

			// The dialog is not cancelable, so the back key closes the prompt only through onKey,
			// which also reports onBackGame.
			dialog.setCancelable(false);
			dialog.setOnKeyListener(this);
			dialog.show();
			// Landscape uses 630 design units and portrait uses 620. onConfigurationChanged
			// applies the same rule when the orientation changes later.
			int width = landscape ? designToPx(630) : designToPx(620);
			dialog.setContentView(this,
					new LayoutParams(width, LayoutParams.WRAP_CONTENT));
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			// Reuses the dialog and this view. The width stays as set at creation or at the last
			// configuration change.
			dialog.show();
		}
	}

	@Override
	protected final void initView(Context context) {
		// containerLayout carries the card and, below it, the bottom close button. Its 97-unit top
		// margin leaves room for the decor image and the promo text; both are added directly to
		// this frame, so they overlap the card's upper edge.
		LinearLayout containerLayout = new LinearLayout(context);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		containerLayout.setGravity(Gravity.CENTER);
		LayoutParams containerLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		containerLayoutParams.topMargin = designToPx(97);
		addView(containerLayout, containerLayoutParams);

		LinearLayout rootLayout = new LinearLayout(context);
		GradientDrawable background = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						0xFFFFE7D5, 0xFFFEF1EB });
		background.setStroke(dpToPx(2), Color.WHITE);
		background.setCornerRadius(dpToPx(15));
		rootLayout.setBackgroundDrawable(background);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		containerLayout.addView(rootLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		ImageView topDecorView = ViewFactory.createImageView(context,
				"ic_exit_dialog_top");
		LayoutParams topDecorViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topDecorViewParams.leftMargin = dpToPx(12);
		topDecorViewParams.rightMargin = dpToPx(2);
		addView(topDecorView, topDecorViewParams);

		// This initial text is replaced at the end of initView once the package label is known.
		TextView upGameText = ViewFactory.createTextView(context, UiStrings.openGameBoxPromoText,
				Color.WHITE, Gravity.CENTER, true, designToPx(55));
		LayoutParams upGameTextParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		upGameTextParams.topMargin = designToPx(110);
		addView(upGameText, upGameTextParams);

		topCloseButton = ViewFactory.createImageView(context, "icon_exit_close");
		LayoutParams topCloseButtonParams = new LayoutParams(dpToPx(30),
				dpToPx(30));
		topCloseButtonParams.gravity = Gravity.TOP | Gravity.END;
		addView(topCloseButton, topCloseButtonParams);
		// Hidden for now; updateCloseButtons at the end of initView picks which close button is
		// visible.
		topCloseButton.setVisibility(View.GONE);

		LinearLayout splitLayout = new LinearLayout(context);
		splitLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams splitLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		splitLayoutParams.topMargin = designToPx(110);
		splitLayoutParams.bottomMargin = designToPx(10);
		rootLayout.addView(splitLayout, splitLayoutParams);

		View leftLine = new View(context);
		leftLine.setBackgroundColor(0x4FFF5660);
		splitLayout.addView(leftLine, new LinearLayout.LayoutParams(
				dpToPx(70), designToPx(1)));

		TextView splitText = ViewFactory.createTextView(context, UiStrings.welfarePromoText,
				0xFFFF5660, Gravity.CENTER, true, dpToPx(14));
		LinearLayout.LayoutParams splitTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		splitTextParams.leftMargin = dpToPx(7);
		splitTextParams.rightMargin = dpToPx(7);

		splitLayout.addView(splitText, splitTextParams);

		View rightLine = new View(context);
		rightLine.setBackgroundColor(0x4FFF5660);
		splitLayout.addView(rightLine, new LinearLayout.LayoutParams(
				dpToPx(70), designToPx(1)));

		// The list is added only when there are items. With weight 1 and zero height, it takes
		// whatever space is left in the card.
		if (SDKConfig.getInstance().exitPops.size() > 0) {
			ListView listView = new ListView(context);
			listView.setDividerHeight(0);
			listView.setVerticalScrollBarEnabled(false);
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0);
			layoutParams5.weight = 1;
			layoutParams5.bottomMargin = designToPx(20);
			rootLayout.addView(listView, layoutParams5);
			listView.setAdapter(new SelectableListAdapter(context,
					SDKConfig.getInstance().exitPops));
		}

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.bottomMargin = designToPx(30);
		buttonLayoutParams.leftMargin = designToPx(30);
		buttonLayoutParams.rightMargin = designToPx(30);
		rootLayout.addView(buttonLayout, buttonLayoutParams);

		exitGameButton = ViewFactory
				.createTextView(context, UiStrings.exitGameText, Color.WHITE,
						Gravity.CENTER, true, dpToPx(14));
		exitGameButton.setBackgroundDrawable(ResourceLoader
				.getCachedDrawable("ic_exit_dialog_exit_game"));
		LinearLayout.LayoutParams exitGameButtonParams = new LinearLayout.LayoutParams(
				dpToPx(125), dpToPx(45));
		exitGameButtonParams.leftMargin = designToPx(15);
		exitGameButtonParams.rightMargin = designToPx(15);
		buttonLayout.addView(exitGameButton, exitGameButtonParams);

		openGameButton = ViewFactory.createTextView(context, UiStrings.openGameBoxText,
				Color.WHITE, Gravity.CENTER, true, dpToPx(14));
		openGameButton.setBackgroundDrawable(ResourceLoader
				.getCachedDrawable("ic_exit_dialog_open_game"));
		LinearLayout.LayoutParams openGameButtonParams = new LinearLayout.LayoutParams(
				dpToPx(125), dpToPx(45));
		openGameButtonParams.leftMargin = designToPx(15);
		openGameButtonParams.rightMargin = designToPx(15);
		buttonLayout.addView(openGameButton, openGameButtonParams);

		bottomCloseButton = ViewFactory.createIconView(context,
				"icon_exit_close");
		LinearLayout.LayoutParams bottomCloseButtonParams = new LinearLayout.LayoutParams(
				dpToPx(30), dpToPx(30));
		bottomCloseButtonParams.topMargin = dpToPx(15);
		containerLayout.addView(bottomCloseButton, bottomCloseButtonParams);

		updateCloseButtons();

		// With an empty or null label the default promo text stays. Otherwise the label is shown
		// after the prefix 上.
		String label = PackageRegistry.findPackageLabel();
		if (TextUtils.isEmpty(label)) {
			upGameText.setText(UiStrings.openGameBoxPromoText);
		}
		else {
			upGameText.setText("上" + label);
		}
	}

	@Override
	public final void onClick(View view) {
		if (view == exitGameButton) {
			// The dialog closes and the listener runs before the report is sent, because the
			// report's callback finishes the activity and kills the process whatever the result.
			dialog.dismiss();
			if (exitListener != null) {
				exitListener.onExit();
			}
			Context context = getContext();
			PayActivityMonitor.getInstance().unregister();
			// If the context is not an Activity, or the activity is already finishing, no report
			// is sent and the process keeps running.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (!activity.isFinishing()) {
					HttpCallback callback = new ExitCallback(this, activity);
					ApiClient.reportOffline(callback);
				}
			}
		}
		else if (view == openGameButton) {
			dialog.dismiss();
			// Closes the prompt and hands off to SdkLauncher.openAction with action 0; the game is
			// not ended.
			SdkLauncher.openAction(getContext(), 0, false);
		}
		else if (view == bottomCloseButton || view == topCloseButton) {
			dialog.dismiss();
		}
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Relies on showDialog having attached this view with layout params. The width is chosen
		// again with the same 630/620 rule, and the close buttons are swapped to match.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = landscape ? designToPx(630) : designToPx(620);
		updateCloseButtons();
		requestLayout();
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Only the key-down of back is handled and consumed. The matching key-up and all other
		// keys return false and get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
			if (exitListener != null) {
				exitListener.onBackGame();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		// Focus regained after the first event is passed on to the host activity. The cast
		// requires an Activity context.
		if (!firstFocus && hasFocus) {
			Activity activity = (Activity) getContext();
			activity.onWindowFocusChanged(hasFocus);
		}
		firstFocus = false;
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Exactly one close button is visible: the top one in landscape, or the one below the card in
	 * portrait.
	 */
	private void updateCloseButtons() {
		if (landscape) {
			bottomCloseButton.setVisibility(View.GONE);
			topCloseButton.setVisibility(View.VISIBLE);
		}
		else {
			bottomCloseButton.setVisibility(View.VISIBLE);
			topCloseButton.setVisibility(View.GONE);
		}
	}
}
