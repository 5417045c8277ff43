// Stand-in for a Guava-style toString helper internal that ResourceHolder and TaskRunnable names (unnamed): plain.
package unnamed;

public class ValueNode {
    public Object next;
    public Object value;
    public Object context;
    public Object payload;

    public ValueNode(int kind) {
    }
}
