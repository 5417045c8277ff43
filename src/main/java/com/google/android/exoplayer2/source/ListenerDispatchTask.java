/*
 * Packages a completion listener with the holder and load request it should receive, as a
 * Runnable, so the callback can be handed to whatever executor or thread later runs it.
 */
package com.google.android.exoplayer2.source;

public final class ListenerDispatchTask implements Runnable {
    public final MediaSourceHolder.CompletionListener mCompletionListener;
    public final MediaSourceHolder mMediaSourceHolder;
    public final LoadRequest mSourceLoadRequest;

    public ListenerDispatchTask(MediaSourceHolder.CompletionListener completionListener,
                                MediaSourceHolder mediaSourceHolder,
                                LoadRequest sourceLoadRequest) {

        mCompletionListener = completionListener;
        mMediaSourceHolder = mediaSourceHolder;
        mSourceLoadRequest = sourceLoadRequest;
    }

    @Override
    public final void run() {
        // Passes both stored values unchanged; the constructor does no null check, so a null
        // listener only fails here, with a NullPointerException when run.
        mCompletionListener.onComplete(mMediaSourceHolder, mSourceLoadRequest);
    }
}
