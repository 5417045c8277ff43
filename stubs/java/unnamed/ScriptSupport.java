// Stand-in for an ad SDK internal (cached "can evaluate JavaScript" probe) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ScriptSupport {
    public static Boolean evaluateSupported;
}
