/*
 * Handles the install button of CrossDialog. It dismisses the dialog first, then runs the owner's
 * onInstallClick if one is set, and returns Unit.
 */
package app.dialog;

public final class InstallClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final CrossDialog dialog;

   public InstallClickAction(CrossDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      CrossDialog dialog = this.dialog;
      dialog.dismiss();
      kotlin.jvm.functions.Function0<kotlin.Unit> action = dialog.onInstallClick;
      if(action != null) {
         action.invoke();
      }

      return kotlin.Unit.INSTANCE;
   }
}
