/*
 * Whenever it receives a broadcast, reads the same lock state that MainActivity stores under key
 * "a" in "STORAGE". When that state is 1, it sends ACTION_CLOSE_SYSTEM_DIALOGS. With state 0 or no
 * stored value, it does nothing.
 */
package screenlock.tapiteam.com.smartlockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class abc extends BroadcastReceiver{
    private KeyguardManager kgMgr;
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("STORAGE", Context.MODE_WORLD_READABLE);
        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        int etat = prefs.getInt("a", 0);

        // Close system dialogs while the lock is on
        if (etat==1) {


            context.sendBroadcast(closeDialog);
        }

    }
}
