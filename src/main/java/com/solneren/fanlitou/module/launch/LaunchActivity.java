/*
 * Shows left and right splash images decoded from drawables and starts a SplashLoader, which
 * reports back through LaunchView. The bitmaps are kept in fields so that onDestroy can recycle
 * them. The loader's handler is also cleared there, so no pending message reaches a destroyed
 * activity.
 */
package com.solneren.fanlitou.module.launch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.solneren.fanlitou.R;
import com.solneren.fanlitou.app.BaseActivity;
import com.solneren.fanlitou.util.BitmapLoader;

/**
 * <p/>
 * 项目启动页面
 * */
public class LaunchActivity extends BaseActivity implements
        LaunchView {

    private Bitmap leftBitmap, rightBitmap;

    private SplashLoader splashLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ImageView leftImageView = findViewById(R.id.img_left);
        ImageView rightImageView = findViewById(R.id.img_right);

        leftBitmap = BitmapLoader.decodeBitmap(getApplicationContext(), R.drawable.default_splash_left);
        rightBitmap = BitmapLoader.decodeBitmap(getApplicationContext(), R.drawable.default_splash_right);

        leftImageView.setImageBitmap(leftBitmap);
        rightImageView.setImageBitmap(rightBitmap);

        splashLoader = new SplashLoader(this);
        splashLoader.start();
    }

    @Override
    protected void onDestroy() {
        // Each bitmap is recycled only if decoding returned one and it is not already recycled.
        if (leftBitmap != null && !leftBitmap.isRecycled()) {
            leftBitmap.recycle();
        }

        if (rightBitmap != null && !rightBitmap.isRecycled()) {
            rightBitmap.recycle();
        }

        System.gc();

        // Activity destroy removeCallbacksAndMessages
        Handler handler = splashLoader.getHandler();
        // A null token removes every pending callback and message on the loader's handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // All cleanup happens before super.onDestroy.
        super.onDestroy();
    }
}
