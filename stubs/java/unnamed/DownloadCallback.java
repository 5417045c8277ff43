// Stand-in for a Google Mobile Ads internal that DialogClickListener names (unnamed): plain.
package unnamed;

public interface DownloadCallback {
    void onCancelled(String reason);
}
