package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** The consent form was dismissed (or wasn't needed): the app goes on as it is. */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}
