/*
 * Floating yes/no overlay that asks whether to delete an image file. The path must be set with
 * setImagePath before the ok view is tapped. onClick then deletes the file, shows a toast with the
 * result and closes the overlay, while cancel only closes it. Clicks less than 500 ms apart are
 * dropped.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import java.io.File;

import app.recorder.overlay.FloatingView;

public class DialogDeleteImageFloating extends FloatingView {

    /**
     * Time of the last accepted click, from elapsedRealtime. Starting at 0 lets the first click
     * through.
     */
    public long lastClickTime2 = 0;
    @BindView(R.id.txt_cancel) TextView txtCancel;
    @BindView(R.id.txt_ok) TextView txtOk;
    public String imagePath;

    public DialogDeleteImageFloating(Context context_local, WindowManager windowManager, RecorderService recorderService) {
        super(context_local, windowManager, recorderService);
    }


    @Override
    public final void onViewCreated() {

    }

    @Override
    public int getLayout() {
        return R.layout.popup_ask_delete_image;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick
    public void onClick(View view) {
        if (isClickTooFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_cancel:
                detachFromWindow();
                break;
            case R.id.txt_ok:
                // A null path would make this File constructor throw, so setImagePath must be
                // called before ok is tapped.
                File file = new File(imagePath);
                // If the file is already gone, no toast is shown, but the overlay still closes.
                if(file.exists()) {
                    if(file.delete())
                        Toast.makeText(recorderService,getResources().getString(R.string.image_deleted),Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(recorderService,getResources().getString(R.string.delete_image_failed),Toast.LENGTH_LONG).show();
                }
                detachFromWindow();
                break;
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public final boolean isClickTooFast() {
        // Only accepted clicks move the timestamp. Clicks at 1000, 1300 and 1600 ms give accept,
        // reject, accept, because 1600 - 1000 = 600.
        if (SystemClock.elapsedRealtime() - lastClickTime2 < 500) {
            return true;
        } else {
            lastClickTime2 = SystemClock.elapsedRealtime();
            return false;
        }
    }

    public void setPortrait(boolean isLandScape){

    }
}
