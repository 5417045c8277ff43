// Stand-in for ExoPlayer 2's data-source factory under the name the app gives it (unnamed): the stand-in player needs none, plain.
package unnamed;

import android.content.Context;

public class DataSourceFactory {
    public DataSourceFactory(Context context) {
    }
}
