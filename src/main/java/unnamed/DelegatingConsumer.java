/*
 * Binds a fixed argument to an ArgumentHandler so it can act as a PairConsumer. Each accept call
 * forwards the input and output with that argument.
 */
package unnamed;

public final class DelegatingConsumer implements PairConsumer {

    public final ArgumentHandler owner;
    public final Object argument;

    public DelegatingConsumer(ArgumentHandler owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void accept(ConsumerInput input, ConsumerOutput output) {
        this.owner.handle(this.argument, input, output);
    }
}
