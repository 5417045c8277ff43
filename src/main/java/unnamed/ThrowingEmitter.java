/*
 * A collector whose emit always throws the stored cause and never returns normally. sneakyThrow
 * lets checked throwables pass through unchanged, even though emit declares no checked exceptions.
 */
package unnamed;

public final class ThrowingEmitter implements ValueCollector {

    public final Throwable cause;

    public ThrowingEmitter(Throwable th) {
        this.cause = th;
    }

    @Override
    public final Object emit(Object value, CoroutineContinuation continuation) {
        try {
            throw this.cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
