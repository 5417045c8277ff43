/*
 * Declares an empty package-private final class with no members.
 */
package com.google.android.gms.ads.internal.overlay;

final class OverlayHelper {}
