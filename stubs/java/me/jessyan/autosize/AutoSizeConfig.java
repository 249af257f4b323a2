// Stand-in for AndroidAutoSize (not served by any registry): only what this app calls.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

/**
 * Holds the screen-adaptation settings the app makes.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /**
     * Settings are only stored; nothing in this stub adapts any screen.
     */
    private final ExternalAdaptManager mExternalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return mExternalAdaptManager;
    }
}
