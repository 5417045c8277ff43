// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import android.content.Intent;

public class IntentFactory {
    public Intent intent;

    public IntentFactory create() {
        return this;
    }
}
