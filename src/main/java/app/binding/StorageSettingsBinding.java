/*
 * Data binding with no variables for a layout with a ConstraintLayout root: mapBindings fills
 * seven slots, five of the mapped views go to the superclass, and a dirty flag under the instance
 * lock tracks pending rebinds. The constructor sets the flag and requests a rebind;
 * executeBindings clears it, and invalidateAll sets it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class StorageSettingsBinding extends BaseStorageSettingsBinding {

    /**
     * Ids for slots 1 to 6; with the tagged root in slot 0 that makes seven.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public StorageSettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private StorageSettingsBinding(View view, Object[] objArr) {
        // Slots passed are 4 (llMirco), 2 (llPhoto), 6 (txtAllow), 3 (txtStorage) and 1
        // (txtTitle); slot 5, llScreen, is mapped but not passed, and the root is only used to
        // clear its tag.
        super(view, (LinearLayoutCompat) objArr[4], (LinearLayoutCompat) objArr[2], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[1]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Lets the binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero flags make hasPendingBindings() return true until executeBindings() clears
            // them.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.llPhoto, 2);
        sViewsWithIds.put(R.id.txtStorage, 3);
        sViewsWithIds.put(R.id.llMirco, 4);
        sViewsWithIds.put(R.id.llScreen, 5);
        sViewsWithIds.put(R.id.txtAllow, 6);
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
