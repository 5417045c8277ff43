// Stand-in for a Google Mobile Ads internal that DialogClickListener names (unnamed): plain.
package unnamed;

public class DialogOwner {
}
