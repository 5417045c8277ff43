/*
 * Passes MediaCodec input-buffer requests to a dedicated HandlerThread. A queue call fills a
 * BufferInfoHolder from a shared pool and posts it as message 1 (plain) or 2 (secure), and
 * setParameters posts message 4. start must run before any queue call, because it creates the
 * handler. flush drops pending messages, posts message 3 and blocks until the BlockingCondition is
 * opened again. An error stored in pendingError is thrown on the calling thread at the start of
 * the next queue or setParameters call.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncBufferEnqueuer implements BufferEnqueuer {

    public final HandlerThread handlerThread;
    public final BlockingCondition condition;
    public final MediaCodec codec;

    /**
     * Holders are shared by all instances; obtainCryptoHolder locks on pool itself.
     */
    public static final ArrayDeque pool = new ArrayDeque();
    public static final Object poolLock = new Object();

    public MediaHandler handler;
    public boolean started;
    public final AtomicReference pendingError;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread handlerThread, BlockingCondition condition) {
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.condition = condition;
        this.pendingError = new AtomicReference();
    }

    public static BufferInfoHolder obtainCryptoHolder() {
        BufferInfoHolder holder;
        synchronized (pool) {
            // An empty pool makes a new holder, so callers always get one.
            holder = pool.isEmpty() ? new BufferInfoHolder() : (BufferInfoHolder) pool.removeFirst();
        }
        return holder;
    }

    @Override
    public final void start() {
        // Calling start more than once has no effect; the handler is made only after the thread
        // starts, because HandlerThread.getLooper gives null for a thread that is not running.
        if (!started) {
            this.handlerThread.start();
            this.handler = new MediaHandler(this, this.handlerThread.getLooper(), 4);
            this.started = true;
        }
    }

    @Override
    public final void maybeThrowError() {
        // getAndSet(null) clears the error, so each one is thrown only once.
        RuntimeException error = (RuntimeException) this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            // flush returns only after the handler thread has handled message 3, so nothing is
            // running when the thread quits.
            flush();
            this.handlerThread.quit();
        }
        this.started = false;
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        maybeThrowError();
        BufferInfoHolder holder = obtainCryptoHolder();
        holder.index = index;
        holder.offset = offset;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        Handler h = this.handler;
        String str = CrcTable.sourceTag;
        h.obtainMessage(1, holder).sendToTarget();
    }

    @Override
    public final void flush() {
        if (this.started) {
            try {
                Handler h = this.handler;
                if (h == null) {
                    throw null;
                }
                // Queued messages that have not yet run are dropped; their holders are not
                // returned to the pool here.
                h.removeCallbacksAndMessages(null);
                BlockingCondition bc = this.condition;
                synchronized (bc) {
                    // The flag is closed before message 3 is posted, so the wait below cannot pass
                    // on an earlier open.
                    bc.open = false;
                }
                Handler h2 = this.handler;
                if (h2 == null) {
                    throw null;
                }
                h2.obtainMessage(3).sendToTarget();
                synchronized (bc) {
                    // The loop checks the flag again after every wake-up, including spurious ones.
                    while (!bc.open) {
                        bc.wait();
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt status is set again before it is wrapped, so callers further up
                // can still see it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInput cryptoInput, long presentationTimeUs, int flags) {
        maybeThrowError();
        BufferInfoHolder holder = obtainCryptoHolder();
        holder.index = index;
        holder.offset = 0;
        holder.presentationTimeUs = presentationTimeUs;
        holder.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = holder.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoInput.numSubSamples;

        // Each source array is copied into the existing destination when it fits; a null source keeps the destination.
        int[] clearSrc = cryptoInput.clearSizes;
        // E.g. a destination of length 4 and a source of length 2: the first 2 entries are
        // overwritten and the last 2 keep their old values; a source of length 6 gets a new array.
        int[] clearDest = cryptoInfo.numBytesOfClearData;
        if (clearSrc != null) {
            if (clearDest == null || clearDest.length < clearSrc.length) {
                clearDest = Arrays.copyOf(clearSrc, clearSrc.length);
            } else {
                System.arraycopy(clearSrc, 0, clearDest, 0, clearSrc.length);
            }
        }
        cryptoInfo.numBytesOfClearData = clearDest;

        int[] encSrc = cryptoInput.encryptedSizes;
        int[] encDest = cryptoInfo.numBytesOfEncryptedData;
        if (encSrc != null) {
            if (encDest == null || encDest.length < encSrc.length) {
                encDest = Arrays.copyOf(encSrc, encSrc.length);
            } else {
                System.arraycopy(encSrc, 0, encDest, 0, encSrc.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = encDest;

        byte[] keySrc = cryptoInput.key;
        byte[] keyDest = cryptoInfo.key;
        if (keySrc != null) {
            if (keyDest == null || keyDest.length < keySrc.length) {
                keyDest = Arrays.copyOf(keySrc, keySrc.length);
            } else {
                System.arraycopy(keySrc, 0, keyDest, 0, keySrc.length);
            }
        }
        if (keyDest == null) {
            throw null;
        }
        cryptoInfo.key = keyDest;

        byte[] ivSrc = cryptoInput.iv;
        byte[] ivDest = cryptoInfo.iv;
        if (ivSrc != null) {
            if (ivDest == null || ivDest.length < ivSrc.length) {
                ivDest = Arrays.copyOf(ivSrc, ivSrc.length);
            } else {
                System.arraycopy(ivSrc, 0, ivDest, 0, ivSrc.length);
            }
        }
        if (ivDest == null) {
            throw null;
        }
        cryptoInfo.iv = ivDest;

        cryptoInfo.mode = cryptoInput.mode;
        // CryptoInfo.setPattern needs API level 24.
        cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoInput.encryptBlocks, cryptoInput.skipBlocks));
        Handler h = this.handler;
        String str = CrcTable.sourceTag;
        h.obtainMessage(2, holder).sendToTarget();
    }

    @Override
    public final void setParameters(Bundle params) {
        maybeThrowError();
        Handler h = this.handler;
        String str = CrcTable.sourceTag;
        // The Bundle goes through the same queue as the buffers, so it is applied after every
        // buffer queued before it.
        h.obtainMessage(4, params).sendToTarget();
    }
}
