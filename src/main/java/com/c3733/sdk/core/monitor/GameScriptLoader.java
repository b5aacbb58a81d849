package com.c3733.sdk.core.monitor;

import android.content.Context;

import com.c3733.sdk.core.data.FloatContainer;

import java.io.File;

/**
 * Where the game-script plugin (the zip the auto-play assistant runs on) lives: its download
 * address when the config names none, and the folder and file names it is saved under.
 */
public final class GameScriptLoader {

    private static final GameScriptLoader instance = new GameScriptLoader();

    /**
     * The platform's copy of the plugin, used when the config has no game_script_so_zip_url.
     */
    public static String downloadUrl = FloatContainer.getInstance().getBaseUrl() + "files/game_script_so.zip";
    /**
     * A download goes to this file first and takes zipName once it is complete.
     */
    public static String tempZipName = "game_script_so.zip.tmp";
    public static String zipName = "game_script_so.zip";

    private GameScriptLoader() {
    }

    public static GameScriptLoader getInstance() {
        return instance;
    }

    /**
     * The plugin's folder in the app's private files, made if missing, with a trailing separator.
     */
    public static String getScriptDir(Context context) {
        File dir = new File(context.getFilesDir(), "game_script");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
