/*
 * Inflates the delete-files layout and returns a LinearTwoTextBinding over its LinearLayout root
 * and two text views. If either text view is absent, it throws a NullPointerException naming the
 * first missing ID.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LinearTwoTextBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import androidx.viewbinding.ViewBindings;

public final class DeleteFilesDialogBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final Context context;

   public DeleteFilesDialogBinder(Context context) {
      super(0);
      this.context = context;
   }

   @Override
   public final Object invoke() {
      LayoutInflater inflater = LayoutInflater.from(this.context);
      View view = inflater.inflate(R.layout.dialog_delete_files, null, false);
      // missingId follows each lookup, so if txt_cancel exists but txt_ok does not, the exception
      // message names txt_ok.
      int missingId = R.id.txt_cancel;
      TextView txtCancel = (TextView)ViewBindings.findChildViewById(view, R.id.txt_cancel);
      if(txtCancel != null) {
         missingId = R.id.txt_ok;
         TextView txtOk = (TextView)ViewBindings.findChildViewById(view, R.id.txt_ok);
         if(txtOk != null) {
            // The root cast requires the layout's top-level element to be a LinearLayout.
            return new LinearTwoTextBinding((LinearLayout)view, txtCancel, txtOk);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
