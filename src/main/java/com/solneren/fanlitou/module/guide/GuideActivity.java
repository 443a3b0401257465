/*
 * Shows three introduction pages in a ViewPager, with a row of indicator dots and a skip button.
 * Page changes from the pager drive both the dots and the skip button. The dot for the current
 * page is the disabled one, and currentPage remembers which dot to enable again on the next
 * change. Tapping skip or enter calls setGuideShown(false) on AppConfig and closes the screen.
 * Analytics page tracking is switched off for this screen.
 */
package com.solneren.fanlitou.module.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solneren.fanlitou.R;
import com.solneren.fanlitou.app.BaseActivity;
import com.solneren.fanlitou.config.AppConfig;

/**
 * <p/>
 * 应用启动界面，显示产品特性
 * */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Must match the number of dot children in dot_container, because initDots reads children 0 to
     * pageCount-1 by index.
     */
    private final int pageCount = 3;

    private TextView skipButton;

    private ImageView[] dotViews;

    private int currentPage;

    /**
     * 根据当前页修改指示点
     *
     * @param position 当前页
     * */
    private void updateDots(int position) {
        // The new dot is disabled first, then the previous one is enabled again; moving from page
        // 0 to 2 leaves dot 0 enabled and dot 2 disabled.
        dotViews[position].setEnabled(false);
        dotViews[currentPage].setEnabled(true);
        currentPage = position;
    }

    /**
     * 根据当前页更新跳过按钮是否显示
     *
     * @param page 当前页
     * */
    private void updateSkipButton(int page) {
        // Pages 0 and 1 show skip, and the last page, 2, hides it; any other value leaves it
        // unchanged.
        switch (page) {
            case 0:
            case 1:
                skipButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                skipButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initDots() {
        LinearLayout dotContainer = findViewById(R.id.dot_container);

        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = (ImageView) dotContainer.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setTag(i);
        }

        // Starts with the first dot marked, to match the pager's first page.
        currentPage = 0;
        dotViews[currentPage].setEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Ignore
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
        updateSkipButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Ignore
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_button:
            // Skip and enter share one exit path.
            case R.id.enter_button:
                AppConfig.getInstance().setGuideShown(false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate but before the first onResume, so this screen never sends page
        // start or end events.
        trackPages = false;

        setContentView(R.layout.activity_guide);

        ViewPager pager = findViewById(R.id.guide_pager);
        skipButton = findViewById(R.id.skip_button);

        skipButton.setOnClickListener(this);

        pager.setOnPageChangeListener(this);
        pager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));

        // Must run after setContentView, because it looks up the dot views in that layout.
        initDots();
    }
}
