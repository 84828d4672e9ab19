// Stand-in for the Vungle (Liftoff) SDK's AdPayload, the ad a load request brings back (a renamed internal).
package adresponse;

public class AdPayload {
}
