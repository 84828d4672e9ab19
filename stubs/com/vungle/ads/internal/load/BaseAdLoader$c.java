// Stand-in for the Vungle (Liftoff) SDK's internal class BaseAdLoader$c (a renamed name): only the members this app's code names.
package com.vungle.ads.internal.load;

public class BaseAdLoader$c {
    public static void b(com.vungle.ads.internal.load.BaseAdLoader a0, com.vungle.ads.internal.downloader.DownloadRequest a1) {
    }
}
