// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class TextUtil {
    public static String[] tokenize(String text, boolean keepCase) {
        return new String[0];
    }

    public static int tokenHash(String token) {
        return 0;
    }
}
