/*
 * Sends JSON bodies and plain GET requests over HttpURLConnection and returns the status, body,
 * message and elapsed time as an HttpResult. postJson opens a preconfigured connection, optionally
 * builds an encrypted body through buildEncryptedRequest, and otherwise falls back to a signed,
 * possibly gzipped body from compressBody; it then writes the body and reads the reply with
 * readResponseBody. A random request id links a request to its reply: it is stored with the shared
 * secret in the callback's session cache, and later passed to decryptResponse. signJson places an
 * HMAC hex signature inside the JSON text before any of this. Most failures are logged and turned
 * into null returns rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Holds only static helpers, so every method works on the connection and data it is given plus the
 * shared ComponentRegistry callback.
 */
public abstract class HttpHelper {
    public static final String TAG = StringFog.decrypt("", "");

    /**
     * Returns null on any Throwable, so callers must check for null. When encrypted is false, or
     * encryption yields nothing, requestId stays null and the reply is read as plain text.
     */
    public static HttpResult postJson(JSONObject jSONObject, String url, RequestCallback requestCallback, Context context, boolean encrypted) {
        String tag = HttpHelper.TAG;
        try {
            HttpURLConnection httpURLConnection = openConnection(url);
            byte[] body;
            String requestId;
            if (encrypted) {
                try {
                    EncryptedRequest encryptedRequest = buildEncryptedRequest(httpURLConnection, jSONObject, url, requestCallback, context);
                    // A null result means a precondition failed (no callback or context, no API
                    // key, no method name in the URL, or no InitCallbackHolder), and the plain
                    // body is used instead.
                    if (encryptedRequest != null) {
                        body = (byte[]) encryptedRequest.resultValue;
                        requestId = (String) encryptedRequest.result;
                    } else {
                        requestId = null;
                        body = null;
                    }
                } catch (Exception e) {
                    StringFog.decrypt("", "");
                    e.getMessage();
                    SdkLogger.logFailure(tag, tag, false);
                    requestId = null;
                    body = null;
                }
            } else {
                requestId = null;
                body = null;
            }
            // A body is always produced here when encryption gave none, so the write below never
            // receives null.
            if (body == null) {
                body = compressBody(httpURLConnection, jSONObject);
            }
            String logSourceTag = LogSource.TAG;
            // elapsedRealtime is monotonic, so the reported duration covers connect, upload and
            // the whole response read, and is unaffected by wall-clock changes.
            long startTime = SystemClock.elapsedRealtime();
            httpURLConnection.connect();
            // The stream is closed before the response is read, so the full body is sent before
            // readResponseBody asks for the status.
            try (DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream())) {
                dataOutputStream.write(body);
                dataOutputStream.flush();
            }
            // The body is read before getResponseCode; readResponseBody itself queries the code
            // when a request id is present.
            String responseBody = readResponseBody(httpURLConnection, requestId);
            int responseCode = httpURLConnection.getResponseCode();
            String responseMessage = httpURLConnection.getResponseMessage();
            // Only error statuses (400 and above) are explicitly disconnected here.
            if (responseCode >= 400) {
                httpURLConnection.disconnect();
            }
            return new HttpResult(responseCode, responseBody, responseMessage, SystemClock.elapsedRealtime() - startTime);
        } catch (Throwable e) {
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            SdkLogger.logError(tag, tag, null, false);
            return null;
        }
    }

    public static String readResponse(HttpURLConnection httpURLConnection, String requestId, InitCallbackHolder initCallbackHolder) {
        String tag = HttpHelper.TAG;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            int contentLength = httpURLConnection.getContentLength();
            // Pre-sizes the buffer to Content-Length when it is positive, otherwise to 64 KiB; an
            // unknown length of -1 gives 65536.
            byteArrayOutputStream = new ByteArrayOutputStream(contentLength <= 0 ? 65536 : contentLength);
            byte[] buffer = new byte[65536];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // The whole encrypted reply is held in memory, because decryptResponse needs it in one
            // array along with the request id that found the session entry.
            byte[] decrypted = initCallbackHolder.decryptResponse(requestId, byteArrayOutputStream.toByteArray());
            if (decrypted == null) {
                StringFog.decrypt("", "");
                SdkLogger.logNullResult(tag);
                return null;
            }
            return new String(decrypted, StringFog.decrypt("", ""));
        } catch (Throwable e) {
            StringFog.decrypt("", "");
            e.getMessage();
            SdkLogger.logNullResult(tag);
            StringFog.decrypt("", "");
            SdkLogger.logError(tag, tag, null, false);
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * Precondition: both requestCallback and context must be non-null. On success, postJson reads
     * resultValue as the body bytes and result as the request id.
     */
    public static EncryptedRequest buildEncryptedRequest(HttpURLConnection httpURLConnection, JSONObject jSONObject, String url, RequestCallback requestCallback, Context context) throws UnsupportedEncodingException {
        if (requestCallback != null && context != null) {
            String apiKey;
            // apiKey wins over fallbackApiKey whenever it is non-empty; a whitespace-only apiKey
            // is still chosen and then rejected by the trim check, so the fallback is not tried.
            if (!TextUtils.isEmpty(requestCallback.apiKey)) {
                apiKey = requestCallback.apiKey;
            } else {
                apiKey = requestCallback.fallbackApiKey;
            }
            if (apiKey != null && !apiKey.trim().isEmpty()) {
                // The last path segment of the URL names the called API method
                String apiMethodName;
                if (url != null && !url.isEmpty()) {
                    try {
                        String path = new URL(url).getPath();
                        if (path != null && !path.isEmpty()) {
                            apiMethodName = path.replaceFirst(StringFog.decrypt("", ""), "");
                            // 47 is '/', so only the text after the last slash is kept: a path
                            // ending in /x/y gives y, while a trailing slash gives an empty name
                            // that becomes null and stops encryption.
                            int lastSlash = apiMethodName.lastIndexOf(47);
                            if (lastSlash >= 0) {
                                apiMethodName = apiMethodName.substring(lastSlash + 1);
                            }
                            if (apiMethodName.isEmpty()) {
                                apiMethodName = null;
                            }
                        } else {
                            apiMethodName = null;
                        }
                    } catch (MalformedURLException e) {
                        apiMethodName = null;
                    }
                } else {
                    apiMethodName = null;
                }
                if (apiMethodName != null) {
                    // Without an InitCallbackHolder there is no session cache or key material, so
                    // the method returns null and the request is sent unencrypted.
                    InitCallbackHolder callback = ComponentRegistry.initHolder.callback;
                    if (callback != null) {
                        // A fresh UUID for each request keys the session entry that
                        // readResponseBody later uses to decrypt the reply.
                        String requestId = UUID.randomUUID().toString();
                        byte[] payload = signJson(jSONObject).getBytes(StringFog.decrypt("", ""));
                        ConfigHolder configHolder = callback.configHolder;
                        PayloadBuilder payloadBuilder = callback.payloadBuilder;
                        byte[] sharedSecret;
                        byte[] sealedPayload;
                        try {
                            byte[] generatedKey = payloadBuilder.keyProvider.generate();
                            EphemeralKeyPair keyPair = payloadBuilder.cipherUtil.generateKeyPair();
                            CipherUtil cipherUtil = payloadBuilder.cipherUtil;
                            // The 12-byte IV is filled from the cipher utility's random source and
                            // is passed to seal, packEnvelope and sealPayload.
                            byte[] iv = new byte[12];
                            cipherUtil.random.nextBytes(iv);
                            long currentTimeMillis = System.currentTimeMillis();
                            // An empty payload is left as is; anything else is gzipped before
                            // being packed into the envelope.
                            if (payload.length != 0) {
                                ByteArrayOutputStream compressed = new ByteArrayOutputStream(payload.length);
                                try (GZIPOutputStream gzipStream = new GZIPOutputStream(compressed)) {
                                    gzipStream.write(payload);
                                    gzipStream.finish();
                                }
                                payload = compressed.toByteArray();
                            }
                            // sharedSecret is derived from the ephemeral key pair and the
                            // generated key; the same bytes are cached below for decrypting the
                            // reply.
                            sharedSecret = CipherUtil.encrypt(keyPair.key, generatedKey);
                            // Header followed by the bytes 0, 1, 2
                            byte[] header = CipherUtil.header;
                            byte[] headerInfo = new byte[header.length + 3];
                            System.arraycopy(header, 0, headerInfo, 0, header.length);
                            headerInfo[header.length] = (byte) 0;
                            headerInfo[header.length + 1] = (byte) 1;
                            headerInfo[header.length + 2] = (byte) 2;
                            byte[] sessionKey = CipherUtil.seal(sharedSecret, iv, headerInfo);
                            // The same timestamp goes into builtPayload and sealPayload, so the
                            // two stay consistent. Of the envelope, only its tag is used here.
                            byte[] builtPayload = payloadBuilder.buildPayload(apiMethodName, requestId, currentTimeMillis, configHolder);
                            EncryptedPayload encryptedPayload = CipherUtil.packEnvelope(sessionKey, iv, payload, builtPayload);
                            sealedPayload = PayloadBuilder.sealPayload(currentTimeMillis, iv, keyPair.iv, builtPayload, encryptedPayload.tag);
                        } catch (Exception e) {
                            String message = StringFog.decrypt("", "");
                            throw new RuntimeException(message, e);
                        }
                        long createdAt = System.currentTimeMillis();
                        SessionEntry sessionEntry = new SessionEntry(requestId, sharedSecret, createdAt);
                        SessionCache sessionCache = callback.sessionCache;
                        long now = System.currentTimeMillis();
                        // Drop entries older than the cache's maximum age
                        Iterator iterator = ((ConcurrentHashMap) sessionCache.entries).entrySet().iterator();
                        while (iterator.hasNext()) {
                            // Expired entries are pruned on every insert. For example, with maxAge
                            // 60000, an entry created 61000 ms ago is removed. Iterating a
                            // ConcurrentHashMap while other threads change it does not throw.
                            if (now - ((SessionEntry) ((Map.Entry) iterator.next()).getValue()).timestamp > sessionCache.maxAge) {
                                iterator.remove();
                            }
                        }
                        ((ConcurrentHashMap) sessionCache.entries).put(sessionEntry.id, sessionEntry);
                        // These headers are only set once building has succeeded, so a failed
                        // attempt leaves the connection as openConnection configured it.
                        httpURLConnection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                        httpURLConnection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                        httpURLConnection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                        httpURLConnection.setDoOutput(true);
                        return new EncryptedRequest(sealedPayload, false, requestId, 11);
                    }
                }
                return null;
            }
            // Reached when neither API key is usable; the problem is logged and null is returned.
            String message = StringFog.decrypt("", "");
            String tag = HttpHelper.TAG;
            MessageUtil.appendParts("", "", message, new StringBuilder());
            SdkLogger.logError(tag, tag, null, true);
            return null;
        }
        // Reached when requestCallback or context is null.
        String message = StringFog.decrypt("", "");
        String tag = HttpHelper.TAG;
        MessageUtil.appendParts("", "", message, new StringBuilder());
        SdkLogger.logError(tag, tag, null, true);
        return null;
    }

    public static String signJson(JSONObject jSONObject) {
        String json = jSONObject.toString();
        String signingTag = SigningKeys.TAG;
        String signature;
        try {
            // The key is SigningKeys.signingKey, and the MAC covers the JSON text with every space
            // and newline removed, including those inside string values; the text that is sent
            // keeps them.
            Mac mac = Mac.getInstance(new String(new char[]{}));
            mac.init(new SecretKeySpec(SigningKeys.signingKey.getBytes(StringFog.decrypt("", "")), mac.getAlgorithm()));
            signature = HexUtil.toHex(mac.doFinal(json.replaceAll(" ", "").replaceAll("\n", "")
                    .getBytes(StringFog.decrypt("", ""))));
        } catch (Exception e) {
            String tag = SigningKeys.TAG;
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            // On failure the signature stays null, but it is still passed on to be inserted.
            SdkLogger.logSignError(tag);
            signature = null;
        }
        // Insert the signature before the closing brace of the JSON object
        String withoutClosingBrace = json.substring(0, json.lastIndexOf(125));
        StringBuilder builder = new StringBuilder();
        builder.append(withoutClosingBrace);
        BuilderUtil.appendParts("", "", signature, builder);
        return TextUtil.finish(builder, "", "");
    }

    public static String readResponseBody(HttpURLConnection httpURLConnection, String requestId) {
        String result = null;
        // Decryption is only attempted when postJson produced a request id; GET requests and plain
        // posts skip straight to the text read.
        if (requestId != null) {
            InitCallbackHolder callback = ComponentRegistry.initHolder.callback;
            // Without a callback, the encrypted reply cannot be decoded, so null is returned
            // without reading the stream.
            if (callback == null) {
                String tag = HttpHelper.TAG;
                StringFog.decrypt("", "");
                SdkLogger.logNullResult(tag);
                return null;
            }
            try {
                // Only a 200 reply is decrypted. Other statuses, and an IOException here, fall
                // through to the plain text read below.
                if (httpURLConnection.getResponseCode() == 200) {
                    String decrypted = readResponse(httpURLConnection, requestId, callback);
                    if (decrypted == null) {
                        String tag = HttpHelper.TAG;
                        StringFog.decrypt("", "");
                        SdkLogger.logNullResult(tag);
                        return null;
                    }
                    return decrypted;
                }
            } catch (IOException e) {
                String tag = HttpHelper.TAG;
                StringFog.decrypt("", "");
                e.getMessage();
                SdkLogger.logFailure(tag, tag, false);
            }
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            // InputStreamReader without a charset uses the platform default.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are rejoined with '\r', so the original terminators are lost: "a\nb\n"
                // becomes "a\rb".
                if (stringBuffer.length() > 0) {
                    stringBuffer.append('\r');
                }
                stringBuffer.append(line);
            }
            result = stringBuffer.toString();
        } catch (Throwable e) {
            String tag = HttpHelper.TAG;
            StringFog.decrypt("", "");
            SdkLogger.logError(tag, tag, null, false);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bufferedReader);
        }
        return result;
    }

    /**
     * Connects implicitly when readResponseBody opens the input stream. Unlike openConnection, no
     * timeouts or cache settings are applied here.
     */
    public static HttpResult httpGet(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod(StringFog.decrypt("", ""));
            String logSourceTag = LogSource.TAG;
            // Timing starts after the method is set, so it covers connecting and reading the whole
            // body.
            long startTime = SystemClock.elapsedRealtime();
            String responseBody = readResponseBody(httpURLConnection, null);
            int responseCode = httpURLConnection.getResponseCode();
            String responseMessage = httpURLConnection.getResponseMessage();
            if (responseCode >= 400) {
                httpURLConnection.disconnect();
            }
            return new HttpResult(responseCode, responseBody, responseMessage, SystemClock.elapsedRealtime() - startTime);
        } catch (Throwable e) {
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            String tag = HttpHelper.TAG;
            SdkLogger.logError(tag, tag, null, false);
            return null;
        }
    }

    /**
     * Signs the JSON and gzips it only when the signed text exceeds 256 characters, counted in
     * chars rather than bytes; a 300-char body is compressed and carries an extra header, a
     * 200-char body is sent raw.
     */
    public static byte[] compressBody(HttpURLConnection httpURLConnection, JSONObject jSONObject) throws UnsupportedEncodingException {
        String signedJson = signJson(jSONObject);
        byte[] bytes = signedJson.getBytes(StringFog.decrypt("", ""));
        if (signedJson.length() > 256) {
            httpURLConnection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            OutputStream gzipStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                gzipStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipStream.write(bytes);
                gzipStream.flush();
                // Closing before toByteArray writes the gzip trailer. Nulling the reference stops
                // the finally block from closing it twice.
                gzipStream.close();
                gzipStream = null;
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                // Wrapped as unchecked; postJson's Throwable handler turns it into a null result.
                throw new RuntimeException(e);
            } finally {
                if (gzipStream != null) {
                    try {
                        gzipStream.close();
                    } catch (Exception closeError) {
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Null is ignored and close errors are swallowed, so cleanup in finally blocks never replaces
     * the original outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Configures a connection for a body upload with response input, no caching, and 60-second
     * connect and read timeouts; it is not connected yet, so callers may still add headers.
     */
    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestMethod(StringFog.decrypt("", ""));
        httpURLConnection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setConnectTimeout(60000);
        httpURLConnection.setReadTimeout(60000);
        return httpURLConnection;
    }
}
