// Stand-in for a Guava internal (MoreObjects.ToStringHelper) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ToStringBuilder {
    private final String className;
    public Object tail;

    public ToStringBuilder(String className, int kind) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "{}";
    }
}
