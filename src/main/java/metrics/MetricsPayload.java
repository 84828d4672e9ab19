package metrics;

/** The metrics an ad SDK's analytics client sends in one go (androidx.activity.g_2 case 23). */
public class MetricsPayload {
}
