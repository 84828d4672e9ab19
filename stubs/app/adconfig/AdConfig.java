// Stand-in for Unity SCAR's renamed internal AdConfig: the request agent its AdMob query requests carry.
package app.adconfig;

public class AdConfig {
    public String requestAgent;
}
