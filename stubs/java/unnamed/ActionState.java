// Stand-in for a Google Mobile Ads internal that AdAnalyticsUtils and AsyncStep names (unnamed): plain.
package unnamed;

public class ActionState {
}
