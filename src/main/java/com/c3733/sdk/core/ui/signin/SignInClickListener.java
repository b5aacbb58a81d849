/*
 * Handles taps on the sign-in button. It does nothing when the card reports a fast click or the
 * bound status is 1; otherwise it opens SDK action 23 with the configured game id through
 * SdkLauncher.
 */
package com.c3733.sdk.core.ui.signin;

import android.view.View;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.SignInPrize;
import com.c3733.sdk.core.util.SdkLauncher;

final class SignInClickListener implements View.OnClickListener {
	private SignInCard card;
	private SignInPrize info;
	SignInClickListener(SignInCard card, SignInPrize info) {
		this.card = card;
		this.info = info;
	}
	@Override
	public final void onClick(View v) {
		if (card.isFastClick() || info.status == 1) {
			return;
		}
		SdkLauncher.openActionWithParams(card.getContext(), 23, false, "", SDKConfig.getInstance().gameId);
	}
}
