/*
 * Wraps a java.lang.reflect.Type so that tokens compare, hash and serialize by that type alone. A
 * token comes either from the static factory, which takes any non-null Type through a private
 * subclass, or from a subclass using the protected constructor. That constructor takes the type
 * from the inherited i1lLLiILI() and refuses a TypeVariable. When serialized, a token is replaced
 * by a fresh factory-made one whose type first passes through iilLiILi.
 */
package com.google.common.reflect;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import unnamed.ArgumentChecks;

public abstract class ILill1111LIIi<T> extends IIILLlIi1IilI<T> implements Serializable {
  private final Type ilLLiIilIIl;

  public static ILill1111LIIi<?> IIILLlIi1IilI(final Type type) {
    return new i1lLLiILI<Object>(type);
  }

  private ILill1111LIIi(Type type) {
    this.ilLLiIilIIl = ArgumentChecks.checkNotNull(type);
  }

  protected ILill1111LIIi() {
    ilLLiIilIIl = i1lLLiILI();
    // A TypeVariable fails here with IllegalArgument-style checking. The static factory has no
    // such check, so a type variable can only be wrapped through it.
    ArgumentChecks.checkArgument(
        !(ilLLiIilIIl instanceof TypeVariable),
        "Cannot construct a TypeToken for a type variable.\n"
            + "You probably meant to call new TypeToken<%s>(getClass()) "
            + "that can resolve the type variable for you.\n"
            + "If you do need to create a TypeToken of a type variable, "
            + "please use TypeToken.of() instead.",
        ilLLiIilIIl);
  }

  @Override
  public boolean equals(@NullableDecl Object o) {
    // Equality ignores the concrete subclass. A factory token and a subclassed token for the same
    // Type are equal and share a hash code.
    if (o instanceof ILill1111LIIi) {
      ILill1111LIIi<?> that = (ILill1111LIIi<?>) o;
      return this.ilLLiIilIIl.equals(that.ilLLiIilIIl);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ilLLiIilIIl.hashCode();
  }

  public final Type i1iL1ILlll1lL() {
    return ilLLiIilIIl;
  }

  @Override
  public String toString() {
    return iLIIIIilI1ilI.I11iLlLIiIi1l(ilLLiIilIIl);
  }

  /**
   * The stream holds a plain factory token, never this subclass.
   */
  protected Object writeReplace() {
    return IIILLlIi1IilI(new iilLiILi().IlLL11iiiIlLL(ilLLiIilIIl));
  }

  private static final class i1lLLiILI<T> extends ILill1111LIIi<T> {
    i1lLLiILI(Type type) {
      super(type);
    }
  }
}
