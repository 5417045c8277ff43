/*
 * One ServiceConnection with three behaviours, chosen by mode, and an owner whose type must match
 * that mode or the casts fail. Mode 0 publishes the bound ExecutorEditService in the static
 * BaseEditorActivity.editService and attaches the owning activity to it. Mode 1 posts connect and
 * disconnect messages to an EventDispatcher. Any other mode logs through the ServiceManager's
 * logger and posts actions to it. Connect and disconnect for the same mode always act on the same
 * owner.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.BaseEditorActivity;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final int mode;
    public final Object owner;

    public ServiceConnectionHandler(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.mode) {
            case 0:
                // The binder is expected to be a LocalBinder; its service becomes the shared
                // bound instance, and the owner receives its notifications.
                ExecutorEditService service = ((ExecutorEditService.LocalBinder) iBinder).getService();
                BaseEditorActivity.editService = service;
                service.setListener((BaseEditorActivity) this.owner);
                return;
            case 1:
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    String valueOf = String.valueOf(componentName);
                    StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 21);
                    stringBuilder.append("onServiceConnected: ");
                    stringBuilder.append(valueOf);
                }
                ((EventDispatcher) this.owner).post(new TaskMessage((int) 23, (Object) this, iBinder));
                return;
            default:
                ((ServiceLogger) ((ServiceManager) this.owner).logger).log("LmdServiceConnectionManager.onServiceConnected(%s)", new Object[]{componentName});
                ((ServiceManager) this.owner).post(new ConnectedAction(13, this, iBinder));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.mode) {
            case 0:
                ExecutorEditService boundService = BaseEditorActivity.editService;
                // Clears the link only while a service is recorded, so repeated disconnects do
                // nothing.
                if (boundService != null) {
                    boundService.setListener(null);
                    BaseEditorActivity.editService = null;
                    return;
                }
                return;
            case 1:
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    String valueOf = String.valueOf(componentName);
                    StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 24);
                    stringBuilder.append("onServiceDisconnected: ");
                    stringBuilder.append(valueOf);
                }
                ((EventDispatcher) this.owner).post(new DelayedAction(this, 13));
                return;
            default:
                ((ServiceLogger) ((ServiceManager) this.owner).logger).log("LmdServiceConnectionManager.onServiceDisconnected(%s)", new Object[]{componentName});
                ((ServiceManager) this.owner).post(new DisconnectedAction(this, 18));
        }
    }
}
