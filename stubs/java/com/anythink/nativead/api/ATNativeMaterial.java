// Stand-in for the TopOn SDK (com.anythink.nativead.api.ATNativeMaterial): the texts and images of a native ad.
package com.anythink.nativead.api;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();
}
