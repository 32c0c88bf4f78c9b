/*
 * Shows the launch screen and then opens MainActivity. When the "ad" flag is "1" and the privacy
 * policy has been accepted, GMSplashAd loads a splash ad into splashContainer and is given
 * MainActivity as the screen to open. Otherwise the logo plays the blink animation, and when it
 * ends the activity waits 1000 ms, finishes and starts MainActivity with no transition.
 */
package com.wellaren.girlshairstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.gromore.GMSplashAd;

public class SplashScreenActivity extends AppCompatActivity implements Animation.AnimationListener {

    public ImageView logoImage;
    public TextView versionText;
    public Animation blinkAnimation;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set, so it comes ahead of
        // setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set splash layout
        super.setContentView(R.layout.activity_splash_screen);

        // A missing flag reads as "0" and a missing privacy answer as false, so either one falls
        // back to the animation path.
        String ad = SharedPreferencesUtil.getData("ad", "0");
        Boolean privacy = (Boolean) SharedPreferencesUtil.get("sp_privacy", false);

        // 广告开启且隐私政策已同意时加载开屏广告
        if (ad.equals("1") && privacy) {
            GMSplashAd.getInstance().loadSplashAd(this, MainActivity.class, super.findViewById(R.id.splashContainer));
        } else {
            // 获取控件id
            logoImage = super.findViewById(R.id.logo);
            versionText = super.findViewById(R.id.version);
            // 加载动画资源文件
            this.blinkAnimation = AnimationUtils.loadAnimation(super.getApplicationContext(), R.anim.blink);
            // 给动画设置监听器
            this.blinkAnimation.setAnimationListener(this);
            // 设置动画给logo控件
            logoImage.startAnimation(blinkAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end of the blink animation triggers navigation; any other animation reporting
        // to this listener is ignored.
        if (animation != this.blinkAnimation) {
            return;
        }
        // 动画结束后执行页面跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                // The splash is finished so it does not stay on the back stack, and
                // overridePendingTransition(0, 0) turns off the switch animation.
                finish();
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }, 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
