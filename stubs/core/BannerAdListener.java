// Stand-in for the Unity Ads SDK (SCAR adapter)'s BannerAdListener: banner load results.
package core;

public interface BannerAdListener {
    void onAdFailedToLoad(int code, String message);
}
