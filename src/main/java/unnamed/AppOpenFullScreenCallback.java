/*
 * Lets an app-open ad be shown on an activity and its response info be read, both through a remote
 * session. Each remote call catches RemoteException and logs it instead of passing it on, so a
 * failed show does nothing more, and a failed fetch still returns an AdResponseInfo, built from
 * null.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AppOpenFullScreenCallback extends AppOpenAdBase {
   public final RemoteSession delegate;
   public final ContentCallbackBinder callbackDescriptor;

   public AppOpenFullScreenCallback(final RemoteSession delegate, final String s) {
      super();
      new AtomicLong();
      // The same binder, tagged with this callback interface descriptor, is handed to the remote
      // session on every show.
      this.callbackDescriptor = new ContentCallbackBinder("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
      new AtomicReference(s);
      this.delegate = delegate;
   }

   @Override
   public final void show(final Activity activity) {
      try {
         this.delegate.present(new ActivityWrapper(activity), this.callbackDescriptor);
      }
      catch (RemoteException ex) {
         ActionRegistry.logError("#007 Could not call remote method.", ex);
      }
   }

   @Override
   public final AdResponseInfo getResponseInfo() {
      RemoteResponseInfo responseInfo;
      try {
         responseInfo = this.delegate.fetchResponseInfo();
      }
      catch (RemoteException ex) {
         ActionRegistry.logError("#007 Could not call remote method.", ex);
         // A null here still produces a non-null AdResponseInfo, so callers never get null from
         // this method.
         responseInfo = null;
      }
      return new AdResponseInfo(responseInfo);
   }
}
