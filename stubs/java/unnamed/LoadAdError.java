// Stand-in for Google Mobile Ads' LoadAdError the app names under unnamed: the error every load reports.
package unnamed;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
