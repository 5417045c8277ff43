// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.math.BigInteger;

public class RsaPssPublicKey {
    public RsaPssPublicKey(RsaPssParameters parameters, BigInteger modulus, ByteSequence outputPrefix, Integer id) {
    }
}
