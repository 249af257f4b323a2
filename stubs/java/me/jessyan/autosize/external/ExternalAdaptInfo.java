// Stand-in for AndroidAutoSize (not served by any registry): only what this app calls.
package me.jessyan.autosize.external;

/**
 * Adapt an activity by its width (or height) taken as sizeInDp.
 */
public class ExternalAdaptInfo {

    private final boolean mBaseOnWidth;
    private final float mSizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        mBaseOnWidth = isBaseOnWidth;
        mSizeInDp = sizeInDp;
    }
}
