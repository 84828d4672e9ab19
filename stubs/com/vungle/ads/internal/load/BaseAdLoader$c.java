// Stand-in for the Vungle (Liftoff) SDK's BaseAdLoader$c: only what this app calls.
package com.vungle.ads.internal.load;

public class BaseAdLoader$c {
    public static Object b(com.vungle.ads.internal.load.BaseAdLoader a0, com.vungle.ads.internal.downloader.DownloadRequest a1) {
        return null;
    }
}
