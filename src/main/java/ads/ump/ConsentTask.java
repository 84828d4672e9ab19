package ads.ump;

/**
 * What a consent request runs for: the consent-disabled event reads its activity.
 */
public interface ConsentTask {
}
