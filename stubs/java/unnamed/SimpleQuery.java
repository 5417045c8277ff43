// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class SimpleQuery {
    public SimpleQuery(String sql, int kind) {
    }
}
