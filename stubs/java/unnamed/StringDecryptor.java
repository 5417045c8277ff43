// Stand-in for the app's hidden-string runtime (unnamed): decodes nothing, hands back the id as decimal text.
package unnamed;

public class StringDecryptor {
    public static String decrypt(long id) {
        return String.valueOf(id);
    }
}
