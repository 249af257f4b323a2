// Stand-in for AndroidAutoSize (not served by any registry): only what this app calls.
package me.jessyan.autosize.external;

import java.util.HashMap;
import java.util.Map;

/**
 * Adaptation settings for activities of other libraries, by activity class name.
 */
public class ExternalAdaptManager {

    private final Map<String, ExternalAdaptInfo> mInfos = new HashMap<>();

    public ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> activityClass, ExternalAdaptInfo info) {
        mInfos.put(activityClass.getCanonicalName(), info);
        return this;
    }
}
