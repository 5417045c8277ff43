// Stand-in for Fetch2 (com.tonyodev.fetch2core.Func): a one-value callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
