// Stand-in for an ExoPlayer internal (spherical-view surface holder) that SwitchRunnable names (unnamed): plain.
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final Object listeners = new CopyOnWriteArrayList<PlayerWrapper>();
}
