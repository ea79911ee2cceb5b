/*
 * Bottom sheet that shows storage and microphone permission guidance. onCreateView inflates the
 * layout and keeps its binding, which onViewCreated then fills in. It picks texts for devices
 * below or from API 33, hides the photo row when storage permission is held or the device runs API
 * 34 or later, hides the microphone row when audio permission is held, and wires the allow text
 * view. OnAllowClickAction turns off the dismiss callback before calling the allow listener, so
 * onDismiss reports only dismissals that follow no allow action.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.BaseStorageSettingsBinding;

import app.core.PreferenceUtils;

import billing2.PermissionManager;
import billing2.PrefsUtils;
import billing2.TouchAnimator;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class GuideBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Set in onCreateView; every use in onViewCreated throws if it is still null.
     */
    public BaseStorageSettingsBinding binding;
    public kotlin.jvm.functions.Function0<Unit> onAllowListener;
    public kotlin.jvm.functions.Function0<Unit> onDismissListener;
    /**
     * True until OnAllowClickAction clears it; nothing in this fragment sets it back, so after
     * that action the dismiss listener no longer runs.
     */
    public boolean dismissCallbackEnabled = true;
    /**
     * Context for strings and permission checks; it is either passed in or filled from the host
     * activity in onViewCreated.
     */
    public Activity activity;

    /**
     * Leaves activity null. The view setup then takes the host activity when the fragment is
     * attached.
     */
    public GuideBottomSheetFragment() {}

    /**
     * Rejects a null activity at once with the Kotlin null check.
     */
    public GuideBottomSheetFragment(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against container but not attached; the fragment framework adds the returned
        // root itself.
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_guilde_permiss, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf…ontainer, false\n        )");
        BaseStorageSettingsBinding baseStorageSettingsBinding = (BaseStorageSettingsBinding) inflated;
        this.binding = baseStorageSettingsBinding;
        View root = baseStorageSettingsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // API 33 is Android 13, so z is true on older devices and selects the below-13 strings.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean z;
        if (sdkInt < 33) {
            z = true;
        } else {
            z = false;
        }
        // With the no-argument constructor the activity is taken from the host here; if there is
        // none, context stays null and the view gets no texts and no handler on the allow text
        // view.
        if (this.activity == null) {
            this.activity = getActivity();
        }
        Context context = this.activity;
        BaseStorageSettingsBinding baseStorageSettingsBinding;
        if (context != null) {
            if (z) {
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    // Throws when binding is unset, so the null assignment after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                baseStorageSettingsBinding.txtPhotoVideos.setText(context.getString(R.string.photo_videos_bellow_13));
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                baseStorageSettingsBinding.txtAllowRecorder.setText(context.getString(R.string.allow_recorder_bellow_13));
            } else {
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                baseStorageSettingsBinding.txtPhotoVideos.setText(context.getString(R.string.photo_videos_13));
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                baseStorageSettingsBinding.txtAllowRecorder.setText(context.getString(R.string.allow_recorder));
            }
            PermissionManager permissionManager = new PermissionManager();
            // True when storage permission is granted or on API 34 and later; either way the photo
            // row is hidden and the preference flag is recorded.
            if (permissionManager.hasStoragePermissions(context) || sdkInt >= 34) {
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                View linearLayout = baseStorageSettingsBinding.llPhoto;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llPhoto");
                // GONE, so the row also stops taking layout space.
                linearLayout.setVisibility(View.GONE);
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                // This text may be replaced just below when audio permission is also held, since
                // that block sets txtAllowRecorder again.
                baseStorageSettingsBinding.txtAllowRecorder.setText(context.getString(R.string.allow_recorder_2));
                // Marks PREFS_RECORDED true in the shared preferences through the helper; the
                // audio block writes the same key, so holding either permission sets it.
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_RECORDED", true);
            }
            // Runs after the storage block, so with both permissions held its txtAllowRecorder
            // text is the one that stays.
            if (permissionManager.hasAudioPermission(context)) {
                baseStorageSettingsBinding = this.binding;
                if (baseStorageSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    baseStorageSettingsBinding = null;
                }
                View linearLayout2 = baseStorageSettingsBinding.llMirco;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.llMirco");
                linearLayout2.setVisibility(View.GONE);
                // The same API 33 split as above chooses which access text to show.
                if (z) {
                    baseStorageSettingsBinding = this.binding;
                    if (baseStorageSettingsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        baseStorageSettingsBinding = null;
                    }
                    baseStorageSettingsBinding.txtAllowRecorder.setText(context.getString(R.string.allow_recorder_to_access_bellow_13));
                } else {
                    baseStorageSettingsBinding = this.binding;
                    if (baseStorageSettingsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        baseStorageSettingsBinding = null;
                    }
                    baseStorageSettingsBinding.txtAllowRecorder.setText(context.getString(R.string.allow_recorder_to_access_3));
                }
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_RECORDED", true);
            }
        }
        // Only when a context exists is OnAllowClickAction handed to TouchAnimator together with
        // the allow text view.
        if (context != null) {
            TouchAnimator touchAnimator = new TouchAnimator(context);
            baseStorageSettingsBinding = this.binding;
            if (baseStorageSettingsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                baseStorageSettingsBinding = null;
            }
            AppCompatTextView appCompatTextView = baseStorageSettingsBinding.txtAllow;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.txtAllow");
            touchAnimator.setTouchAnimation(appCompatTextView, new OnAllowClickAction(this));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Skips the dismiss listener once the allow action has run, but always calls
        // super.onDismiss.
        if (this.dismissCallbackEnabled) {
            kotlin.jvm.functions.Function0<Unit> function0 = this.onDismissListener;
            if (function0 != null) {
                function0.invoke();
            }
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
    }

    /**
     * The tag argument is ignored; the sheet is always added under the tag Guide, so look it up by
     * that name.
     */
    public final void show(androidx.fragment.app.FragmentManager manager, String str) {
        super.show(manager, "Guide");
    }

    /**
     * Replaces any earlier listener; null clears it, since the allow action checks for null before
     * calling.
     */
    public final void setAllowListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.onAllowListener = listener;
    }

    /**
     * Same rules as the allow listener; onDismiss calls it only while dismissCallbackEnabled is
     * true.
     */
    public final void setDismissListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.onDismissListener = listener;
    }
}
