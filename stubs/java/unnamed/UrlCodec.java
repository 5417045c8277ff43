// Stand-in for OkHttp's URL canonicalizer (okhttp3.HttpUrl.canonicalize) under the name SwitchRunnable gives it
// (unnamed): hands on to okhttp3.
package unnamed;

import okhttp3.HttpUrl;

public final class UrlCodec {
    private UrlCodec() {
    }

    // The form-field call (name or value of a form body): percent-encodes input from pos on against
    // encodeSet, with a space as '+'. The last two arguments are the caller's default-argument slots.
    public static String canonicalize(String input, int pos, String encodeSet, int unused, int defaults) {
        return HttpUrl.Companion.canonicalize$okhttp(input, pos, input.length(), encodeSet,
                false, false, true, false, null);
    }
}
