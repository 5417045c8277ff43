/*
 * Runs a star-rating prompt. Each time the dialog is created, it records the show time and bumps a
 * show counter in the default shared preferences. Moving the rating bar stores a whole-star value
 * and swaps the title and description text to match. The rate button then uses that value to
 * choose a path: 4 or 5 stars open the app's store listing, while 1 to 3 stars open a feedback
 * email. After either path it sets "rated" in the preferences and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import video.watermaker.remover.logo.videowatermark.R;

public final class RateDialog extends Dialog implements View.OnClickListener, RateDialogListener, View.OnTouchListener {
    /**
     * Kept separately from the dialog's own context because onClick and onCreate use it to launch
     * activities and to reach the default shared preferences.
     */
    public final Context context;
    public TextView rateButton, descriptionView, titleView;
    public MaterialRatingBar ratingBar;
    /**
     * Holds the whole-star count written by onRatingChanged and read by onClick; it stays 0 until
     * the user touches the bar.
     */
    public int rating;

    public RateDialog(Context ctx) {
        super(ctx);
        context = ctx;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_rate:
                // A zero rating means no star has been chosen yet, so only a short toast is shown
                // (0 is LENGTH_SHORT) and the dialog stays open.
                if (rating == 0) {
                    Toast.makeText(context, "please rate us first", Toast.LENGTH_SHORT).show();
                } else {
                    Context context2 = context;
                    if (rating >= 4) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context2.getPackageName()));
                            // NEW_TASK is required because the stored context is not guaranteed to
                            // be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Pinning the intent to the store package makes startActivity throw if
                            // that app is absent; the catch below retries without the package so
                            // any market: handler can open it.
                            intent.setPackage("com.android.vending");
                            context2.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context2.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context2.startActivity(intent);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("plain/text");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Watermark Master Feedback");
                        try {
                            // Uses the same fallback pattern: first try the named mail app, then
                            // fall back to a system chooser over every ACTION_SEND handler.
                            intent.setPackage("com.google.android.gm");
                            context2.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                context2.startActivity(Intent.createChooser(intent, ""));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Runs even when every launch attempt failed, because those exceptions are
                    // caught above, so "rated" only means the button was pressed with a non-zero
                    // rating.
                    PreferenceManager.getDefaultSharedPreferences(context2).edit().putBoolean("rated", true).apply();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window features must be requested before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_promotion);
        // Touches outside the dialog no longer dismiss it, so the close icon or a successful rate
        // are the intended exits.
        setCanceledOnTouchOutside(false);
        descriptionView = findViewById(R.id.tv_desc);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(this);
        rateButton = findViewById(R.id.tv_rate);
        rateButton.setOnClickListener(this);
        rateButton.setClickable(false);
        ratingBar = findViewById(R.id.ratingBar);
        ratingBar.setOnRatingChangeListener(this);
        // onTouch returns false, so touch events still reach the rating bar's own handling.
        ratingBar.setOnTouchListener(this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSharedPreferences.edit().putLong("lastShowRateTime", System.currentTimeMillis()).apply();
        // Performs a read-modify-write of the counter: a stored 2 becomes 3, and a missing key
        // counts as 0, so it becomes 1.
        defaultSharedPreferences.edit().putInt("rate_show_count", defaultSharedPreferences.getInt("rate_show_count", 0) + 1).apply();
    }

    @Override
    public final void onRatingChanged(float f) {
        // The cast truncates, so 3.5 stars become 3 and anything below 1 falls into the reset
        // branch.
        rating = (int) f;
        if (rating < 1) {
            rateButton.setClickable(true);
            rateButton.setBackgroundResource(R.drawable.rate_btn_disable_bg);
            titleView.setText(R.string.rate_title);
            descriptionView.setText(R.string.rate_desc);
            return;
        }
        rateButton.setClickable(true);
        rateButton.setBackgroundResource(R.drawable.rate_btn_enable_bg);
        rateButton.setBackgroundResource(R.drawable.rate_btn_enable_bg);
        if (rating == 1) {
            titleView.setText(R.string.hate_it);
            descriptionView.setText(R.string.rate_feedback);
        } else if (rating == 2) {
            titleView.setText(R.string.disliked_it);
            descriptionView.setText(R.string.rate_feedback);
        } else if (rating == 3) {
            titleView.setText(R.string.it_is_ok);
            descriptionView.setText(R.string.rate_feedback);
        } else if (rating == 4) {
            titleView.setText(R.string.liked_it);
            descriptionView.setText(R.string.rate_feedback);
        } else if (rating == 5) {
            titleView.setText(R.string.loved_it);
            descriptionView.setText(R.string.rate_five_stars);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
