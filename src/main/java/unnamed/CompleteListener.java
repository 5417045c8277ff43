package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The main screen's consent-update failure listener (mode 11): consent stays as it was and the app
 * goes on; the form is asked for again on the next start.
 */
public final class CompleteListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int mode;

    public CompleteListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
    }
}
