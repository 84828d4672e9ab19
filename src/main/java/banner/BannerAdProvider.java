package banner;

/** A provider of banner ads. */
public class BannerAdProvider {
    /** Hears one banner's events; adInfo tells which load the banner came from. */
    public static class BannerAdListener {
        public AdInfo adInfo;
    }

    public static class AdInfo {
        public String requestId;
    }
}
