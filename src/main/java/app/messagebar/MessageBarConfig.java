package app.messagebar;

import app.bardrawable.MessageBarDrawableInfo;

/**
 * A message bar's settings as OverlayHolder reads them from the view's attributes: how long it
 * shows, its scrolling and margins, its layout pattern, gradient and padding, and its background.
 */
public class MessageBarConfig {
    public int duration;
    public boolean smoothScrollEnabled;
    public boolean bottomMarginEnabled;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int layoutPattern;
    public int gradientType;
    public int padding;
    public final MessageBarDrawableInfo drawableInfo = new MessageBarDrawableInfo();
}
