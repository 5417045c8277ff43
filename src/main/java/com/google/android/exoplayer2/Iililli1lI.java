/*
 * Wraps an illliIIl as a ValueSupplier, so each get call returns whatever its iL1IlIiI method
 * returns at that moment.
 */
package com.google.android.exoplayer2;

import unnamed.ValueSupplier;

/**
 * Adapts {@link illliIIl} to {@link ValueSupplier}.
 */
public final class Iililli1lI implements ValueSupplier {
    public final illliIIl i1lLLiILI;

    public Iililli1lI(illliIIl source) {
        this.i1lLLiILI = source;
    }

    @Override
    public final Object get() {
        return i1lLLiILI.iL1IlIiI();
    }
}
