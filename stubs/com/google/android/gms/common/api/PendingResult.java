// Stand-in for Google Play services' PendingResult: the result is ready at once, await() returns it.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Never blocks, since the result already exists; the real await waits for it.
     */
    public R await() {
        return result;
    }
}
