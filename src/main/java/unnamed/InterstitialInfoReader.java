/*
 * Returns the info of the first interstitial ad in the list and ignores the request argument.
 */
package unnamed;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public final class InterstitialInfoReader implements AdInfoReader {
    @Override
    public final Object read(ArrayList list, AdRequest adRequest) {
        return ((InterstitialAd) list.get(0)).getInfo();
    }
}
