/*
 * Fetches an OpenID string from a bound remote service through a raw binder transaction. When the
 * connection connects, it stores a binder-backed service and notifies lock. getOpenId then fills
 * in and caches the caller's package name and the SHA-1 hex of its first signing certificate. It
 * sends those two values and the requested app package in one call. Until a service is connected,
 * getOpenId returns an empty string.
 */
package openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ipc.IRemoteService;

public class OpenIdClient {

    /**
     * The nested holder class gives one shared instance, created lazily by the JVM when the holder
     * class is first initialized.
     */
    public static class InstanceHolder {
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    public IRemoteService service = null;
    public String packageName = null;
    public String signatureHash = null;
    /**
     * Monitor that is notified once a service connects, so a thread waiting on it can resume.
     */
    public final Object lock = new Object();

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder bind) {
            IRemoteService remoteService;
            if (bind == null) {
                remoteService = null;
            } else {
                // A binder from the same process yields its local implementation; a remote binder
                // is wrapped in a proxy that marshals calls.
                IInterface iInterface = bind.queryLocalInterface("com.heytap.openid.IOpenID");
                remoteService = iInterface != null && iInterface instanceof IRemoteService
                        ? (IRemoteService) iInterface
                        : new IRemoteService.Stub.Proxy(bind);
            }
            service = remoteService;
            // notify wakes one waiting thread, and it must run while holding lock or it throws
            // IllegalMonitorStateException.
            synchronized (lock) {
                lock.notify();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public final String getOpenId(Context context, String appPkg) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // The hash is computed once and cached; if the package lookup or hashing fails, it stays
        // null and is tried again on the next call.
        if (TextUtils.isEmpty(signatureHash)) {
            signatureHash = null;
            Signature[] signatures = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (signatures != null && signatures.length > 0) {
                byte[] signature = signatures[0].toByteArray();
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA1");
                    if (instance != null) {
                        byte[] digest = instance.digest(signature);
                        StringBuilder sb = new StringBuilder();
                        // Each byte becomes two lowercase hex digits. Or-ing with 0x100 forces a
                        // three-digit string and the substring drops the leading 1, so 0x0A gives
                        // "10a" and then "0a".
                        for (byte b : digest)
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        signatureHash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }

        // Calls the remote OpenID service directly through its binder.
        IRemoteService.Stub.Proxy proxy = (IRemoteService.Stub.Proxy) service;
        if (proxy == null) return ""; // not bound yet, or disconnected
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // The interface token must match the descriptor the service checks, and the three
            // strings must be written in the order the service reads them.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString(appPkg);
            // Flags 0 makes this a blocking two-way call, so reply holds the answer when transact
            // returns.
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, before the
            // result string is read.
            reply.readException();
            openId = reply.readString();
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            // Both parcels go back to the pool here, whether the call succeeded or failed.
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes an empty string, so callers never receive null.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
