// Stand-in for the Unity Ads SDK (SCAR adapter)'s AdLoadCallback: told when a load succeeded.
package model;

public interface AdLoadCallback {
    void onAdLoaded();
}
