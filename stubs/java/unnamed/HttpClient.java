// Stand-in for OkHttp's OkHttpClient, Call and Response under the names SwitchRunnable gives them (unnamed):
// hands on to okhttp3; the call runs synchronously.
package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public final class HttpClient {
    private final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        client = builder.builder.build();
    }

    public Call newCall(HttpRequest request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public Response execute() throws IOException {
            return new Response(call.execute().body());
        }
    }

    public static final class Response {
        public final ResponseBody body;

        Response(ResponseBody body) {
            this.body = body;
        }
    }
}
