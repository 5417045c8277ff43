// Stand-in for a Google Play services Tasks internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class TaskInput {
}
