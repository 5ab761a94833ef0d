/*
 * A client-side binder proxy for the install-referrer service. It marshals a request Bundle into a
 * Parcel, makes a transaction with code 1, and unmarshals the Bundle the service returns, or null.
 */
package app.install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements InstallReferrerService, IInterface {

  public final IBinder binder;

  public InstallReferrerProxy(final IBinder binder) {
    this.binder = binder;
  }

  public final IBinder asBinder() {
    return this.binder;
  }

  public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
    final Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    final int marker = f1.a.a;
    // Marks the bundle argument as present.
    data.writeInt(1);
    // The bundle must be non-null, because it is written directly after the presence flag.
    bundle.writeToParcel(data, 0);
    final Parcel reply = Parcel.obtain();

    try {
      // Flags 0 make the call wait for the reply, and readException then rethrows any exception
      // the service wrote into it.
      this.binder.transact(1, data, reply, 0);
      reply.readException();
    } catch (RuntimeException | RemoteException e) {
      // On a failure the reply is recycled here, because the normal path recycles it only
      // after reading.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }

    // A leading 0 in the reply means the service returned no bundle.
    final Bundle result = reply.readInt() == 0 ? null : (Bundle) Bundle.CREATOR.createFromParcel(reply);
    reply.recycle();

    return result;
  }
}
