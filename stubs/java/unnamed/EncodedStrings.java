// Stand-in for the app's hidden-string runtime (unnamed): decodes nothing, hands back the id as decimal text.
package unnamed;

public final class EncodedStrings {
    public static String get(long id) {
        return String.valueOf(id);
    }
}
