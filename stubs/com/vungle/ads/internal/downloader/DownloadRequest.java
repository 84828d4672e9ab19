// Stand-in for the Vungle (Liftoff) SDK's DownloadRequest: only the members this app's code names.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
}
