package app.bardrawable;

/**
 * How a message bar's background is drawn: fill and stroke colours, size (and half of it), and
 * the shadow's offsets, as OverlayHolder reads them from the view's attributes.
 */
public class MessageBarDrawableInfo {
    public int fillColor;
    public int strokeColor;
    public int sizeX;
    public int sizeY;
    public int size;
    public int halfSize;
    public int dy;
    public int shadowY;
}
