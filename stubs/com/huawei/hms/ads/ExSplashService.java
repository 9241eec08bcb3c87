// Stand-in for the Huawei ExSplash service's AIDL interface: hands enableUserInfo to the bound service.
package com.huawei.hms.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExSplashService extends IInterface {
    void enableUserInfo(boolean enable) throws RemoteException;

    abstract class Stub {
        public static ExSplashService asInterface(IBinder binder) {
            return binder == null ? null : new ExSplashService() {
                @Override
                public void enableUserInfo(boolean enable) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.huawei.hms.ads.ExSplashService");
                        data.writeInt(enable ? 1 : 0);
                        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
