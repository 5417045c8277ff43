// Stand-in for an AndroidX AppCompat internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class MessageDialog {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Handler handler;
    public Object resultCode;
}
