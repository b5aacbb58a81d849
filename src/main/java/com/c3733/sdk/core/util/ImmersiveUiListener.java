/*
 * Re-applies full-screen flags to a window's decor view each time the system UI visibility
 * changes, so bars that reappear after user interaction are hidden again.
 */
package com.c3733.sdk.core.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;

final class ImmersiveUiListener implements
        View.OnSystemUiVisibilityChangeListener {

	private Window window;

	ImmersiveUiListener(Window window) {
		this.window = window;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		int uiOptions = 0;
		// From KitKat on, IMMERSIVE_STICKY lets swiped-in bars hide again by themselves; older
		// releases get LOW_PROFILE instead and rely on this listener to hide them again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		} else {
			uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}
		window.getDecorView().setSystemUiVisibility(uiOptions);
	}
}
