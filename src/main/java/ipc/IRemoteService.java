/*
 * Binder interface whose abstract Stub nests a Proxy. The Proxy stores the remote IBinder and
 * returns it from asBinder, and the interface declares no transactions.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {

  abstract class Stub extends Binder implements IRemoteService {
    public static final int DEFAULT_CODE = 0;

    public static class Proxy implements IRemoteService {

      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
