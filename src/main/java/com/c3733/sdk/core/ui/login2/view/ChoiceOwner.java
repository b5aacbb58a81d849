package com.c3733.sdk.core.ui.login2.view;

import com.c3733.sdk.core.model.IdTitle;

/**
 * Hears which choice row (an id and its title) the player tapped.
 */
public interface ChoiceOwner {

    void onChoice(IdTitle choice);
}
