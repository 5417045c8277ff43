// Stand-in for SDK helpers (Room cursor/Kotlin checks, GMA text shingles) that ResourceHolder and ConfigHolder.kt name (unnamed): plain.
package unnamed;

import android.database.Cursor;
import java.util.PriorityQueue;

public class CommonUtils {
    public static void checkParameterNotNull(Object value, String name) {
    }

    public static int columnIndexOrThrow(Cursor cursor, String column) {
        return 0;
    }

    public static long powMod(int exponent, long base) {
        return 0;
    }

    public static long hashTokens(int count, String[] tokens) {
        return 0;
    }

    public static String joinTokens(String[] tokens, int start, int count) {
        return "";
    }

    public static void offerShingle(int limit, long hash, String text, int count, PriorityQueue<?> queue) {
    }
}
