/*
 * View binding with no views whose getRoot returns null.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    public EmptyBinding() {
    }

    @Override
    public View getRoot() {
        return null;
    }
}
