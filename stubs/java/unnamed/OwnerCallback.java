// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

public class OwnerCallback {
    public OwnerCallback(ResourceOwner owner, int kind) {
    }
}
