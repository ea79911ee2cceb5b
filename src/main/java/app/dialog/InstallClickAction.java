package app.dialog;

public final class InstallClickAction extends zc.j_2 implements yc.a_2 {
   public final CrossDialog dialog;

   public InstallClickAction(CrossDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object j() {
      CrossDialog dialog = this.dialog;
      // Dismisses first, then runs onInstallClick if one was set. With none set, the click only
      // closes the dialog.
      dialog.dismiss();
      yc.a_2<pc.j_2> action = dialog.onInstallClick;
      if(action != null) {
         action.j();
      }

      return pc.j_2.a;
   }
}
