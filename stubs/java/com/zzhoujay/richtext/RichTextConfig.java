// Stand-in for RichText (not served by any registry): only what this app calls.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;

/**
 * Settings for one rich text, made by RichText.fromHtml and applied by into(). Images show as
 * still pictures without borders, so autoPlay (gif) and showBorder are only kept.
 */
public class RichTextConfig {

    final String source;
    boolean autoPlay;
    boolean noImage;
    boolean autoFix = true;
    boolean showBorder;
    DrawableGetter placeHolder;
    DrawableGetter errorImage;

    RichTextConfig(String source) {
        this.source = source;
    }

    public RichTextConfig autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RichTextConfig noImage(boolean noImage) {
        this.noImage = noImage;
        return this;
    }

    /** Scales each image to the width of the TextView. */
    public RichTextConfig autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichTextConfig showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public RichTextConfig placeHolder(DrawableGetter placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public RichTextConfig errorImage(DrawableGetter errorImage) {
        this.errorImage = errorImage;
        return this;
    }

    /** Shows the text in textView; images show their placeholder until they are loaded. */
    public RichText into(TextView textView) {
        RichText richText = new RichText(this, textView);
        richText.render();
        return richText;
    }
}
