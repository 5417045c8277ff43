// Stand-in for a Google Mobile Ads internal (AdRequest) that TaskRunnable names (unnamed): plain.
package unnamed;

public class AdRequestBase {
    public Object request;
}
