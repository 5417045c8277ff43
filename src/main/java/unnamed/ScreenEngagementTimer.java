/*
 * Serves two roles over the same four fields. recordEngagement measures time since startTimeMs,
 * drops short exposures, logs an engagement event and reschedules the task held in owner. In the
 * seek role, beginSeek or startSeek store a chosen granule in lastEngagementTimeMs and the poll
 * methods hand it out once, while owner serves as the stream info for the map factories.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Optional;

public final class ScreenEngagementTimer implements PageSeeker, GranuleSeeker
		{
    public long startTimeMs;

    public long lastEngagementTimeMs;

    public Object owner;

    public Object timestamps;

    public ScreenEngagementTimer(final long startTime)
			{
        Checks.checkState(((MemoryBlock) this.owner) == null);
        this.startTimeMs = startTime;
        // The last-engagement marker starts 65536 ms past startTime; for example, a startTime of
        // 1000 gives 66536.
        this.lastEngagementTimeMs = startTime + 65536L;
    }

		public boolean recordEngagement(long engagementTime, boolean appStopped, boolean isClosing)
			{
        EngagementComponent timer = (EngagementComponent) timestamps;
        timer.verifyState();
        timer.verifyInitialized();
        AnalyticsHost host = (AnalyticsHost) timer.host;
        boolean isActive = host.isEnabled();
        HostLogger logger = host.logger;

        if (isActive) {
            final HostSettings current = host.settings;
            AnalyticsHost.verifySettings(current);
						final LongSetting screen = current.lastActiveTime;
            host.clock.getClass();
            screen.set(System.currentTimeMillis());
        }

        // Exposure since startTimeMs: a start of 5000 and an engagementTime of 5600 give 600 ms,
        // which the check below drops unless appStopped is set.
        long engagementTimeMs = engagementTime - startTimeMs;
        // Exposures shorter than one second are dropped unless appStopped is set.
        if (!appStopped && engagementTimeMs < 1000) {
            AnalyticsHost.verifyLogger(logger);
            logger.verbose.log(engagementTimeMs, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        if (!isClosing) {
            // When not closing, the reported time runs from the previous engagement instead, and
            // the marker moves to now; a closing call reports the full exposure since startTimeMs.
            engagementTimeMs = engagementTime - lastEngagementTimeMs;
            lastEngagementTimeMs = engagementTime;
        }

      AnalyticsHost.verifyLogger(logger);
      logger.verbose.log(engagementTimeMs, "Recording user engagement, ms");
        Bundle params = new Bundle();
        params.putLong("", engagementTimeMs);

        boolean included = !host.config.isRestricted();
        ScreenTracker screenTracker = host.screenTracker;
        AnalyticsHost.verifyScreenTracker(screenTracker);
        EventParams.putScreen(screenTracker.currentScreen(included), params, true);

        // A closing call builds the params but logs no event, yet it still restarts the window and
        // reschedules the task below.
        if (!isClosing) {
            EventLogger eventLogger = host.eventLogger;
            AnalyticsHost.verifyEventLogger(eventLogger);
            eventLogger.logEvent(params, "auto", "");
        }
        startTimeMs = engagementTime;

        final EngagementTask task = (EngagementTask) this.owner;
        // Any pending run is cancelled first, then the task is scheduled again using the
        // engagementInterval flag value.
        task.cancel();
        task.schedule((Long) Flags.engagementInterval.get(null));
        return true;
    }

    @Override
    public final GranuleMap createGranuleMap()
			{
        // A startTimeMs of -1 marks no known start, and building a map in that state fails this
        // check.
        StateChecks.checkState(this.startTimeMs != -1L);
        return new TableGranuleMap((GranuleStreamInfo) this.owner, this.startTimeMs);
    }

    @Override
    public final void beginSeek(long j) {
			  SeekPoints points = (SeekPoints) this.timestamps;
        long[] inputTimestamps = points.granules;
        // Stores the granule that floorIndex selects for j; it stays pending until pollPendingSeek
        // hands it out.
        this.lastEngagementTimeMs = inputTimestamps[SearchUtil.floorIndex(inputTimestamps, j, true)];
    }

    @Override
    public final long pollPendingSeek(GranuleInput input)
		{
      long j = this.lastEngagementTimeMs;
			if (j >= 0)
				{
					this.lastEngagementTimeMs = -1L;
					// A pending value p comes back as -(p + 2), so 100 gives -102 and never
					// collides with -1, which means nothing is pending; resetting to -1 makes each
					// value a one-shot answer.
					return -(j + 2L);
				}
			return -1L;
    }

    @Override
    public final void startSeek(long j)
		{
      final SeekPoints points = (SeekPoints) this.timestamps;
      long[] inputTimestamps = points.granules;
      // This is the page-based counterpart of beginSeek, and pollSeekPosition reads the value with
      // the same encoding.
      this.lastEngagementTimeMs = inputTimestamps[ArraySearch.floorIndex(inputTimestamps, j, true)];
    }

    @Override
    public final long pollSeekPosition(PageInput input)
		{
      long j = this.lastEngagementTimeMs;
			if (j >= 0L)
				{
					this.lastEngagementTimeMs = -1L;
					return -(j + 2L);
				}
			return -1L;
    }

    @Override
    public final PositionMap createPositionMap()
		{
      Checks.checkState(this.startTimeMs != -1L);
      long startTime = this.startTimeMs;
      StreamInfo streamInfo = (StreamInfo) this.owner;
      return new TablePositionMap(streamInfo, startTime, 0);
    }

		public ScreenEngagementTimer(String uuid, byte[] timer, long startTimeMs, long lastEngagementTimeMs)
			{
				this.owner = uuid;
				this.timestamps = timer;
        this.startTimeMs = startTimeMs;
				this.lastEngagementTimeMs = lastEngagementTimeMs;
			}

		public ScreenEngagementTimer()
			{
			}

		public static ScreenEngagementTimer restoreFrom(StateSource source, byte[] data, boolean flag)
    throws SourceException, StateException
			{
				source.prepare();
        ((SourceState) source.state).buffer.data = ByteData.wrap(data);
        // The first three restored values are taken, in order, as the id, the start time and the
        // last engagement time.
        List restoredEnv = (List) source.readValues(Optional.empty());
        long id = (long) restoredEnv.get(0);
        long startTime = (long) restoredEnv.get(1);
        long lastEngagementTime = (long) restoredEnv.get(2);
				source.select(id, Optional.empty());

        byte[] rawBytes = TokenBytes.create();
        String result = TextEncoding.DEFAULT.encode(rawBytes.length, rawBytes);
        int pos = result.length() + 12;

				String superBlock = "";
        if (true == flag)
					superBlock = "";
        final String hashString = TextConcat.join("", result, superBlock, new StringBuilder(pos + superBlock.length()));

				ScreenEngagementTimer timer = new ScreenEngagementTimer();
				timer.owner = source;
				timer.startTimeMs = startTime;
				timer.lastEngagementTimeMs = lastEngagementTime;
				timer.timestamps = hashString;
				return timer;
			}
	}
