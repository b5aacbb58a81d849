package com.c3733.sdk.core.ui.login2.view;

/**
 * Hears which text option row the player tapped.
 */
public interface OptionHost {

    void onOptionSelected(String option);
}
