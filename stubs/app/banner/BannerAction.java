// Stand-in for a renamed InMobi SDK internal: an action on a banner, which InMobiBanner runs.
package app.banner;

public class BannerAction {
}
