/*
 * One-argument Kotlin callback for a microphone settings dialog. It logs
 * MicrophoneDlg2nd_SettingButton_Clicked through the shared AnalyticsLogger and sets
 * openedMicSettings on the bound SettingActivity.
 */
package app.setting.dialog;

import events.AnalyticsEvent;

import analytics.holder.AnalyticsLogger;

import android.os.Bundle;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MicrophoneSettingClickListener extends Lambda implements Function1 {
    public final SettingActivity activity;

    public MicrophoneSettingClickListener(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String value = (String) obj;
        // The argument must be a non-null String; a null throws here, before anything is logged or
        // flagged.
        Intrinsics.checkNotNullParameter(value, "it");
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        logger.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_SettingButton_Clicked", new Bundle()));
        // This runs after the event is logged, so the flag is raised only when logging did not
        // throw.
        this.activity.openedMicSettings = true;
        return Unit.INSTANCE;
    }
}
