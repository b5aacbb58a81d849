/*
 * Keeps the script-name counter in step with the name field by writing the trimmed length over the
 * fixed limit of 12 after every edit.
 */
package com.c3733.sdk.core.script.ui2;

import android.text.Editable;
import android.text.TextWatcher;

final class NameLengthWatcher implements TextWatcher {
    private ScriptSettingsView settings;

    NameLengthWatcher(ScriptSettingsView settings) {
        this.settings = settings;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is trimmed, so surrounding spaces don't count: typing "  ab " shows 2/12.
        settings.nameCounter.setText(String.format("%s/12", s.toString().trim().length()));
    }
}
