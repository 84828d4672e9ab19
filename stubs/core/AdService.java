// Stand-in for the Unity Ads SDK (SCAR adapter)'s AdService: the service that loads and shows SCAR ads.
package core;

public interface AdService {
}
