/*
 * Shows a two-choice dialog whose layout DeleteFilesDialogBinder inflates lazily. onCreate makes
 * the dialog non-cancelable, sizes it to 85% of the screen width with a transparent background,
 * and gives its two text views click handlers built with action codes 1 and 3.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import app.dialog2.ActionClickHandler;
import app.dialog2.ActionClickListener;
import app.binding.LinearTwoTextBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class DeleteFilesDialog extends AlertDialog {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
   }

   public final kotlin.Lazy binding;
   public kotlin.jvm.functions.Function0<kotlin.Unit> onConfirmAction;

   public DeleteFilesDialog(Context context) {
      super(context, R.style.StyleDialog);
      DeleteFilesDialogBinder binder = new DeleteFilesDialogBinder(context);
      this.binding = kotlin.LazyKt.lazy(binder);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With cancelable set to false, the back key and outside touches leave the dialog open, so
      // only the two text controls react.
      this.setCancelable(false);
      // Same sizing as the other dialogs: a 1080 px wide screen gives a 918 px wide window with
      // wrapped height.
      int width = (int)(this.getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
      Window window = this.getWindow();
      if(window != null) {
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

      Window layoutWindow = this.getWindow();
      if(layoutWindow != null) {
         layoutWindow.setLayout(width, -2);
      }

      kotlin.Lazy binding = this.binding;
      // The first getValue call runs the binder and inflates the layout, and later calls return
      // that same binding.
      this.setContentView(((LinearTwoTextBinding)binding.getValue()).root);
      ((LinearTwoTextBinding)binding.getValue()).textFirst.setOnClickListener(new ActionClickHandler(this, 1));
      ((LinearTwoTextBinding)binding.getValue()).textSecond.setOnClickListener(new ActionClickListener(this, 3));
   }
}
