/*
 * Client for the IDynamiteLoaderV2 binder interface, built the same way as the V1 client. Each
 * call writes the context wrapper, module name, version and fallback wrapper into a parcel from
 * zza(), in that order. It then passes the parcel to zzB with a code and reads an IObjectWrapper
 * from the reply.
 */
package app.dynamite;

import wrapping.ObjectWrapperUtil;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import dynamic.IObjectWrapper;
import dynamic.WrappedObject;

public final class DynamiteLoaderV2Client extends zza {
    public DynamiteLoaderV2Client(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper loadModuleV2(WrappedObject contextWrapper, String moduleName, int moduleVersion, WrappedObject fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        zzc.zze(parcel, fallbackWrapper);
        return ObjectWrapperUtil.readObjectWrapper(zzB(2, parcel));
    }

    /**
     * Same argument layout as loadModuleV2; only the code differs, 3 instead of 2.
     */
    public final IObjectWrapper loadModuleV2WithFallback(WrappedObject contextWrapper, String moduleName, int moduleVersion, WrappedObject fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        zzc.zze(parcel, fallbackWrapper);
        return ObjectWrapperUtil.readObjectWrapper(zzB(3, parcel));
    }
}
