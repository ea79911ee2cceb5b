/*
 * Resolves data-binding layouts to binding objects. getDataBinder matches the layout id first and
 * then requires the view's tag to equal that layout's "_0" root tag. getLayoutId does the reverse
 * lookup from tag to id. Ids and tags outside the three listed layouts give null or 0.
 */
package androidx.databinding;

import android.view.View;

import app.binding.DialogPanelBinding;
import app.binding.StartRecordingPanelBinding;
import app.binding.StorageSettingsBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

/**
 * What the Android build's data-binding compiler generates: maps each data-binding layout to its
 * binding class. DataBindingUtil creates it once. The root of each layout carries the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is checked before the layout id, so an untagged view throws even for a layout
        // this mapper does not list.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each listed layout accepts only its own tag; dialog_permission_mic's id with the tag
        // "layout/dialog_permission_camera_0" throws IllegalArgumentException rather than
        // returning null.
        if (layoutId == R.layout.dialog_permission_mic) {
            if ("layout/dialog_permission_mic_0".equals(tag)) {
                return new DialogPanelBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_permission_mic is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dialog_permission_camera) {
            if ("layout/dialog_permission_camera_0".equals(tag)) {
                return new StartRecordingPanelBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_permission_camera is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_bottom_guilde_permiss) {
            if ("layout/fragment_bottom_guilde_permiss_0".equals(tag)) {
                return new StorageSettingsBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_bottom_guilde_permiss is invalid. Received: " + tag);
        }
        // Layout ids not listed here return null instead of throwing.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_permission_mic_0".equals(tag)) {
            return R.layout.dialog_permission_mic;
        }
        if ("layout/dialog_permission_camera_0".equals(tag)) {
            return R.layout.dialog_permission_camera;
        }
        if ("layout/fragment_bottom_guilde_permiss_0".equals(tag)) {
            return R.layout.fragment_bottom_guilde_permiss;
        }
        // 0 stands for a tag that names none of the three layouts, including a null tag, since
        // equals is called on the literal and not on the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // BR holds only _all (0).
        return id == 0 ? "_all" : null;
    }
}
