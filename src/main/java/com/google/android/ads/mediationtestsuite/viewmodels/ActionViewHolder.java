/*
 * Binds a list row's register and dismiss buttons to one Listener, so each tap calls the matching
 * callback. The listener is stored once, and each click skips the call when it is null.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.R;

/** View holder that forwards clicks on its register and dismiss buttons to a listener. */
public class ActionViewHolder extends RecyclerView.ViewHolder {

  public interface Listener {
    void onRegisterClick();
    void onDismissClick();
  }

  /**
   * Read through the outer instance when a click happens, not captured when the handler is built.
   */
  private Listener listener;

  public ActionViewHolder(View view, Listener listener) {
    super(view);
    this.listener = listener;

    Button registerButton = view.findViewById(R.id.gmts_register_button);
    registerButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // With a null listener a tap does nothing instead of throwing.
            if (ActionViewHolder.this.listener != null) {
              ActionViewHolder.this.listener.onRegisterClick();
            }
          }
        });

    Button dismissButton = view.findViewById(R.id.gmts_dismiss_button);
    dismissButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ActionViewHolder.this.listener != null) {
          ActionViewHolder.this.listener.onDismissClick();
        }
      }
    });
  }
}
