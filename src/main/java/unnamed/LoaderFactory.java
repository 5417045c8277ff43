/*
 * Has one factory method, which builds an AdLoader from a context, a string and LoaderOptions.
 */
package unnamed;

import android.content.Context;

public interface LoaderFactory {
    AdLoader createLoader(Context context, String str, LoaderOptions loaderOptions);
}
