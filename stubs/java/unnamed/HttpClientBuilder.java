// Stand-in for OkHttp's OkHttpClient.Builder under the name SwitchRunnable gives it (unnamed): hands on to
// okhttp3.OkHttpClient.Builder.
package unnamed;

import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
}
