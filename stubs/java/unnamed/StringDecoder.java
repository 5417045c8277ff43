// Stand-in for the app's hidden-string runtime (unnamed): decodes nothing, hands back the id as decimal text.
package unnamed;

public final class StringDecoder {
    public static String decode(long id) {
        return String.valueOf(id);
    }

    public static String decode(String id) {
        return id;
    }
}
