/*
 * Relays seek bar moves to a SpeedControlPanel, recording the new progress on it and then applying
 * that value as the speed.
 */
package com.c3733.sdk.core.ui.item;

import android.widget.SeekBar;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private SpeedControlPanel panel;

    SpeedSeekBarListener(SpeedControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.panel.progress = progress;
        // Runs on every progress change, whether user-driven or programmatic, since fromUser is
        // not checked.
        SpeedControlPanel.applySpeed(this.panel, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
