// Stand-in for Glide (com.bumptech.glide.Glide): loads local images synchronously, leaves remote ones blank.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
