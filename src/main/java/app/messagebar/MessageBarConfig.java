/*
 * Holds a message bar's settings as plain mutable fields with no checks. The drawable info is made
 * with the config and never replaced, so it is changed in place.
 */
package app.messagebar;

import app.bardrawable.MessageBarDrawableInfo;

/** A message bar's settings, read from its view attributes. */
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
