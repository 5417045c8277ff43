// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public interface MediaSourceListener {
    void onLoadEvent(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data);
}
