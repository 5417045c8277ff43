// Stand-in for a Kotlin runtime internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public interface NoArgFunction {
    void invoke();
}
