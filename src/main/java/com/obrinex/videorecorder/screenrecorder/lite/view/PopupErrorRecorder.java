/*
 * Overlay popup with two buttons: btn_not_now just closes it, while btn_ok opens an email composer
 * addressed to the R.string.mail value and then closes it. Both buttons go through one
 * onClick(View), which first applies an isClickTooFast guard and then chooses by id.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import camera.core.FileNameFormatter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.OnClick;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import app.recorder.overlay.FloatingView;

public class PopupErrorRecorder extends FloatingView {
    public PopupErrorRecorder(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
        // The inherited recorderService field is what onClick uses for resources and to launch the
        // mail activity.
        this.recorderService = recorderService;
    }

    @Override // app.recorder.overlay.FloatingView
    public final void initLayout() {
        super.initLayout();
        layoutParams.width = -1;
        layoutParams.height = -1;
    }

    @Override // app.recorder.overlay.FloatingView
    public final void onViewCreated() {
    }

    @Override // app.recorder.overlay.FloatingView
    public final void showContent() {
        super.showContent();
    }

    @Override // app.recorder.overlay.FloatingView
    public int getLayout() {
        return R.layout.popup_error_prepare;
    }

    @OnClick
    public void onClick(View view) {
        if (isClickTooFast()) {
            return;
        }
        // Any id other than btn_not_now and btn_ok falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_not_now:
                detachFromWindow();
                break;
            case R.id.btn_ok:
                String resources = recorderService.getResources().getString(R.string.mail);
                // The address gets a mailto: prefix and a query with empty cc, subject and body
                // parameters, and the result is parsed as the SENDTO intent's data.
                String mailUri = FileNameFormatter.concat("mailto:", resources, "?cc=&subject=&body=");
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setFlags(268435456);
                intent.setData(Uri.parse(mailUri));
                // If no installed app handles SENDTO, startActivity throws
                // ActivityNotFoundException and a short toast is shown instead; the popup is
                // detached either way.
                try {
                    recorderService.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(recorderService, "Feedback Error", 0).show();
                }
                detachFromWindow();
                break;
        }
    }
}
