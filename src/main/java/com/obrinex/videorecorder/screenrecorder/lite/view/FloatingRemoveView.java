/*
 * Shows an overlay image placed at x 0 and half the screen height, sized as a square that scales
 * with the screen width. The layout comes from getLayout, and the image view is filled in through
 * its ButterKnife binding before onViewCreated reads it.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import app.recorder.overlay.FloatingView;

import billing2.ScreenUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public class FloatingRemoveView extends FloatingView {

    @BindView(R.id.img_remove_view)
    ImageView imgRemoveView;

    public static final int DEFAULT_FLAG = 0;

    public FloatingRemoveView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
    }

    @Override // app.recorder.overlay.FloatingView
    public final void onViewCreated() {
        ImageView imageView = imgRemoveView;
        Context context = this.context;
        // These checks throw if context or the bound imgRemoveView is null, so
        // FloatingRemoveView_ViewBinding must have run before onViewCreated.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(context).load(R.drawable.bg_floating_remove_view).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        layoutParams.x = 0;
        // The only effect of this call is a NullPointerException when stateHolder is null.
        stateHolder.getClass();
        layoutParams.y = ScreenUtils.getScreenHeight() / 2;
        WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) contentView.getLayoutParams();
        // The side length truncates toward zero. A 1080-pixel-wide screen gives 1080 / 6.3 ≈
        // 171.4, so the view is 171 by 171; on a 1920-pixel-tall screen, y above is 960.
        int screenWidth = (int) (ScreenUtils.getScreenWidth() / 6.3d);
        layoutParams2.height = screenWidth;
        layoutParams2.width = screenWidth;
        contentView.setLayoutParams(layoutParams2);
    }

    @Override // app.recorder.overlay.FloatingView
    public int getLayout() {
        return R.layout.floating_remove;
    }
}
