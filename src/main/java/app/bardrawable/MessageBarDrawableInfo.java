package app.bardrawable;

/** How a message bar's background is drawn: colours and sizes in pixels. */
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
