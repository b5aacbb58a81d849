package com.c3733.sdk.core.strings;

/**
 * The language UiStrings last selected: 1 is traditional Chinese, anything else simplified.
 */
public final class LanguageConfig {
	public static int language;
}
