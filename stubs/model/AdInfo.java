// Stand-in for the Unity Ads SDK (SCAR adapter)'s AdInfo: which ad unit a load is for.
package model;

public class AdInfo {
    public final String adUnitId;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
