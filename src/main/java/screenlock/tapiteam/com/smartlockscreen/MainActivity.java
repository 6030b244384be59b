/*
 * Shows the lock toggle screen and keeps the lock state in the int stored under key "a" in the
 * "STORAGE" preferences, the same value abc reads. On creation it loads a banner ad, picks the
 * icon from that state, starts MyService and loads an interstitial ad. action flips the state
 * between 0 and 1 and swaps the icon. While the state is 1, losing window focus sends a request to
 * close system dialogs.
 */
package screenlock.tapiteam.com.smartlockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    ImageView lockIcon;
    /**
     * Built with the activity as its context before onCreate runs; being final lets the anonymous
     * listener in onCreate refer to it.
     */
    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lockIcon=findViewById(R.id.imageView);
        // Initiate the Banner AdView.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("STORAGE", Context.MODE_WORLD_READABLE);
        // "a" holds the lock state: 0 = off, 1 = on
        int etat = prefs.getInt("a", 0);
        // Only 0 counts as off; any other stored value shows the locked icon c.
        if (etat==0){
            lockIcon.setImageResource(R.drawable.d);
        }
        else{
            lockIcon.setImageResource(R.drawable.c);
        }

        Intent intent = new Intent(this, MyService.class);
        startService(intent);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequestInter = new AdRequest.Builder()
                .build();
        // The listener must be set before loadAd so the load callback is not missed; it shows the
        // interstitial as soon as it loads, with no user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(adRequestInter);
        }

         @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The state is read again on every focus change, so a toggle made by action applies at
        // once.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("STORAGE", Context.MODE_WORLD_READABLE);
        int etat = prefs.getInt("a", 0);

        // While the lock is on, close system dialogs that take focus away
        if (!hasFocus&&etat==1) {

            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(closeDialog);
        }
    }



    /**
     * Click handler: state 0 becomes 1 with icon c; any other value becomes 0 with icon d.
     */
    public void action(View v){
        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("STORAGE", Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor= prefs.edit();
        int etat = prefs.getInt("a", 0);

        // Toggle the lock state and its icon
        if (etat==0){
            editor.putInt("a", 1);
            lockIcon.setImageResource(R.drawable.c);
            // commit writes the value synchronously, so abc and onWindowFocusChanged see the new
            // state on their next read.
            editor.commit();
        }else{
            editor.putInt("a", 0);
            lockIcon.setImageResource(R.drawable.d);
            editor.commit();
        }
    }



    }
