/*
 * Holds a required owner plus first and last times, both starting at -1.
 */
package unnamed;

import java.util.Objects;

public final class TimeWindow {
  public final WindowOwner owner;
  public long firstTime;
  public long lastTime;

  public TimeWindow(WindowOwner owner) {
    this.owner = Objects.requireNonNull(owner);
    firstTime = -1;
    lastTime = -1;
  }

}
