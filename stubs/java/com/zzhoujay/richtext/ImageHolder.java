// Stand-in for RichText (not served by any registry): only what this app calls.
package com.zzhoujay.richtext;

/**
 * One image of the rich text.
 */
public class ImageHolder {

    private final String mSource;

    ImageHolder(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }
}
