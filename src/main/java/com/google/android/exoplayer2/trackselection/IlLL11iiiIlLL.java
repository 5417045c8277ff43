/*
 * Builds a TrackStats.Counts from a track list by reading the elapsed-realtime clock once and
 * testing each index against that moment.
 */
package com.google.android.exoplayer2.trackselection;

import android.os.SystemClock;

import unnamed.TrackStats;

public final class IlLL11iiiIlLL {
    // Counts the tracks for which ILill1111LIIi holds at the current time.
    public static TrackStats.Counts i1lLLiILI(i1iL1ILlll1lL blacklistableTrackList) {
        // Read once, so that every index is tested against the same instant rather than a clock
        // that moves on during the loop.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = blacklistableTrackList.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            if (blacklistableTrackList.ILill1111LIIi(i2, elapsedRealtime)) {
                i++;
            }
        }
        // An empty list gives zero for both the length and the matching count.
        return new TrackStats.Counts(1, 0, length, i);
    }
}
