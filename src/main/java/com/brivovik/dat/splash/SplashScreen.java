/*
 * Shows a layout whose only required child is a logo image, fades that logo in, and posts a
 * DelayedNavigation built from this activity to the main thread. The fade waits 300 ms and then
 * runs for 1000 ms, so it ends about 1300 ms in, before the 2000 ms post fires.
 */
package com.brivovik.dat.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import intro.DelayedNavigation;

import androidx.appcompat.app.AppCompatActivity;

import screens.SplashBinding;

// バインディングを"binding"フィールドに持つ
@SuppressLint("CustomSplashScreen")
public final class SplashScreen extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public SplashBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトをバインド
        View view = getLayoutInflater().inflate(2131493127, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(view, 2131296761);
        // Only one child is required here, so no missingId tracking is needed; a missing logo
        // fails at once with its resource name.
        if (logo == null) {
            String resourceName = view.getResources().getResourceName(2131296761);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new SplashBinding(root, logo);
        setContentView(root);

        // アニメーション生成
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setStartOffset(300);
        fadeIn.setDuration(1000);                                   // 1秒

        // Passing false keeps each child's own interpolator, so the AccelerateInterpolator set on
        // fadeIn is the one that takes effect.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);

        // アニメーションをイメージビューに適用
        ((ImageView) this.binding.logo).setAnimation(animation);

        // 2秒後に次の処理を実行
        Handler invoker = new Handler(Looper.getMainLooper());
        // The main looper makes the navigation run on the UI thread 2000 ms after onCreate.
        invoker.postDelayed(new DelayedNavigation(this, 0), 2000L);

    }

}
