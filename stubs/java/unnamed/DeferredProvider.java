// Stand-in for a Firebase components internal (OptionalProvider) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class DeferredProvider {
    public static final Object NOT_PROVIDED = new Object();

    public Object delegate = NOT_PROVIDED;
    public CompleteListener handler;
}
