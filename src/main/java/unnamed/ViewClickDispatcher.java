/*
 * Turns one View.OnClickListener class into many unrelated click behaviours, picked by the integer
 * type fixed at construction. The target is held as Object and cast inside onClick to the class
 * that the type expects, so whoever builds the listener must pair each type with a matching
 * target, or the first click fails with a ClassCastException. Most branches forward the click to
 * the target: sending dialog messages, clearing or masking input fields, closing dialogs or
 * fragments, opening the billing screen, or finishing an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbenex.watermaker.ad.topon.view.LoadAdFragment;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.download.DownloadActivity;
import com.jalbenex.watermaker.ui.download.TutorialFragment;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.util.Objects;

import video.watermaker.remover.logo.videowatermark.R;

/* Click listener whose behaviour is selected by type; the target is cast per type. */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Receiver of the click; its runtime class must match the cast used by the branch for type.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 18 each have a case, and any other value, negatives
     * included, goes to the default branch.
     */
    public final int type;

    /**
     * General constructor: nothing checks here that obj suits type, so a wrong pairing only shows
     * up at click time.
     */
    public ViewClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return or a throw, so no branch falls through into the next.
        switch (this.type) {
            case 0:
                ((SettingsPanel) this.target).reload();
                return;
            case 1:
                MessageDialog messageDialog = (MessageDialog) this.target;
                Message message = null;
                // Only the clicked button is matched, and only if that button has a stored
                // message; Message.obtain copies the stored message, so the original stays
                // available for later clicks.
                if (view == messageDialog.positiveButton && messageDialog.positiveMessage != null) {
                    message = Message.obtain(messageDialog.positiveMessage);
                } else if (view == messageDialog.negativeButton && messageDialog.negativeMessage != null) {
                    message = Message.obtain(messageDialog.negativeMessage);
                } else if (view == messageDialog.neutralButton && messageDialog.neutralMessage != null) {
                    message = Message.obtain(messageDialog.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whether or not a button message went out above, with what
                // set to 1 and the dialog's resultCode as obj.
                messageDialog.handler.obtainMessage(1, messageDialog.resultCode).sendToTarget();
                return;
            case 2:
                OutsideTouchDialog outsideTouchDialog = (OutsideTouchDialog) this.target;
                // Clicks are ignored unless the dialog is flagged active and is currently showing.
                if (outsideTouchDialog.active && outsideTouchDialog.isShowing()) {
                    // The theme attribute is read once and cached in closeOnTouchOutside;
                    // attributeLoaded stops it being read again. It defaults to true when the
                    // theme does not set it.
                    if (!outsideTouchDialog.attributeLoaded) {
                        TypedArray obtainStyledAttributes = outsideTouchDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        outsideTouchDialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray must be recycled once the value has been copied out.
                        obtainStyledAttributes.recycle();
                        outsideTouchDialog.attributeLoaded = true;
                    }
                    if (outsideTouchDialog.closeOnTouchOutside) {
                        outsideTouchDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                InputDialog inputDialog = (InputDialog) this.target;
                Editable text = inputDialog.textInputLayout.getEditText().getText();
                // getText can return null, so the clear is guarded.
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = inputDialog.textInputLayout;
                textInputLayout.refreshIconDrawableState(textInputLayout.endIconView, textInputLayout.endIconTintList);
                return;
            case 4:
                BillingActivity.start((AppCompatActivity) this.target, "DownloadLimit");
                return;
            case 5:
                TutorialFragment.show((DownloadActivity) this.target);
                return;
            case 6:
                DropdownHelper dropdownHelper = (DropdownHelper) this.target;
                // The helper's edit text is cast to AutoCompleteTextView, so this type needs a
                // layout that holds one.
                DropdownHelper.bindDropdown(dropdownHelper, (AutoCompleteTextView) dropdownHelper.textInputLayout.getEditText());
                return;
            case 7:
                ((MaterialCalendar) this.target).toggleVisibleSelector();
                return;
            case 8:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.target;
                Button button = materialDatePicker.confirmButton;
                MaterialDatePicker.access$300(materialDatePicker);
                throw null;
            case 9:
                // Here the clicked view itself must be a MenuItemView; the item is marked checked
                // only when performItemAction returns false.
                MenuItemData itemData = ((MenuItemView) view).getItemData();
                MenuPresenter menuPresenter = (MenuPresenter) this.target;
                if (!menuPresenter.menu.performItemAction(itemData, menuPresenter.itemId, 0)) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            case 10:
                LoadAdFragment openAdLoadFragment = (LoadAdFragment) this.target;
                // Pending handler work is removed first, so nothing queued on it runs after the
                // fragment is dismissed; dismissAllowingStateLoss dismisses even after state has
                // been saved.
                openAdLoadFragment.mHandler.removeCallbacksAndMessages(null);
                openAdLoadFragment.dismissAllowingStateLoss();
                return;
            case 11:
                PasswordToggle passwordToggle = (PasswordToggle) this.target;
                EditText editText = passwordToggle.textInputLayout.getEditText();
                if (editText != null) {
                    // The caret position is saved before the transformation method changes and is
                    // restored after it; a value below zero means no selection, so nothing is
                    // restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // A hidden password has its mask removed so the text shows; a visible one
                    // gets the password mask again.
                    if (!PasswordToggle.isPasswordVisible(passwordToggle)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordToggle.textInputLayout;
                    textInputLayout2.refreshIconDrawableState(textInputLayout2.endIconView, textInputLayout2.endIconTintList);
                    return;
                }
                return;
            case 12:
                ProgressFragment progressFragment = (ProgressFragment) this.target;
                // Premium users with a dismiss listener have work moved to the background through
                // it, cast to BaseEditorActivity; premium users with no listener get no action;
                // everyone else is sent to billing.
                if (PremiumChecker.isPremium()) {
                    if (progressFragment.mDismissListener != null) {
                        ((BaseEditorActivity) progressFragment.mDismissListener).runInBackground();
                        return;
                    }
                    return;
                }
                BillingActivity.start(progressFragment.getActivity(), "Progress_Running_Background");
                return;
            // The clicked view must carry an Integer tag under R.id.selection_type, which is
            // passed to the target.
            case 13:
                ((com.google.android.material.timepicker.TimePickerTextInputPresenter) this.target)
                        .onSelectionChanged((Integer) view.getTag(R.id.selection_type));
                return;
            case 14:
                ToolbarWrapper toolbarWrapper = ((Toolbar) this.target).mExpandedMenuPresenter;
                // A missing wrapper or menu holder makes the click a no-op.
                MenuItemData menuItemData = toolbarWrapper == null ? null : toolbarWrapper.menuHolder;
                if (menuItemData != null) {
                    menuItemData.collapseActionView();
                    return;
                }
                return;
            case 15:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                CheckedTextView checkedTextView = trackSelectionView.defaultView;
                SparseArray sparseArray = trackSelectionView.overrides;
                CheckedTextView checkedTextView2 = trackSelectionView.disableView;
                if (view == checkedTextView2) {
                    trackSelectionView.isDisabled = true;
                    sparseArray.clear();
                } else if (view == checkedTextView) {
                    trackSelectionView.isDisabled = false;
                    sparseArray.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    view.getTag().getClass();
                    throw new ClassCastException();
                }
                checkedTextView2.setChecked(trackSelectionView.isDisabled);
                checkedTextView.setChecked(!trackSelectionView.isDisabled && sparseArray.size() == 0);
                throw null;
            case 16:
                AdCache adCache = (AdCache) this.target;
                // A task is posted to the activity's UI thread only when an ad view exists;
                // runOnUiThread runs it at once if the click is already on that thread.
                View view2 = (View) adCache.adView;
                if (view2 != null) {
                    ((Activity) adCache.activity).runOnUiThread(new DisconnectTask(22, adCache, view2));
                    return;
                }
                return;
            case 17:
                ((DialogController) this.target).close(true);
                return;
            case 18:
                FinishHolder finishHolder = (FinishHolder) this.target;
                // The state is set to 2 before finish() is called on the activity.
                finishHolder.state = 2;
                finishHolder.activity.finish();
                return;
            default:
                ((SettingsState) this.target).options.enabled = true;
                return;
        }
    }

    /**
     * The fixed-type constructors reject a null target at once instead of failing at the first
     * click.
     */
    public ViewClickDispatcher(AdCache adCache) {
        this.type = 16;
        Objects.requireNonNull(adCache);
        this.target = adCache;
    }

    public ViewClickDispatcher(DialogController dialogController) {
        this.type = 17;
        Objects.requireNonNull(dialogController);
        this.target = dialogController;
    }
}
