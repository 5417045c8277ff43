/*
 * Keeps five values together after checking at construction that the required ones are present.
 */
package com.google.android.gms.measurement.internal;

import unnamed.ArgumentChecks;

/**
 * Immutable holder for three strings, a timestamp-like long and a non-null value.
 */
final class IilIiilii {
    final String i1iL1ILlll1lL;
    final long IlLL11iiiIlLL;
    final String IIILLlIi1IilI;
    final String i1lLLiILI;
    final Object iilLiILi;

    /**
     * The checks run before any field is set, so a failed check leaves no instance behind; str2 is
     * the only argument left unchecked, so it may be null or empty.
     */
    IilIiilii(String str, String str2, String str3, long j, Object obj) {
        ArgumentChecks.checkNotEmpty(str);
        ArgumentChecks.checkNotEmpty(str3);
        ArgumentChecks.checkNotNull(obj);
        this.i1lLLiILI = str;
        this.i1iL1ILlll1lL = str2;
        this.IIILLlIi1IilI = str3;
        this.IlLL11iiiIlLL = j;
        this.iilLiILi = obj;
    }
}
