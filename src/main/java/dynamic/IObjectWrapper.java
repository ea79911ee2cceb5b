/*
 * Binder interface for the descriptor "com.google.android.gms.dynamic.IObjectWrapper".
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface {
   public abstract static class Stub extends zzb implements IObjectWrapper {
      public Stub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }

      public static IObjectWrapper asInterface(IBinder binder) {
         IObjectWrapper wrapper;
         if (binder == null) {
            wrapper = null;
         } else {
            // A binder in the same process returns its local object directly; any other binder
            // gets an ObjectWrapperProxy, and a null binder gives null.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof IObjectWrapper) {
               wrapper = (IObjectWrapper) localInterface;
            } else {
               wrapper = new ObjectWrapperProxy(binder);
            }
         }

         return wrapper;
      }
   }
}
