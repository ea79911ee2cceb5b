/*
 * Shows a cancelable promotional dialog and labels its main button Open or Install, depending on
 * whether a package named by a string resource is installed. CrossDialogBinder builds the view
 * binding lazily on first access. onCreate sizes the window, fills the layout and wires three
 * controls: info gets an action click listener with code 4. Skip and install get touch listeners
 * that wrap SkipAdClickAction and InstallClickAction. onInstallClick must be set before the
 * install action runs, or that action only dismisses the dialog.
 */
package app.dialog;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.base.BaseDialog;
import app.base.DialogTouchListener;
import app.binding.CrossDialogBinding;
import app.listeners.ActionClickListener;

import billing2.ViewAnimUtils;

import com.bumptech.glide.Glide;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

public final class CrossDialog extends BaseDialog {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
   }

   public final kotlin.Lazy binding;
   public final ViewAnimUtils actionViewUtils;
   /**
    * InstallClickAction reads this after dismissing the dialog, and a null value means nothing
    * more runs.
    */
   public kotlin.jvm.functions.Function0<kotlin.Unit> onInstallClick;

   public CrossDialog(MainActivity activity, ViewAnimUtils actionViewUtils) {
      super(activity, R.style.StyleDialog);
      this.actionViewUtils = actionViewUtils;
      CrossDialogBinder binder = new CrossDialogBinder(activity);
      this.binding = kotlin.LazyKt.lazy(binder);
   }

   public final CrossDialogBinding getBinding() {
      return (CrossDialogBinding)this.binding.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      boolean installed = true;
      this.setCancelable(true);
      // The width is 85% of the screen width, so a 1080 px wide screen gives 918. The height
      // passed below is -2, which is WRAP_CONTENT.
      int width = (int)(this.getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
      Window window = this.getWindow();
      if(window != null) {
         // A fully transparent background lets the layout's own shape show instead of the default
         // dialog frame.
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

      Window layoutWindow = this.getWindow();
      if(layoutWindow != null) {
         layoutWindow.setLayout(width, -2);
      }

      Glide.with(this.getContext()).load(R.drawable.img_bg_dialog_cross_recoder).into(this.getBinding().imgBg);
      String packageName = this.getContext().getString(R.string.package_eRecorder);
      PackageManager packageManager = this.getContext().getPackageManager();

      try {
         // The call serves only as an installed test, because the lookup throws
         // NameNotFoundException when the package is absent.
         packageManager.getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         installed = false;
      }

      if(installed) {
         this.getBinding().txtBtn.setText(this.getContext().getResources().getString(R.string.open));
      } else {
         this.getBinding().txtBtn.setText(this.getContext().getResources().getString(R.string.install));
      }

      this.setContentView(this.getBinding().root);
      this.getBinding().info.setOnClickListener(new ActionClickListener(this, 4));
      View skip = this.getBinding().skip;
      SkipAdClickAction skipAction = new SkipAdClickAction(this);
      skip.setOnTouchListener(new DialogTouchListener(this, skip, skipAction));
      View btnInstall = this.getBinding().btnInstall;
      InstallClickAction installAction = new InstallClickAction(this);
      btnInstall.setOnTouchListener(new DialogTouchListener(this, btnInstall, installAction));
   }
}
