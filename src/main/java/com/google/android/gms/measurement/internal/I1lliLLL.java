/*
 * Defers a single call on the owner so it can be handed to anything that runs a Runnable, passing
 * along two strings, a value and a long.
 */
package com.google.android.gms.measurement.internal;

/**
 * Runs the owner's four-argument call later, with the values captured at construction.
 */
final class I1lliLLL implements Runnable {
    final String IlLL1ILilL;
    final I1ILll1IlIi IliiL1LliI1i;
    final String ilLLiIilIIl;
    final long I11iLlLIiIi1l;
    final Object IILiiIiLIi1i;

    I1lliLLL(I1ILll1IlIi owner, String str, String str2, Object obj, long j) {
        this.IliiL1LliI1i = owner;
        this.ilLLiIilIIl = str;
        this.IlLL1ILilL = str2;
        this.IILiiIiLIi1i = obj;
        this.I11iLlLIiIi1l = j;
    }

    @Override
    public final void run() {
        // The arguments go through in constructor order (str, str2, obj, j), whatever the field
        // names suggest.
        this.IliiL1LliI1i.illliIIl(this.ilLLiIilIIl, this.IlLL1ILilL, this.IILiiIiLIi1i, this.I11iLlLIiIi1l);
    }
}
