/*
 * Stores five values at construction and, on each call, forwards them to the executor's
 * IlLL11iiiIlLL method along with the incoming input.
 */
package com.google.android.gms.internal.ads;

/** Binds the request arguments and passes them on together with the call's input. */
final class I11i1lllli1 implements iIliLl1l {
    private final I1i11LlL1LILl i1lLLiILI;
    private final zzbdd i1iL1ILlll1lL;
    private final iiLIllLLl IIILLlIi1IilI;
    private final ILIlill1i IlLL11iiiIlLL;
    private final String iilLiILi;
    private final String II1IlLi1iL;
    I11i1lllli1(I1i11LlL1LILl executor,
                zzbdd request,
                iiLIllLLl settings,
                ILIlill1i listener,
                String adUnitId,
                String tag) {
        this.i1lLLiILI = executor;
        this.i1iL1ILlll1lL = request;
        this.IIILLlIi1IilI = settings;
        this.IlLL11iiiIlLL = listener;
        this.iilLiILi = adUnitId;
        this.II1IlLi1iL = tag;
    }

    @Override
    public final iL1L1lLLLii i1lLLiILI(Object input) throws I1ILLll {
        // Order is request, settings, listener, adUnitId, tag, then input. The stored values are
        // reused for every call, the result is returned unchanged, and any I1ILLll thrown by the
        // executor reaches the caller.
        return i1lLLiILI.IlLL11iiiIlLL(i1iL1ILlll1lL, IIILLlIi1IilI, IlLL11iiiIlLL, iilLiILi, II1IlLi1iL, input);
    }
}
