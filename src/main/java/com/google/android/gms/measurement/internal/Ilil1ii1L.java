/*
 * Gives the owner's store lookup a Callable form, so it can be submitted for later or off-thread
 * execution with its three keys fixed at construction.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * Queries the owner's store with three string arguments after running its preparatory step.
 */
final class Ilil1ii1L implements Callable {
    final Il11IIlll IlLL11iiiIlLL;
    final String IIILLlIi1IilI;
    final String i1lLLiILI;
    final String i1iL1ILlll1lL;

    Ilil1ii1L(Il11IIlll owner, String str, String str2, String str3) {
        this.IlLL11iiiIlLL = owner;
        this.i1lLLiILI = str;
        this.i1iL1ILlll1lL = str2;
        this.IIILLlIi1IilI = str3;
    }

    @Override
    public final Object call() throws Exception {
        // The owner's preparatory step runs on every call, right before the query, not once at
        // construction.
        Il11IIlll.Ilil1ii1L(this.IlLL11iiiIlLL).i1lLLiILI();
        // The keys are passed in constructor order (str, str2, str3), and the query's result is
        // returned unchanged as the Callable's value.
        return Il11IIlll.Ilil1ii1L(this.IlLL11iiiIlLL).Il1LLLiiILiL1().II11I1iI(this.i1lLLiILI, this.i1iL1ILlll1lL, this.IIILLlIi1IilI);
    }
}
