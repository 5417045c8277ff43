// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public class FallbackStep {
    public FallbackStep(ResourceHolder owner, RequestStage stage, zzcbv request, AsyncStep responseStep, int kind) {
    }
}
