// Stand-in for a Google Mobile Ads internal (AdManagerAdRequest) that TaskRunnable names (unnamed): plain.
package unnamed;

public class AdManagerRequest extends AdRequestBase {
}
