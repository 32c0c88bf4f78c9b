/*
 * Plays a video stored as a raw resource, named by the "name" intent extra, in a VideoView with
 * media controls, and lets the user change its playback speed. The speed is an index into
 * speedValues that is kept in the "position" field and saved under "position" in MY_PREFS.
 * onCreate reads that index to label the speed button, ShowSpeedDialog lists the speeds and saves
 * a new pick, and onPrepared captures the player so a pick can be applied to it. Pressing back
 * updates a counter in the "apprater" store and stops playback; interstitial and banner ads are
 * loaded on creation.
 */
package com.wellaren.girlshairstyle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.girlshairstyle.adapters.ItemArrayAdapter;
import com.wellaren.girlshairstyle.helpers.RecyclerTouchListener;
import com.wellaren.libhaitapangolinutisdk.gromore.GMBannerAd;
import com.wellaren.libhaitapangolinutisdk.gromore.GMInterstitialFullAd;

public class Off_Vid_Activity extends AppCompatActivity {

    VideoView videoView;
    String name;
    ImageView back_btn,adBanner;
    Button speed_btn;
    MediaPlayer mediaPlayer;
    /**
     * Eleven selectable speeds. The saved index picks one, and index 6 (0.8x) is used when nothing
     * has been stored yet.
     */
    double[] speedValues = {0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.2, 1.4};
    /**
     * Index into speedValues that the button label, the dialog's check mark and the player all
     * use. It is read from MY_PREFS in onCreate and again when the dialog opens, and it is updated
     * on each dialog pick.
     */
    int position;
    int vidSpeed;

    /**
     * Starts the view intent only when some activity can resolve it; with none, the call silently
     * does nothing instead of startActivity failing.
     */
    public static void viewInBrowser(Context mContext, String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }



    public void ShowSpeedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.speed_dialog);
        // The transparent window background leaves only the dialog layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView listview = dialog.findViewById(R.id.speed_list);
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Re-reads the saved index so the adapter puts its check icon on the current choice.
        SharedPreferences speedpref = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        this.position = speedpref.getInt("position", 6);
        ItemArrayAdapter speedAdapter = new ItemArrayAdapter(this, this.speedValues, this.position);
        listview.setAdapter(speedAdapter);
        // Only taps act here; both swipe callbacks are left empty.
        listview.addOnItemTouchListener(new RecyclerTouchListener(this, listview, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }

            @Override
            public void onClick(View view, int position) {
                dialog.dismiss();
                // The pick is saved before the label changes, so it carries over to the next video
                // and the next dialog. For example, position 9 labels the button "1.2x".
                SharedPreferences.Editor speedpref = Off_Vid_Activity.this.getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit();
                speedpref.putInt("position", position);
                speedpref.apply();
                Off_Vid_Activity.this.position = position;
                Off_Vid_Activity.this.speed_btn.setText(String.valueOf(Off_Vid_Activity.this.speedValues[position]) + "x");
                // PlaybackParams exists only from API 23; below that the speed button is hidden
                // and the dialog is never reached. A player not yet prepared takes the speed from
                // position in onPrepared.
                if (Build.VERSION.SDK_INT >= 23 && Off_Vid_Activity.this.mediaPlayer != null) {
                    PlaybackParams playbackParams = new PlaybackParams();
                    playbackParams.setSpeed((float) Off_Vid_Activity.this.speedValues[position]);
                    try {
                        Off_Vid_Activity.this.mediaPlayer.setPlaybackParams(playbackParams);
                    } catch (IllegalStateException e) {
                        Toast.makeText(Off_Vid_Activity.this, "Sorry This Speed Is Not Supported On You Device", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Counts back presses: while "later" is false the count rises by one each press, and a
        // stored count of 3 is reset to 0 whatever "later" holds, so it runs 0, 1, 2, 3, 0. In
        // every branch "isResume" is written as true by a commit or apply.
        SharedPreferences pendat = getSharedPreferences("apprater", MODE_PRIVATE);
        SharedPreferences.Editor editor = pendat.edit();
        editor.putBoolean("isResume", true);
        int count = pendat.getInt("count", 0);
        boolean later = pendat.getBoolean("later", false);
        if (count != 3) {
            if (!later) {
                if (editor != null) {
                    editor.putInt("count", count + 1);
                    editor.commit();
                }
            } else {
                editor.apply();
            }
        } else {
            editor.putInt("count", 0);
            editor.apply();
        }

        // Stops the stream and releases the player's resources before the activity finishes.
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView.suspend();
        }
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.off_vid_activity);

        SharedPreferences speedpref = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        this.position = speedpref.getInt("position", 6);

        GMInterstitialFullAd.getInstance().loadInterFullAd(this);
        Intent i = getIntent();
        name = i.getStringExtra("name");
        back_btn = findViewById(R.id.back_btn);
        // This button only finishes the activity, so it skips the counter update and playback stop
        // done in onBackPressed.
        back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Off_Vid_Activity.this.finish();
            }
        });

        this.speed_btn = findViewById(R.id.speed_btn);

        if (Build.VERSION.SDK_INT >= 23) {
            this.speed_btn.setVisibility(View.VISIBLE);
        } else {
            this.speed_btn.setVisibility(View.GONE);
        }
        // The label comes from the saved index, which must lie within 0 to 10 for this lookup to
        // succeed.
        this.speed_btn.setText(String.valueOf(this.speedValues[this.position]) + "x");
        this.speed_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Off_Vid_Activity.this.ShowSpeedDialog();
            }
        });
        Log.d("name", "Name is: " + name);
        videoView = findViewById(R.id.vdVw);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + name);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // The prepared player is stored in mediaPlayer so later dialog picks can reach it. The
        // saved speed is applied here because PlaybackParams need an existing player to be set on.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                Off_Vid_Activity.this.mediaPlayer = mp;
                if (Build.VERSION.SDK_INT >= 23) {
                    PlaybackParams myPlayBackParams = new PlaybackParams();
                    myPlayBackParams.setSpeed((float) Off_Vid_Activity.this.speedValues[Off_Vid_Activity.this.position]);
                    try {
                        mp.setPlaybackParams(myPlayBackParams);
                    } catch (IllegalStateException e) {
                        Toast.makeText(Off_Vid_Activity.this, "Sorry This Speed Is Not Supported On You Device", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // VideoView starts playback once preparation completes, so this call can run before
        // onPrepared.
        videoView.start();

        GMBannerAd.getInstance().loadBannerAd(this, findViewById(R.id.banner));

    }


    protected void onDestroy() {
        super.onDestroy();
    }
}
