// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class StaticFunction {
    public static final StaticFunction RESULT_MAPPER = new StaticFunction(0);

    public StaticFunction(int kind) {
    }
}
