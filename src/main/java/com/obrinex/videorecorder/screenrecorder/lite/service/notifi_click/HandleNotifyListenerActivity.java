/*
 * Invisible activity launched from notification actions. It reads the tapped control's view id
 * from an int extra, maps it to a named action, sends that action as a broadcast through the app's
 * event bus, and then finishes. All the work happens in setupUi, and the other BaseActivity hooks
 * are empty, so the activity keeps no lasting state.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service.notifi_click;

import android.content.Intent;
import android.view.LayoutInflater;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.base.BaseActivity;

import app.binding.TransparentActivityBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Activity dùng để bắt intent từ notification action
 * rồi phát broadcast tương ứng.
 */
public final class HandleNotifyListenerActivity extends BaseActivity {

    // BaseActivity
    @Override
    public final void initBeforeCreate() {}

    @Override
    public final ViewBinding createBinding() {
        return TransparentActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void setupUi() {
        // Repeated taps close right away and send no broadcast.
        if (isDoubleClick()) {
            finish();
            return;
        }

        // A missing extra gives 0, which matches no id, so the activity finishes without
        // broadcasting.
        int action = getIntent().getIntExtra("EXTRA_ACTION", 0);
        switch (action) {
            case R.id.layout_play_pause:
                sendActionBroadcast("LISTENER_PLAY_PAUSE_NOTIFY");
                break;
            case R.id.layout_exit:
                sendActionBroadcast("LISTENER_EXIT_NOTIFY");
                break;
            case R.id.layout_capture:
                sendActionBroadcast("LISTENER_TAKE_SCREEN_SHOT_NOTIFY");
                break;
            case R.id.layout_rcd_start:
                sendActionBroadcast("LISTENER_START_RECORDER_FROM_NOTIFY");
                break;
            case R.id.layout_rcd_stop:
                sendActionBroadcast("LISTENER_STOP_RECORDER_FROM_NOTIFY");
                break;
            default:
                break;
        }
        // Finish runs for every action, known or unknown, so the activity never stays on screen.
        finish();
    }

    @Override
    public final void observeData() {}

    @Override
    public final void setupServices() {}

    @Override
    public final void bindEvents() {}

    @Override
    public final void onNetworkChanged() {}

    // Send the action as a local broadcast
    public final void sendActionBroadcast(String action) {
        // Only the action string is set, so receivers tell events apart by action alone, with no
        // extras.
        Intent intent = new Intent();
        intent.setAction(action);
        getEventBus().sendBroadcast(intent);
    }
}
