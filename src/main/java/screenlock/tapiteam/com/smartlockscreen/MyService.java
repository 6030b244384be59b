/*
 * Started by MainActivity through startService; any attempt to bind to it throws
 * UnsupportedOperationException.
 */
package screenlock.tapiteam.com.smartlockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {
    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
