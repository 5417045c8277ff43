// Stand-in for OkHttp's FormBody under the name SwitchRunnable gives it (unnamed): hands on to okhttp3.FormBody.
package unnamed;

import java.util.List;

import okhttp3.FormBody;

public final class FormRequestBody {
    public final FormBody body;

    // Names and values come already form-encoded, in matching order.
    public FormRequestBody(List<String> encodedNames, List<String> encodedValues) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < encodedNames.size(); i++) {
            builder.addEncoded(encodedNames.get(i), encodedValues.get(i));
        }
        body = builder.build();
    }
}
