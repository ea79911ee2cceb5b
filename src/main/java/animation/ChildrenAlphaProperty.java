/*
 * Animatable property that stores an alpha value in a view tag on a ViewGroup and applies it to
 * each current child, leaving the group's own alpha untouched.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Float get(ViewGroup viewGroup) {
        Float value = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // Returns 1 when no value has been stored yet, so an animation that reads the start value
        // begins fully opaque.
        return value != null ? value : 1f;
    }

    @Override
    public final void set(ViewGroup viewGroup, Float value) {
        float alpha = value;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int childCount = viewGroup.getChildCount();
        // Only children present now are updated; children added later keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
