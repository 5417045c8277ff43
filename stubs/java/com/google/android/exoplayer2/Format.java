// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.Format): plain; only a dead SDK branch names it.
package com.google.android.exoplayer2;

public final class Format {
}
