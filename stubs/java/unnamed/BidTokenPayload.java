// Stand-in for a Vungle SDK internal (bid token payload) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class BidTokenPayload {
}
