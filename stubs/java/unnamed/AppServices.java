// Stand-in for a Google Mobile Ads internal that DialogClickListener names (unnamed): plain.
package unnamed;

public class AppServices {
    public static AppServices instance;
    public UrlLauncher launcher;
}
