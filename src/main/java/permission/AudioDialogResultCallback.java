package permission;

import analytics.holder.AnalyticsLogger;

import android.os.Bundle;

import events.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Settings button of the second microphone dialog: logs the click before the dialog opens the
 * app's settings page.
 */
public final class AudioDialogResultCallback extends Lambda implements Function1 {
    public static final AudioDialogResultCallback instance = new AudioDialogResultCallback();

    public AudioDialogResultCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object permissionType) {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger.instance.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_SettingButton_Clicked", new Bundle()));
        return Unit.INSTANCE;
    }
}
