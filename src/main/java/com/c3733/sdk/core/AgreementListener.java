/*
 * When the user agrees in the agreement dialog, saves that consent first and then starts core
 * initialization on the stored CoreApi.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.ui.floatview.dialog.AgreementDialogListener;

final class AgreementListener implements AgreementDialogListener {
    private CoreApi api;

    AgreementListener(CoreApi api) {
        this.api = api;
    }

    @Override
    public final void onAgree() {
        SDKConfig.setAgreeAgreement(true);
        api.initCore();
    }
}
