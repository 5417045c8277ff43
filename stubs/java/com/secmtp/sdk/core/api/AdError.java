// Stand-in for the TopOn SDK under its relocated package (com.secmtp.sdk.core.api.AdError): the no-fill error every load reports.
package com.secmtp.sdk.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError("4001", "Return Ad is empty.");
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }
}
