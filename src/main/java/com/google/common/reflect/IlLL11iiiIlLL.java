/*
 * Declares an empty package-private final subclass of iLlll1lIIL, adding no members.
 */
package com.google.common.reflect;

final class IlLL11iiiIlLL extends iLlll1lIIL {


}
