/*
 * Data binding with no variables for a layout with a LinearLayout root: mapBindings fills six
 * slots, the root and the txtAllow view go to the superclass, and a dirty flag tracks whether a
 * rebind is pending. The constructor sets the flag and requests a rebind; executeBindings clears
 * it, hasPendingBindings reads it and invalidateAll sets it again, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class StartRecordingPanelBinding extends BasePanelBinding {

    /**
     * Ids for slots 1 to 5; with the tagged root in slot 0 that makes the six slots mapBindings is
     * given.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, then the constructor sets it to 2; 0 means nothing pending.
     */
    public long mDirtyFlags = -1L;

    public StartRecordingPanelBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private StartRecordingPanelBinding(View view, Object[] objArr) {
        // Slot 0 is the root LinearLayout and slot 5 the txtAllow view; slots 1 to 4 are mapped
        // but not kept.
        super(view, (LinearLayout) objArr[0], (AppCompatTextView) objArr[5]);
        this.container.setTag(null);
        // Lets the binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero flags make hasPendingBindings() return true until executeBindings() clears
            // them under the same lock.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.google.ads.mediation.facebook.R.id.top, 1);
        sViewsWithIds.put(com.google.android.exoplayer2.R.id.bottom, 2);
        sViewsWithIds.put(com.google.android.exoplayer2.R.id.title, 3);
        sViewsWithIds.put(R.id.txt_content_start_now, 4);
        sViewsWithIds.put(R.id.txtAllow, 5);
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // The layout declares no variable this class binds.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
