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

import h4.l_2;

import zc.i_2;

public class FloatingRemoveView extends FloatingView {

    @BindView
    ImageView imgRemoveView;

    public FloatingRemoveView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
    }

    @Override // app.recorder.overlay.FloatingView
    public final void onViewCreated() {
        ImageView imageView = imgRemoveView;
        Context context = this.context;
        i_2.e(context, "context");
        i_2.e(imageView, "imageView");
        // Loads bg_floating_remove_view into imgRemoveView through Glide, using the request
        // options built on this line.
        Glide.c(context).c(context).j(R.drawable.bg_floating_remove_view).s(new w4.g().n().d(l_2.a)).w(imageView);
        // Window position is the left edge, half the screen height down.
        layoutParams.x = 0;
        stateHolder.getClass();
        layoutParams.y = ScreenUtils.getScreenHeight() / 2;
        // This cast requires contentView's params to be WindowManager.LayoutParams.
        WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) contentView.getLayoutParams();
        // The view is square, with a side of screen width / 6.3 truncated to int. A 1080 px wide
        // screen gives 171 px (1080 / 6.3 = 171.43).
        int screenWidth = (int) (ScreenUtils.getScreenWidth() / 6.3d);
        layoutParams2.height = screenWidth;
        layoutParams2.width = screenWidth;
        // Setting the params again is what applies the new size; changing width and height on the
        // object alone is not enough.
        contentView.setLayoutParams(layoutParams2);
    }

    @Override // app.recorder.overlay.FloatingView
    public int getLayout() {
        return R.layout.floating_remove;
    }
}
