// Stand-in for a Google Mobile Ads internal (signals exception) that TaskRunnable names (unnamed): plain.
package unnamed;

public class SignalsException extends Exception {
}
