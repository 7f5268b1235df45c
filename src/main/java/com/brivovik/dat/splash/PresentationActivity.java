/*
 * Inflates a layout holding a back image, a tab strip and a ViewPager2, checks that each of these
 * children exists, wraps them in a MediaRowBinding and shows it. A PresentationPagerAdapter then
 * fills the pager, and TabLayoutMediator links the tabs to its pages. Click and tab-selection
 * listeners built from this activity are then registered on the back image and the tabs. The
 * system back key is overridden with an empty body, so it does not close this screen.
 */
package com.brivovik.dat.splash;

import com.google.android.material.tabs.TabLayoutMediator;

import app.click.ClickDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import bindings.MediaRowBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import handlers.ResponseHandler;

import intro.PresentationPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.posts.DebouncedClickListener;

import tabs.ClickHandler;

// バインディングを"binding"フィールドに持つ
public final class PresentationActivity extends AppCompatActivity {

    public static final int INIT_FLAG = 0;

    public MediaRowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトをバインド
        View view = getLayoutInflater().inflate(2131493093, null, false);
        // missingId always holds the id currently being looked up, and each successful find moves
        // it on to the next id, so a failed lookup leaves it naming exactly the absent view.
        int missingId = 2131296437;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131296437);
        if (backButton != null) {
            missingId = 2131297211;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131297211);
            if (tabLayout != null) {
                missingId = 2131297338;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131297338);
                if (viewPager != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new MediaRowBinding(root, backButton, tabLayout, viewPager, 8);
                    setContentView(root);

                    // アダプタをセットアップ
                    PresentationPagerAdapter presentationPagerAdapter = new PresentationPagerAdapter(this);       // アダプタ生成
                    ((ViewPager2) this.binding.viewPager).setAdapter(presentationPagerAdapter);                     // アダプタをセット

                    // タブとViewPager2を結びつける
                    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                            (TabLayout) this.binding.tabLayout,                                                 // タブを持つオブジェクト
                            (ViewPager2) this.binding.viewPager,                                                // VP2
                            new ResponseHandler(5)                                                      // コールバック
                    );
                    // attach() throws if the pager has no adapter yet, so it must come after
                    // setAdapter above; until it is called, the tabs and pages are not linked.
                    tabLayoutMediator.attach();

                    // ボタンにクリックリスナーを設定
                    ((ImageView) this.binding.backButton).setOnClickListener(
                            new DebouncedClickListener(new ClickDispatcher(24, this))
                    );

                    // タブのリスナーを登録
                    ((TabLayout) this.binding.tabLayout).addOnTabSelectedListener(new ClickHandler(2, this));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries that
        // view's resource name taken from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

    }

    // システムの戻るボタンを無効にする
    @Override
    public void onBackPressed() {
    }

}
