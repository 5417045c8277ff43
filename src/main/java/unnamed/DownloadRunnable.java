/*
 * Runnable that hands one Download to a DownloadEventHandler as an added, updated or removed
 * event, chosen by the kind given at construction, so the event can be queued and run later.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

public final class DownloadRunnable implements Runnable {
   public final int kind;
   public final DownloadEventHandler listener;
   public final Download download;

   public DownloadRunnable(final DownloadEventHandler listener, final Download download, final int kind) {
      this.kind = kind;
      this.listener = listener;
      this.download = download;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            final Download download = this.download;
            // A null download throws here before the listener is reached, in every branch.
            Preconditions.checkNotNullParameter(download, "$download");
            this.listener.onAdded(this.download);
            return;
         }

         case 1: {
            final Download download = this.download;
            Preconditions.checkNotNullParameter(download, "$download");
            this.listener.onUpdated(this.download);
            return;
         }

         // Any kind other than 0 or 1 is reported as a removal.
         default: {
            final Download download = this.download;
            Preconditions.checkNotNullParameter(download, "$download");
            this.listener.onRemoved(this.download);
         }
      }
   }
}
