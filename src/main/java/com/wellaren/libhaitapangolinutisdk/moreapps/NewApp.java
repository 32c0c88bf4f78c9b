/*
 * Full-screen prompt in which a copter layout flies in from below with a looping Lottie fan, then
 * shows three buttons. The buttons stay hidden while the copter moves; when it arrives they appear
 * and btnYes pulses. Every button and the back key lead to the same single exit: the copter flies
 * off the top, then the activity finishes with no transition. isLeaving keeps the exit from
 * starting twice.
 */
package com.wellaren.libhaitapangolinutisdk.moreapps;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.wellaren.libhaitapangolinutisdk.R;

public class NewApp extends Activity implements View.OnClickListener {

    private ImageView iv;
    public boolean showAppsRelative = false;
    private SharedPreferences sharedPrefisShow;
    private Button btnYes;
    private Button btnNever;
    private Button btnCancel;
    /**
     * Set on the first leave; later back presses or taps do nothing, so the exit animation is not
     * restarted.
     */
    boolean isLeaving = false;

    ConstraintLayout copter;
    LottieAnimationView fan;

    private void animateClick(View view) {
        Animation animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.sdk_pop_in_low);
        view.startAnimation(animZoomIn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newapp);
        copter = findViewById(R.id.copter);
        fan = findViewById(R.id.fan);
        btnYes = findViewById(R.id.btnYes);
        btnYes.setOnClickListener(this);
        btnNever = findViewById(R.id.btnNever);
        btnNever.setOnClickListener(this);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        // Loads the fan animation from the named asset and loops it until the screen closes.
        fan.setAnimation("new_app_fan.json");
        fan.setRepeatCount(LottieDrawable.INFINITE);
        fan.playAnimation();
        copterComes();
    }

    private void copterComes() {
        setVisibilityBtn(View.INVISIBLE);
        // The copter starts 3000 pixels below its laid-out place and ends on it after one second.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 3000, 0);  //startx, endx, starty, endy       TranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
        anim.setDuration(1000);
        copter.startAnimation(anim);
        // The listener is set right after starting; the callbacks come on later frames, so it
        // still receives them.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Buttons appear only once the copter has arrived.
                setVisibilityBtn(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void copterLeave() {
        setVisibilityBtn(View.INVISIBLE);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -3000);  //startx, endx, starty, endy       TranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
        anim.setDuration(1000);
        copter.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the copter stops it from jumping back to its laid-out place, which a
                // translate without fill-after does when it ends.
                copter.setVisibility(View.INVISIBLE);
                NewApp.this.finish();
                // Zero resources turn off the default exit transition.
                NewApp.this.overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setVisibilityBtn(int v) {
        // Only btnYes pulses; clearAnimation stops that pulse when the buttons are hidden.
        if (v == View.VISIBLE) startButtonAnimation(btnYes);
        else btnYes.clearAnimation();
        btnYes.setVisibility(v);
        btnCancel.setVisibility(v);
        btnNever.setVisibility(v);
    }

    private void startButtonAnimation(Button button) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sdk_zoomin_zoomout);
        // Overrides the resource's duration with 800 ms.
        anim.setDuration(800);
        button.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        if (!isLeaving) {
            isLeaving = true;
            copterLeave();
        }
    }

    @Override
    public void onClick(View view) {
        // All three buttons end in the same exit; btnNever and btnCancel store nothing.
        animateClick(view);
        int id = view.getId();
        if (id == R.id.btnYes) {
            onBackPressed();
        } else if (id == R.id.btnNever) {
            onBackPressed();
        } else if (id == R.id.btnCancel) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // immersive full-screen flags
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
