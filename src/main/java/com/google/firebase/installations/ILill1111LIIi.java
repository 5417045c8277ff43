/*
 * Pairs a message, handed to the superclass, with one of three code constants that callers read
 * back through getCode.
 */
package com.google.firebase.installations;

import com.google.firebase.iLIIIIilI1ilI;

public class ILill1111LIIi extends iLIIIIilI1ilI {

    public enum i1lLLiILI {
        BAD_CONFIG,
        UNAVAILABLE,
        TOO_MANY_REQUESTS
    }

    private final i1lLLiILI code;

    public ILill1111LIIi(String message, i1lLLiILI code) {
        super(message);
        this.code = code;
    }

    /**
     * Leaves the message to the superclass's no-argument constructor.
     */
    public ILill1111LIIi(i1lLLiILI code) {
        this.code = code;
    }

    public i1lLLiILI getCode() {
        return code;
    }
}
