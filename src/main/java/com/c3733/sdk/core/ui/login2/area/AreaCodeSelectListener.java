package com.c3733.sdk.core.ui.login2.area;

import com.c3733.sdk.core.data.CountryBean;

/**
 * Told which country the player picked in the area-code list.
 */
public interface AreaCodeSelectListener {

    void onSelect(CountryBean country);
}
