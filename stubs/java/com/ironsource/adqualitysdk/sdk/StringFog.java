// Stand-in for IronSource's string obfuscator (com.ironsource.adqualitysdk.sdk.StringFog): decodes nothing.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    public static String decrypt(String data, String key) {
        return data;
    }
}
