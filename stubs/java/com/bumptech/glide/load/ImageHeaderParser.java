// Stand-in for Glide (com.bumptech.glide.load.ImageHeaderParser): only its image-type enum is used.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    enum ImageType {
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, UNKNOWN
    }
}
