// Stand-in for Glide (com.bumptech.glide.RequestBuilder): decodes a file path, file:// or content:// image into the
// view; remote URLs are not fetched and leave the view blank.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class RequestBuilder {
    private final Context context;
    private final String model;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    // An option call under its shrunk name (e.g. centerCrop); the stand-in keeps the default scaling.
    public RequestBuilder IIILLlIi1IilI() {
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = null;
        if (model != null && !model.startsWith("http:") && !model.startsWith("https:")) {
            Uri uri = Uri.parse(model);
            if ("content".equals(uri.getScheme())) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
            } else {
                bitmap = BitmapFactory.decodeFile("file".equals(uri.getScheme()) ? uri.getPath() : model);
            }
        }
        view.setImageBitmap(bitmap);
    }
}
