// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.os.Bundle;

public interface CommitContentListener {
    boolean commitContent(EditorContentInfo info, int flags, Bundle opts);
}
