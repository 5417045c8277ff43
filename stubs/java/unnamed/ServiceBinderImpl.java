// Stand-in for an AndroidX Media internal (ServiceBinderImpl) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ServiceBinderImpl {
    public Object payload;
}
