/*
 * Lets the user choose how a recording gets audio: internal audio, microphone, or none. The choice
 * is kept in the preference keys PREFS_ENABLE_RECORD_AUDIO and PREFS_RECORD_INTERNAL. observeData
 * restores the saved choice, and each of the three select methods updates the radios, text colors,
 * top highlight layouts, icons and preferences together. Choosing internal audio or the microphone
 * without the audio permission starts a request tagged 121 or 111; onRequestPermissionsResult then
 * selects the source, falls back to none, or, after repeated denials without rationale, shows a
 * settings dialog. That dialog's callback sets a pending flag, which onResume consumes to replay
 * the choice once the permission is held.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting;

import android.view.WindowManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.holder.AnalyticsLogger;

import app.base.BaseActivity;
import app.binding.AudioSourceSelectBinding;
import app.dialog.PermissionRequestDialog;
import app.dialog2.ActionClickListener;
import app.dialog2.ActionClickListener2;
import app.dialog2.MicPermissionDialog;
import app.listeners.ScreenClickListener;

import billing2.ImageLoader;
import billing2.PrefsUtils;

import androidx.viewbinding.ViewBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import events.AnalyticsEvent;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import dialogs.DialogDismissListener;
import dialogs.DialogShowListener;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.core.PreferenceUtils;

import androidx.viewbinding.ViewBindings;


/**
 * Fills in the BaseActivity hooks; every method casts getBinding() to AudioSourceSelectBinding, so
 * createBinding must keep returning that type.
 */
public final class AudioSourceSelectActivity extends BaseActivity {

    /**
     * Resolves the ImageLoader from getScope() on first access only; SYNCHRONIZED mode runs that
     * lookup once even if several threads ask, and every later getImageLoader call reuses the
     * result.
     */
    public final Lazy imageLoaderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () ->
            getScope().get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null));

    public final ImageLoader getImageLoader() {
        return (ImageLoader) this.imageLoaderLazy.getValue();
    }

    /**
     * Request code attached to the permission request made from selectInternalAudio;
     * onRequestPermissionsResult compares against it to decide which source to select when the
     * permission is granted.
     */
    public final int requestCodeInternal = 121;
    /**
     * Request code for the microphone request; onRequestPermissionsResult never compares against
     * 111 directly, because any code other than 121 takes the microphone branch.
     */
    public final int requestCodeMic = 111;
    /**
     * Records which path led to the settings dialog (true for internal audio), so that the
     * dialog's callback knows which pending flag to set.
     */
    public boolean internalPermissionRequest;
    /**
     * Set by the settings dialog callback and cleared by onResume just before it replays the
     * selection; after the callback runs, at most one of the two pending flags is true.
     */
    public boolean pendingInternalSelect;
    public boolean pendingMicSelect;

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout, so
        // the layout's root must be one or that cast throws.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_audio_source_select, null, false);
        // Each required view is looked up in a fixed order, and id is updated just before each
        // lookup. For example, if img_micro is absent, id stays R.id.img_micro, every later lookup
        // is skipped, and the exception below names that resource.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.img_internal;
            ImageView imgInternal = (ImageView) ViewBindings.findChildViewById(view, R.id.img_internal);
            if (imgInternal != null) {
                id = R.id.img_micro;
                ImageView imgMicro = (ImageView) ViewBindings.findChildViewById(view, R.id.img_micro);
                if (imgMicro != null) {
                    id = R.id.img_micro_mute;
                    AppCompatImageView imgMicroMute = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_micro_mute);
                    if (imgMicroMute != null) {
                        id = R.id.layout_internal;
                        LinearLayout layoutInternal = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_internal);
                        if (layoutInternal != null) {
                            id = R.id.layout_mic;
                            LinearLayout layoutMic = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_mic);
                            if (layoutMic != null) {
                                id = R.id.layout_mute;
                                LinearLayout layoutMute = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_mute);
                                if (layoutMute != null) {
                                    id = R.id.layout_top_internal;
                                    LinearLayout layoutTopInternal = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_top_internal);
                                    if (layoutTopInternal != null) {
                                        id = R.id.layout_top_micro;
                                        LinearLayout layoutTopMicro = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_top_micro);
                                        if (layoutTopMicro != null) {
                                            id = R.id.layout_top_micro_mute;
                                            LinearLayout layoutTopMicroMute = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_top_micro_mute);
                                            if (layoutTopMicroMute != null) {
                                                id = R.id.linearLayout;
                                                // linearLayout, ll_explain_disable_mic and textView
                                                // are only checked for presence; none of them is
                                                // passed into the binding.
                                                if (ViewBindings.findChildViewById(view, R.id.linearLayout) != null) {
                                                    id = R.id.ll_explain_disable_mic;
                                                    if (ViewBindings.findChildViewById(view, R.id.ll_explain_disable_mic) != null) {
                                                        id = R.id.rdb_internal;
                                                        RadioButton rdbInternal = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdb_internal);
                                                        if (rdbInternal != null) {
                                                            id = R.id.rdb_micro;
                                                            RadioButton rdbMicro = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdb_micro);
                                                            if (rdbMicro != null) {
                                                                id = R.id.rdb_micro_mute;
                                                                RadioButton rdbMicroMute = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdb_micro_mute);
                                                                if (rdbMicroMute != null) {
                                                                    id = R.id.textView;
                                                                    if (ViewBindings.findChildViewById(view, R.id.textView) != null) {
                                                                        id = R.id.txt_micro_internal_audio;
                                                                        AppCompatTextView txtMicroInternalAudio = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_micro_internal_audio);
                                                                        if (txtMicroInternalAudio != null) {
                                                                            id = R.id.txt_micro_mic;
                                                                            AppCompatTextView txtMicroMic = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_micro_mic);
                                                                            if (txtMicroMic != null) {
                                                                                id = R.id.txt_micro_mute;
                                                                                AppCompatTextView txtMicroMute = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_micro_mute);
                                                                                if (txtMicroMute != null) {
                                                                                    // Arguments are positional, so their order must
                                                                                    // match the AudioSourceSelectBinding constructor; a
                                                                                    // new view needs both a nested check above and a
                                                                                    // slot here.
                                                                                    return new AudioSourceSelectBinding((ConstraintLayout) view,
                                                                                            imgBack, imgInternal, imgMicro, imgMicroMute,
                                                                                            layoutInternal, layoutMic, layoutMute,
                                                                                            layoutTopInternal, layoutTopMicro, layoutTopMicroMute,
                                                                                            rdbInternal, rdbMicro, rdbMicroMute,
                                                                                            txtMicroInternalAudio, txtMicroMic, txtMicroMute);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        // A layout missing any required view fails at once here instead of producing a binding
        // with null fields that would break later in the select methods.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each of the four views gets a listener built from this activity and an int argument; what a
     * click then does is decided inside those listener classes.
     */
    @Override
    public final void bindEvents() {
        ((AudioSourceSelectBinding) getBinding()).imgBack.setOnClickListener(new ActionClickListener(this, 1));
        ((AudioSourceSelectBinding) getBinding()).layoutInternal.setOnClickListener(new ActionClickListener2(this, 1));
        ((AudioSourceSelectBinding) getBinding()).layoutMic.setOnClickListener(new ScreenClickListener(this, 2));
        ((AudioSourceSelectBinding) getBinding()).layoutMute.setOnClickListener(new app.listeners.ActionClickListener(this, 1));
    }

    @Override
    public final void setupUi() {
    }

    @Override
    public final void observeData() {
        // AnalyticsLogger is a static singleton created on first use; showOpenSettingDialog
        // repeats the same check-then-create before logging.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        // Logs the screen-shown event with an empty bundle each time observeData runs.
        logger.logEvent(new AnalyticsEvent("AudioScr_Show", new Bundle()));
        Window window = getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the status bar color set on the next line has
        // no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#FF5F02"));

        // Internal audio capture is only offered from Android 10 (API 29) on
        if (PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false)) {
            // Example: with audio enabled and PREFS_RECORD_INTERNAL true, API 30 restores internal
            // audio, while API 28 restores the microphone and ignores the stored internal flag.
            if (Build.VERSION.SDK_INT >= 29) {
                if (PrefsUtils.sharedPreferences.getBoolean("PREFS_RECORD_INTERNAL", false)) {
                    // The select methods check the permission again, so if it was revoked since
                    // the choice was saved, restoring opens the MicPermissionDialog or a system
                    // permission request instead of changing the screen.
                    selectInternalAudio();
                } else {
                    selectMicAudio();
                }
            } else {
                selectMicAudio();
            }
        } else {
            // selectNoAudio writes PREFS_ENABLE_RECORD_AUDIO as false, which matches the value
            // just read, and shows the mute row as selected.
            selectNoAudio();
        }
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final void onNetworkChanged() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each resume. Without the permission, the screen is forced to none every time,
        // which also overwrites a saved microphone or internal choice by setting
        // PREFS_ENABLE_RECORD_AUDIO to false.
        if (getPermissionManager().hasAudioPermission(this)) {
            // With the permission held, PREFS_ENABLE_RECORD_AUDIO is stored as true only when a
            // pending selection is about to be replayed.
            if (pendingInternalSelect || pendingMicSelect) {
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", true);
            }
            // Finish a selection that was pending while the user was in the system settings
            if (pendingInternalSelect) {
                // Cleared before the call so a later resume does not replay it again; the
                // permission is held here, so selectInternalAudio applies the selection directly
                // instead of showing its dialog.
                pendingInternalSelect = false;
                selectInternalAudio();
            } else if (pendingMicSelect) {
                // Same replay for the microphone; only one pending flag is handled per resume,
                // because the dialog callback never leaves both set.
                pendingMicSelect = false;
                selectMicAudio();
            }
        } else {
            selectNoAudio();
        }
    }

    public static final int INITIAL_FLAG = 0;

    /**
     * Needs no permission, so unlike the other two select methods it always applies the change.
     * PREFS_RECORD_INTERNAL is left as stored, so only the enable flag records the mute choice.
     */
    public final void selectNoAudio() {
        ((AudioSourceSelectBinding) getBinding()).rdbMicro.setChecked(false);
        ((AudioSourceSelectBinding) getBinding()).rdbInternal.setChecked(false);
        ((AudioSourceSelectBinding) getBinding()).rdbMicroMute.setChecked(true);
        ((AudioSourceSelectBinding) getBinding()).txtMicroMic.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
        ((AudioSourceSelectBinding) getBinding()).txtMicroInternalAudio.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
        ((AudioSourceSelectBinding) getBinding()).txtMicroMute.setTextColor(ContextCompat.getColor(this, R.color.color_FF4E00));
        // Written through the editor with apply() directly, while the other select methods write
        // the enable flag through PreferenceUtils.putBoolean.
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply();
        ((AudioSourceSelectBinding) getBinding()).layoutTopInternal.setVisibility(View.GONE);
        ((AudioSourceSelectBinding) getBinding()).layoutTopMicro.setVisibility(View.GONE);
        ((AudioSourceSelectBinding) getBinding()).layoutTopMicroMute.setVisibility(View.VISIBLE);
        getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgInternal, R.drawable.ic_setting_audio_internal);
        getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgMicro, R.drawable.ic_setting_audio_mic);
        // imgMicroMute is an AppCompatImageView and goes to loadResIntoAppImage, while the two
        // plain ImageViews use loadResIntoImage; each select method loads exactly one of the three
        // selected icons.
        getImageLoader().loadResIntoAppImage(((AudioSourceSelectBinding) getBinding()).imgMicroMute, R.drawable.ic_audio_mute_selected);
    }

    /**
     * With the permission held, it marks internal audio as selected in every view and writes both
     * preference keys. Without it, nothing on screen changes yet, and any selection happens later
     * from onRequestPermissionsResult.
     */
    public final void selectInternalAudio() {
        if (getPermissionManager().hasAudioPermission(this)) {
            ((AudioSourceSelectBinding) getBinding()).rdbInternal.setChecked(true);
            ((AudioSourceSelectBinding) getBinding()).rdbMicro.setChecked(false);
            ((AudioSourceSelectBinding) getBinding()).rdbMicroMute.setChecked(false);
            ((AudioSourceSelectBinding) getBinding()).txtMicroMic.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
            ((AudioSourceSelectBinding) getBinding()).txtMicroInternalAudio.setTextColor(ContextCompat.getColor(this, R.color.color_FF4E00));
            ((AudioSourceSelectBinding) getBinding()).txtMicroMute.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
            // PREFS_ENABLE_RECORD_AUDIO true together with PREFS_RECORD_INTERNAL true is the pair
            // that makes observeData restore internal audio on API 29 and up.
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", true);
            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_RECORD_INTERNAL", true).apply();
            ((AudioSourceSelectBinding) getBinding()).layoutTopInternal.setVisibility(View.VISIBLE);
            ((AudioSourceSelectBinding) getBinding()).layoutTopMicro.setVisibility(View.GONE);
            ((AudioSourceSelectBinding) getBinding()).layoutTopMicroMute.setVisibility(View.GONE);
            getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgInternal, R.drawable.ic_setting_audio_internal_selected);
            getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgMicro, R.drawable.ic_setting_audio_mic);
            getImageLoader().loadResIntoAppImage(((AudioSourceSelectBinding) getBinding()).imgMicroMute, R.drawable.ic_audio_mute);
        } else {
            // Only this path shows an explanatory dialog before the system request. The callback
            // receives a Boolean and requests the permission with code 121 only when it is true;
            // otherwise the previous selection stays on screen and in preferences.
            MicPermissionDialog micPermissionDialog = new MicPermissionDialog(this, (bool) -> {
                if ((Boolean) bool) {
                    ActivityCompat.requestPermissions(this, getPermissionManager().audioPermissions, requestCodeInternal);
                }
                return Unit.INSTANCE;
            });
            micPermissionDialog.show();
        }
    }

    /**
     * Mirrors selectInternalAudio for the microphone, but when the permission is missing it skips
     * the explanatory dialog.
     */
    public final void selectMicAudio() {
        if (getPermissionManager().hasAudioPermission(this)) {
            ((AudioSourceSelectBinding) getBinding()).rdbMicro.setChecked(true);
            ((AudioSourceSelectBinding) getBinding()).rdbInternal.setChecked(false);
            ((AudioSourceSelectBinding) getBinding()).rdbMicroMute.setChecked(false);
            ((AudioSourceSelectBinding) getBinding()).txtMicroMic.setTextColor(ContextCompat.getColor(this, R.color.color_FF4E00));
            ((AudioSourceSelectBinding) getBinding()).txtMicroInternalAudio.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
            ((AudioSourceSelectBinding) getBinding()).txtMicroMute.setTextColor(ContextCompat.getColor(this, R.color.color_ADB5BD));
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", true);
            // Writing false here is what makes observeData restore the microphone rather than
            // internal audio on API 29 and up.
            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_RECORD_INTERNAL", false).apply();
            ((AudioSourceSelectBinding) getBinding()).layoutTopInternal.setVisibility(View.GONE);
            ((AudioSourceSelectBinding) getBinding()).layoutTopMicro.setVisibility(View.VISIBLE);
            ((AudioSourceSelectBinding) getBinding()).layoutTopMicroMute.setVisibility(View.GONE);
            getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgInternal, R.drawable.ic_setting_audio_internal);
            getImageLoader().loadResIntoImage(((AudioSourceSelectBinding) getBinding()).imgMicro, R.drawable.ic_setting_audio_mic_selected);
            getImageLoader().loadResIntoAppImage(((AudioSourceSelectBinding) getBinding()).imgMicroMute, R.drawable.ic_audio_mute);
        } else {
            // Requested directly under code 111; the outcome is handled in
            // onRequestPermissionsResult's non-121 branch.
            ActivityCompat.requestPermissions(this, getPermissionManager().audioPermissions, requestCodeMic);
        }
    }

    /**
     * Builds a PermissionRequestDialog for audio and attaches onPermissionResult. The selection is
     * not changed here; it is deferred to onResume through the pending flags set in the callback.
     */
    public final void showOpenSettingDialog() {
        PermissionRequestDialog dialog = new PermissionRequestDialog(this, R.style.StyleDialog, "AUDIO");
        dialog.onPermissionResult = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                // Logged each time the callback is invoked, before the pending flags are chosen.
                logger.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_SettingButton_Clicked", new Bundle()));
                // Remember which source to select once the user comes back from the settings
                if (internalPermissionRequest) {
                    pendingInternalSelect = true;
                    pendingMicSelect = false;
                } else {
                    pendingInternalSelect = false;
                    pendingMicSelect = true;
                }
                return Unit.INSTANCE;
            }
        };
        dialog.setOnDismissListener(new DialogDismissListener());
        dialog.setOnShowListener(new DialogShowListener(0));
        dialog.show();
    }

    /**
     * Both request-code branches handle the result the same way; they differ only in which source
     * is selected on grant and in the value given to internalPermissionRequest.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeInternal) {
            // Checks the current permission state instead of reading grantResults, so a cancelled
            // request with empty arrays falls through to the denial handling.
            if (getPermissionManager().hasAudioPermission(this)) {
                selectInternalAudio();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                // Denied without rationale: offer the settings dialog once this has happened before
                if (PrefsUtils.sharedPreferences.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)) {
                    internalPermissionRequest = true;
                    showOpenSettingDialog();
                }
                // Set after the check, so the settings dialog is skipped the first time this
                // branch is reached and shown from the next time on. Example: flag false gives no
                // dialog and the flag becomes true; the next such denial then shows the dialog.
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_OPEN_SETTING_AUDIO", true);
            } else {
                // A true rationale means the user declined but can still be asked. The choice
                // falls back to none, and the flag resets, so the settings dialog again waits for
                // a second denial without rationale.
                selectNoAudio();
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_OPEN_SETTING_AUDIO", false);
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", false);
            }
        } else {
            // Any request code other than 121 lands here, including 111 from selectMicAudio.
            if (getPermissionManager().hasAudioPermission(this)) {
                selectMicAudio();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                if (PrefsUtils.sharedPreferences.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)) {
                    // false makes the settings callback set pendingMicSelect instead of
                    // pendingInternalSelect.
                    internalPermissionRequest = false;
                    showOpenSettingDialog();
                }
                // Same counting as in the internal branch, using the same
                // PREFS_SHOW_OPEN_SETTING_AUDIO key, so denials from either source count toward
                // showing the settings dialog.
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_OPEN_SETTING_AUDIO", true);
            } else {
                // Falls back to none exactly as in the internal branch, resetting the
                // settings-dialog flag and the enable flag.
                selectNoAudio();
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_OPEN_SETTING_AUDIO", false);
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", false);
            }
        }
    }
}
