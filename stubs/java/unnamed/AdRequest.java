// Stand-in for Google Mobile Ads' AdRequest the app names under unnamed: plain.
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
