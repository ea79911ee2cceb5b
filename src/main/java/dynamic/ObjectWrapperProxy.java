/*
 * Client-side proxy, made by Stub.asInterface, that wraps a remote IBinder under the
 * IObjectWrapper descriptor.
 */
package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza implements IObjectWrapper {
   public ObjectWrapperProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
