/*
 * A suspendable block taking two arguments. create builds a fresh instance with the same element
 * and the given continuation, and stores the incoming value as result. invoke casts its arguments,
 * builds such an instance and runs invokeSuspend on it, which then reads result back as a
 * ConfigScope.
 */
package unnamed;

public final class ConfigSuspendLambda extends SuspendBlock implements BinaryFunction {
    public Object result;
    public final ConfigElement element;

    public ConfigSuspendLambda(ConfigElement continuationElement, Resumable continuation) {
        super(2, continuation);
        this.element = continuationElement;
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        // Each created instance shares this instance's element reference and takes only the new
        // continuation and value.
        ConfigSuspendLambda lambda = new ConfigSuspendLambda(this.element, continuation);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object element) {
        ((ConfigSuspendLambda) create((ConfigScope) scope, (Resumable) element)).invokeSuspend(VoidResult.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        ConfigScope scope = (ConfigScope) this.result;
        throw null;
    }
}
