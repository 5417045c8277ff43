/*
 * Fills a native-ad view from the ad's material and tells the ad SDK which views take clicks. The
 * title, description and call-to-action texts are set, and only the title and the call-to-action
 * become click views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;

import java.util.ArrayList;

import video.watermaker.remover.logo.videowatermark.R;

/** Fills a native-ad layout from the ad's material and registers its clickable views. */
public final class AdMaterialRenderer {
    private AdMaterialRenderer() {
    }

    public static void render(Context context, ATNativeMaterial material, View view, ATNativePrepareExInfo info) {
        // The view must contain ad_title, ad_desc and ad_cta. A missing one makes findViewById
        // return null, and the setText below then throws.
        TextView title = view.findViewById(R.id.ad_title);
        TextView desc = view.findViewById(R.id.ad_desc);
        TextView cta = view.findViewById(R.id.ad_cta);
        title.setText(material.getTitle());
        desc.setText(material.getDescriptionText());
        cta.setText(material.getCallToActionText());
        // The description is filled in but not added to the click views.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        clickViews.add(cta);
        info.setParentView(view);
        info.setClickViewList(clickViews);
        info.setCtaView(cta);
    }
}
