/*
 * Mutable holder for one ad impression's revenue record: callers fill the public fields directly,
 * nothing validates them, and toString renders them as one debug line.
 */
package ads.revenue;

import com.velvotra.core.model.AdType;

public class AdRevenueInfo {
    public String mediation;
    public String revenueFrom;
    public String impressionId;
    public String countryCode;
    public String networkName;
    public String adUnitId;
    public String thirdPartyAdPlacementId;
    public AdType adType;
    public String userSegment;
    public String currency;
    public double revenue;
    public String revenuePrecision;
    public String scene;
    public String extraInfo;

    @Override
    public String toString() {
        // Every field except extraInfo appears in the output, and revenue is printed without
        // quotes; adType must be non-null here because its name is read directly.
        return "ILRDInfo{mediation='" + mediation + '\'' + ", revenueFrom='" + revenueFrom + '\'' + ", impressionId='" + impressionId + '\'' + ", countryCode='" + countryCode + '\'' + ", networkName='" + networkName + '\'' + ", adUnitId='" + adUnitId + '\'' + ", thirdPartyAdPlacementId='" + thirdPartyAdPlacementId + '\'' + ", adType='" + adType.getName() + '\'' + ", userSegment='" + userSegment + '\'' + ", currency='" + currency + '\'' + ", revenue=" + revenue + ", revenuePrecision='" + revenuePrecision + '\'' + ", scene='" + scene + '\'' + '}';
    }
}
