// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.logging.Level;

public class FlagLog {
    public static void log(Level level, Object logger, Throwable error, String format, Object... args) {
    }
}
