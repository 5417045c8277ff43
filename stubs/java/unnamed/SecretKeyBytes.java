// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SecretKeyBytes {
    public Object bytes;
}
