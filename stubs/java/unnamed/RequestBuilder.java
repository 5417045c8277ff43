// Stand-in for OkHttp's Request.Builder under the name SwitchRunnable gives it (unnamed): hands on to
// okhttp3.Request.Builder.
package unnamed;

import okhttp3.Request;

public final class RequestBuilder {
    private final Request.Builder builder = new Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public RequestBuilder method(String method, FormRequestBody body) {
        builder.method(method, body == null ? null : body.body);
        return this;
    }

    public HttpRequest build() {
        HttpRequest request = new HttpRequest();
        request.request = builder.build();
        return request;
    }
}
