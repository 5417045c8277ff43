/*
 * One dismiss listener whose action on dialog dismissal is picked by an integer kind fixed at
 * construction. The stored target is cast to the type that kind expects. Kinds 0 to 2 show an
 * interstitial ad for an editor, download or edit-finish activity, passing an AdDismissAction
 * tagged with the same kind and the activity's back-screen name. Kinds 3 and 4, and every other
 * value, forward the dialog to a static helper on the target's own class.
 */
package unnamed;

import android.content.DialogInterface;

import com.applovin.impl.adview.a;
import com.applovin.impl.l;
import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.download.DownloadActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   /**
    * Chooses the branch in onDismiss; if target is not of the type that branch casts to, the
    * dismiss fails with ClassCastException.
    */
   public final int kind;
   public final Object target;

   public DialogDismissListener(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onDismiss(final DialogInterface dialogInterface) {
      final int kind = this.kind;
      final Object target = this.target;
      switch (kind) {
         case 0:
            final BaseEditorActivity editorActivity = (BaseEditorActivity)target;
            final ExecutorEditService editService = BaseEditorActivity.editService;
            InterstitialAdManager.getInstance().showWithCallback(editorActivity, "", AdAnalyticsUtils.activityBackScreenName(editorActivity), new AdDismissAction(editorActivity, 0));
            break;
         case 1:
            final DownloadActivity downloadActivity = (DownloadActivity)target;
            final int downloadCounter = DownloadActivity.counter;
            // Only the download screen passes a placement from EncodedStrings; the editor and
            // finish screens pass the empty string.
            InterstitialAdManager.getInstance().showWithCallback(downloadActivity, EncodedStrings.get(6262523661327494671L), AdAnalyticsUtils.activityBackScreenName(downloadActivity), new AdDismissAction(downloadActivity, 1));
            break;
         case 2:
            final EditFinishActivity finishActivity = (EditFinishActivity)target;
            final int finishCounter = EditFinishActivity.counter;
            InterstitialAdManager.getInstance().showWithCallback(finishActivity, "", AdAnalyticsUtils.activityBackScreenName(finishActivity), new AdDismissAction(finishActivity, 2));
            break;
         case 3:
            NativeAdPresenter.i1iL1ILlll1lL((NativeAdPresenter)target, dialogInterface);
            break;
         case 4:
            a.IIiLLLI1IIi11((a)target, dialogInterface);
            break;
         // Any kind other than 0 to 4, including negative values, ends up here and casts the
         // target to l.
         default:
            l.i1iL1ILlll1lL((l)target, dialogInterface);
            break;
      }
   }
}
