/*
 * A shared emitter whose emit ignores its arguments and always returns EmitResult.INSTANCE.
 */
package unnamed;

public final class EmptyEmitter implements Emitter {
    public static final EmptyEmitter INSTANCE = new EmptyEmitter();

    @Override
    public final Object emit(Object value, CoroutineContinuation coroutineContinuation) {
        return EmitResult.INSTANCE;
    }
}
