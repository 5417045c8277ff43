// Stand-in for the TopOn SDK (com.anythink.nativead.api.ATNativePrepareInfo): the views a native ad would register; plain.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {
    public void setParentView(View parentView) {
    }

    public void setClickViewList(List<View> clickViewList) {
    }

    public void setCtaView(View ctaView) {
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
    }
}
