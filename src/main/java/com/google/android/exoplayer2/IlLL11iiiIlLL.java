/*
 * Captures an IIL11iiiI1 owner and an illliIIl.iilLiILi value so that one call on the owner can be
 * queued or posted as a Runnable.
 */
package com.google.android.exoplayer2;

/** Runs the owner's callback with the captured item. */
public final class IlLL11iiiIlLL implements Runnable {
    public final IIL11iiiI1 IlLL1ILilL;
    public final illliIIl.iilLiILi IILiiIiLIi1i;
    public IlLL11iiiIlLL(IIL11iiiI1 owner, illliIIl.iilLiILi callback) {
        IlLL1ILilL = owner;
        IILiiIiLIi1i = callback;
    }

    @Override
    public final void run() {
        IlLL1ILilL.ILl1iliLili1(IILiiIiLIi1i);
    }
}
