/*
 * Three fixed presets, each pairing a pixel width cap with an average bitrate; both values rise
 * from LOW to HIGH.
 */
package app.video;

public enum VideoQuality {
    LOW(360, 600),
    MEDIUM(576, 1100),
    HIGH(720, 2000);

    /**
     * 最大宽度像素
     */
    public final int maxWidth;
    /**
     * 视频平均比特率
     */
    public final int averageBitrate;

    VideoQuality(int maxWidth, int averageBitrate) {
        this.maxWidth = maxWidth;
        this.averageBitrate = averageBitrate;
    }
}
