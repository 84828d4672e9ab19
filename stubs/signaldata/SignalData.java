// Stand-in for the Unity Ads SDK (SCAR adapter)'s SignalData: bidding signals collected per ad format, or the error that stopped it.
package signaldata;

import java.util.HashMap;
import java.util.Map;

public class SignalData {
    public final Map<String, String> signalMap = new HashMap<>();
    public String errorMessage;
}
