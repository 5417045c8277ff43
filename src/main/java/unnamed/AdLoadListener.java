package unnamed;

import com.jalbenex.watermaker.ad.topon.NativeAdListener;

/** The name the screens use for the native-ad load listener. */
public interface AdLoadListener extends NativeAdListener {
}
