// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class CmacKey {
    public CmacKey(CmacParameters parameters, SecretKeyBytes keyBytes, ByteSequence outputPrefix, Integer id) {
    }
}
