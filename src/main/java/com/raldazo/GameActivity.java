/*
 * Runs the game screen: it makes the window fullscreen, publishes this activity, the vibrator
 * service and the GameView through static fields on GameUtils, and sets a vertical LinearLayout
 * holding the GameView as the content. A BannerLayoutListener is attached to the layout's first
 * global layout pass unless ads are already marked removed. The lifecycle methods forward pause,
 * resume and destroy to the banner and GL view, and onStop saves renderer state once the renderer
 * is ready. On resume the banner is dropped for good when the application reports an upgrade, and
 * the back key is turned into a counter on the renderer.
 */
package com.raldazo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import app.glue.BannerLayoutListener;

import app.render.BaseRenderer;
import app.render.GameRenderer;
import app.render.GameUtils;
import app.render.GameView;

public class GameActivity extends Activity {

    /**
     * Null until onCreate; every lifecycle method checks it before use.
     */
    public GameView glView = null;
    /**
     * Set only by onResume after an upgrade is seen.
     */
    public boolean adRemoved = false;
    public boolean layoutComplete = false;
    /**
     * Stays null until assigned elsewhere; every use is null-checked.
     */
    public AdView adView;
    public LinearLayout layout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // GameUtils is filled before the GameView is built.
        GameUtils.context = this;
        GameUtils.vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        glView = new GameView(this);
        GameUtils.view = glView;

        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Weight 1 lets the GL view take the height left over by any other child, such as a
        // banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        layout.addView(glView, layoutParams);
        setContentView(layout);

        if(!adRemoved) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener
                    (new BannerLayoutListener(this));

        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if(glView != null){
            GameRenderer renderer = (GameRenderer)glView.getRenderer();
            // State is saved only after the renderer reports ready.
            if(renderer.ready){
                renderer.saveState();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if(adView != null){
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if(adView != null){
            adView.pause();
        }

        super.onPause();
        if(glView != null){
            glView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(adView != null){
            adView.resume();
        }

        if(glView != null){
            glView.onResume();
        }

        // The upgrade is checked on every resume, so a purchase made while the activity was paused
        // removes the banner next time.
        if(((MagicCubeApplication)getApplication()).isUpgraded()){
            layout.removeView(adView);
            if(adView != null){
                adView.destroy();
            }
            adView = null;
            adRemoved = true;
        }
    }

    @Override
    public final void onBackPressed() {
        if(glView != null){
            BaseRenderer renderer = glView.getRenderer();
            if(renderer.ready) {
                renderer.backPresses++;
                GameUtils.requestRender();
            }
        }
    }

}
