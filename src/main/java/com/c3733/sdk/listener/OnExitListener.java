/*
 * A callback pair the game implements: onExit and onBackGame, neither with arguments.
 */
package com.c3733.sdk.listener;

public interface OnExitListener {

    void onExit();

    void onBackGame();
}
