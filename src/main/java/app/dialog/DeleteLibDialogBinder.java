/*
 * Builds the binding for the delete-library dialog shown from MainActivity. It inflates the
 * layout, confirms that six child views exist, and keeps four references: the root, both buttons
 * and the title. The lookups run in a fixed order, and the first one that returns null decides
 * which resource name the NullPointerException reports.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DeleteLibBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import androidx.viewbinding.ViewBindings;

public final class DeleteLibDialogBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final Context context;

   public DeleteLibDialogBinder(MainActivity activity) {
      super(0);
      this.context = activity;
   }

   @Override
   public final Object invoke() {
      LayoutInflater inflater = LayoutInflater.from(this.context);
      View view = inflater.inflate(R.layout.dialog_delete_lib, null, false);
      // Each assignment to missingId comes before its lookup. With btn_no, btn_yes and ic_restore
      // present but txt_content absent, control falls through with missingId equal to
      // R.id.txt_content.
      int missingId = R.id.btn_no;
      ConstraintLayout btnNo = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.btn_no);
      if(btnNo != null) {
         missingId = R.id.btn_yes;
         ConstraintLayout btnYes = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.btn_yes);
         if(btnYes != null) {
            missingId = R.id.ic_restore;
            // ic_restore, txt_content and txt_yes are only checked for presence and are not kept.
            if((AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ic_restore) != null) {
               missingId = R.id.txt_content;
               if((AppCompatTextView)ViewBindings.findChildViewById(view, R.id.txt_content) != null) {
                  missingId = R.id.txt_title;
                  AppCompatTextView txtTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.txt_title);
                  if(txtTitle != null) {
                     missingId = R.id.txt_yes;
                     if((AppCompatTextView)ViewBindings.findChildViewById(view, R.id.txt_yes) != null) {
                        // The root cast requires the layout's top-level element to be a
                        // ConstraintLayout.
                        return new DeleteLibBinding((ConstraintLayout)view, btnNo, btnYes, txtTitle);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
