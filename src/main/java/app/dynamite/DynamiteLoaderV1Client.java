/*
 * Client for a binder interface whose descriptor, com.google.android.gms.dynamite.IDynamiteLoader,
 * is passed to the zza superclass. Every method follows the same path. It takes a Parcel from
 * zza() and writes the context wrapper, the module name and further values in a fixed order. It
 * then passes the parcel to zzB with an integer code and reads the reply back as an IObjectWrapper
 * through ObjectWrapperUtil.readObjectWrapper. Parcel data is read back in sequence, so the write
 * order and the codes must match what the remote side reads.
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

public final class DynamiteLoaderV1Client extends zza {
    public DynamiteLoaderV1Client(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper loadModule(WrappedObject contextWrapper, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        // Uses code 2. loadModuleForVersion writes the same arguments but uses code 4, so only the
        // code tells the two calls apart.
        return ObjectWrapperUtil.readObjectWrapper(zzB(2, parcel));
    }

    public final IObjectWrapper loadModuleForVersion(WrappedObject contextWrapper, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        return ObjectWrapperUtil.readObjectWrapper(zzB(4, parcel));
    }

    public final IObjectWrapper loadModuleWithFallback(WrappedObject contextWrapper, String moduleName, int moduleVersion, WrappedObject fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        // The fallback wrapper is written last, after the version.
        zzc.zze(parcel, fallbackWrapper);
        return ObjectWrapperUtil.readObjectWrapper(zzB(8, parcel));
    }

    public final IObjectWrapper loadModuleWithRemoteFlag(WrappedObject contextWrapper, String moduleName, boolean remoteFlag, long timestamp) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        // The flag is sent as an int, 1 for true and 0 for false, and the long follows it.
        parcel.writeInt(remoteFlag ? 1 : 0);
        parcel.writeLong(timestamp);
        return ObjectWrapperUtil.readObjectWrapper(zzB(7, parcel));
    }
}
