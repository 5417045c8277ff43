/*
 * Shows one Caption as a small tinted badge. The constructor inflates the layout, finds the image,
 * label and container views, then colours them and sets the label from the caption's test state
 * and component. bindCaption reads the caption without a null check, so the caption must be
 * non-null. With a non-null caption the binding runs twice, once inside initViews and again in the
 * constructor.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

import unnamed.ViewUtils;

public class CaptionView extends FrameLayout {

  private TextView label;
  private ImageView image;
  private View container;
  private Caption caption;

  public CaptionView(Context context, Caption caption) {
    super(context);
    this.caption = caption;
    initViews(context);
    bindCaption();
  }

  private void initViews(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.gmts_view_info_caption, this);
    image = findViewById(R.id.gmts_caption_image);
    label = findViewById(R.id.gmts_caption_label);
    container = findViewById(R.id.gmts_container);

    if (caption != null) {
      bindCaption();
    }
  }

  private void bindCaption() {
    TestState state = caption.getTestState();
    int backgroundColor = getResources().getColor(state.getBackgroundColorResId());

    Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.gmts_caption_background);
    // Wrapping lets DrawableCompat apply the state's background colour as a tint before the
    // drawable becomes the container background.
    background = DrawableCompat.wrap(background);
    DrawableCompat.setTint(background, backgroundColor);
    ViewUtils.setBackground(container, background);

    int iconColor = getResources().getColor(state.getImageTintColorResId());
    // The icon tint and image both come from the same test state, so they always match the badge
    // background.
    ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(iconColor));
    image.setImageResource(state.getImageResId());

    String text = getResources().getString(caption.getComponent().getStringResId());

    // With a version, the component name and version are joined through the version format string.
    // Without one, the label is just the component name.
    if (caption.getVersion() != null) {
      String version = caption.getVersion();
      text = getResources().getString(R.string.gmts_version_string_format, text, version);
    }
    label.setText(text);
  }
}
