/*
 * Shows three upgrade prompts as non-cancelable AlertDialogs built from inflated layouts. Each
 * layout's bt_full view dismisses the dialog and opens BillingActivity with a source tag. Its
 * tv_cancel view only dismisses. The export dialog builds its tag from which limit texts it shows,
 * while the region and duration dialogs pass fixed tags.
 */
package com.jalbenex.watermaker.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.jalbenex.watermaker.billing.BillingActivity;

import video.watermaker.remover.logo.videowatermark.R;

public class LimitDialogs {

    /**
     * str is the duration-limit text and str2 the size-limit text, and an empty or null value
     * hides that button. Tag examples: "a" with "720p" gives "duration_720size_export", both empty
     * gives "export", and empty with "1080p" gives "1080size_export".
     */
    public static void showExportLimitDialog(Activity activity, String str, String str2) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_export_limit,(ViewGroup) null,false);
        View findViewById = inflate.findViewById(R.id.bt_full);
        View findViewById2 = inflate.findViewById(R.id.tv_cancel);
        Button textView = (MaterialButton) inflate.findViewById(R.id.tv_duration_limit);
        Button textView2 = (MaterialButton) inflate.findViewById(R.id.tv_size_limit);
        StringBuilder sb = new StringBuilder();


        // An empty duration text adds nothing to the tag, so the prefix "duration_" appears only
        // when that button is shown.
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(str);
            sb.append("duration_");
        }
        if (TextUtils.isEmpty(str2)) {
            textView2.setVisibility(View.GONE);
            // Every branch ends the tag with "export", so the size part either adds a resolution
            // prefix or stands alone.
            sb.append("export");
        } else {
            textView2.setText(str2);
            // Any non-empty size text without "720" is tagged as 1080, whatever resolution it
            // names.
            if (str2.contains("720")) {
                sb.append("720size_export");
            } else {
                sb.append("1080size_export");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(inflate);
        // With cancel disabled, back presses and outside touches do not close the dialog; only the
        // two views' click handlers dismiss it.
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        create.show();
        findViewById.setOnClickListener(v->{
                create.dismiss();
                // sb is no longer changed once the method returns, so every click passes the same
                // tag.
                BillingActivity.start(activity, sb.toString());
        });
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

    /**
     * Follows the same pattern, with a fixed "RegionLimitNotice" tag and no dynamic text.
     */
    public static void showRegionLimitDialog(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_region_limit_notice,  (ViewGroup)null,false);
        View findViewById = inflate.findViewById(R.id.bt_full);
        View findViewById2 = inflate.findViewById(R.id.tv_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        create.show();
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
                BillingActivity.start(context, "RegionLimitNotice");
            }
        });
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

    /**
     * Matches the region dialog but uses its own layout and the "DurationLimitNotice" tag.
     */
    public static void showDurationLimitDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_duration_limit_notice, (ViewGroup)null,false);
        View findViewById = inflate.findViewById(R.id.bt_full);
        View findViewById2 = inflate.findViewById(R.id.tv_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        create.show();
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
                BillingActivity.start(activity, "DurationLimitNotice");
            }
        });
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

}
