// Stand-in for Meta Audience Network (com.facebook.ads.AudienceNetworkAds): initialisation completes at once.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
