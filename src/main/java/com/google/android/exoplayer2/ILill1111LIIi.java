/*
 * Adapts the il1I1IlL11.i1iL1ILlll1lL callback onto a delegate of type IIL11iiiI1.i1iL1ILlll1lL.
 */
package com.google.android.exoplayer2;

/** Forwards each received event to the wrapped listener. */
public final class ILill1111LIIi implements il1I1IlL11.i1iL1ILlll1lL {
    public final IIL11iiiI1.i1iL1ILlll1lL i1lLLiILI;
    public ILill1111LIIi(IIL11iiiI1.i1iL1ILlll1lL delegate) {
        i1lLLiILI = delegate;
    }

    @Override
    public final void i1lLLiILI(ii11Iii1LII1l.i1lLLiILI eventData) {
        // Here i1lLLiILI names the field, not this method, so the call reaches the delegate and
        // does not recurse.
        i1lLLiILI.I11iLlLIiIi1l(eventData);
    }
}
