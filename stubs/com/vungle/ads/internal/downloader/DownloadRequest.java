// Stand-in for the Vungle (Liftoff) SDK's DownloadRequest: only what this app calls.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
}
