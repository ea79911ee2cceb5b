/*
 * Binds the camera permission-guide dialog layout. inflate builds the view tree, looks up the
 * allow and deny text views by id, and returns a binding holding them with the root, or throws
 * naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGuidePermissionCameraBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView txtAllow;

  public final AppCompatTextView txtDeny;

  public DialogGuidePermissionCameraBinding(ConstraintLayout rootView,
      AppCompatTextView txtAllow, AppCompatTextView txtDeny) {
    this.rootView = rootView;
    this.txtAllow = txtAllow;
    this.txtDeny = txtDeny;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogGuidePermissionCameraBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the returned root
    // goes.
    View rootView = inflater.inflate(R.layout.dialog_guide_permission_camera, null, false);
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.txt_allow;
      AppCompatTextView txtAllow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAllow == null) {
        break missingId;
      }

      id = R.id.txt_deny;
      AppCompatTextView txtDeny = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDeny == null) {
        break missingId;
      }

      // Casts the inflated root to ConstraintLayout, which fails with a ClassCastException if the
      // layout's root is another type.
      return new DialogGuidePermissionCameraBinding((ConstraintLayout) rootView, txtAllow, txtDeny);
    }
    // Resolves the numeric id to its full resource name, so the exception message says which view,
    // such as txt_deny, is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
