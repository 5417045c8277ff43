// Stand-in for an IronSource internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class TextConcat {
    public static String join(String first, String second, String third, CharSequence fourth) {
        return "";
    }
}
