/*
 * A Binder IPC interface with three string queries, in the usual Stub and Proxy layout. A client
 * passes an IBinder to Stub.asInterface. In the same process it gets the local object back.
 * Otherwise it gets a Proxy, which writes an interface token and arguments into a Parcel, sends
 * transaction code 1 for queryStatus(), 2 for queryStatus(String) or 3 for queryUser, and reads
 * back one string. If transact returns false and a default implementation is set, the call goes to
 * that implementation.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteQuery extends IInterface {

    String queryStatus() throws RemoteException;

    String queryUser(String str) throws RemoteException;

    String queryStatus(String str) throws RemoteException;

    static abstract class Stub extends Binder implements IRemoteQuery {

        /**
         * Turns each pair of characters into one byte: the first character's position in an
         * alphabet string gives the high four bits and the second's gives the low four. It then
         * undoes a chain in which each byte was XORed with the previous decoded byte and a key
         * derived from the argument. An odd trailing character is dropped. Empty input fails at
         * bytes[0], and every exception yields "".
         */
        private static String decodeString(String str, int key) {
            try {
                int count = str.length() / 2;
                char[] cs = str.toCharArray();
                byte[] bytes = new byte[count];

                for(int i = 0; i < count; i ++){
                    int d1 = "".indexOf(cs[i*2]) << 4;
                    bytes[i] = (byte)("".indexOf(cs[i*2 + 1]) | d1);
                }

                // Later bytes use this derived key; the first byte gets only its own fixed XOR on
                // the next line.
                byte key1 = (byte)(key ^ 0x48);

                bytes[0] ^= 0x72;
                byte tmp = bytes[0];
                for(int i = 1; i < count; i ++){
                    // tmp holds the previous decoded byte, so each output byte depends on the
                    // bytes decoded before it.
                    bytes[i] = (byte)(tmp ^ bytes[i] ^ key1);
                    tmp = bytes[i];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Computed once, when the Stub class is initialised.
         */
        private static final String DESCRIPTOR = decodeString("", 78);

        /**
         * Cast an IBinder object into an IRemoteQuery interface,
         * generating a proxy if needed.
         */
        public static IRemoteQuery asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process;
            // calls on it are then direct, with no Parcel.
            IInterface iin = obj.queryLocalInterface(decodeString("", 28));
            if (((iin != null) && (iin instanceof IRemoteQuery))) {
                return ((IRemoteQuery) iin);
            }
            // Otherwise every call is wrapped for a cross-process transaction.
            return new Proxy(obj);
        }

        /**
         * Retrieve the default implementation for this interface.
         */
        public static IRemoteQuery getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IRemoteQuery {
            /**
             * Public and static, so it is shared by all proxies; getDefaultImpl returns it, and it
             * stays null until something assigns it.
             */
            public static IRemoteQuery sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same scheme as decodeString but with different fixed constants.
             */
            private static String decodeToken(String str, int key) {
                try {
                    int count = str.length() / 2;
                    char[] cs = str.toCharArray();
                    byte[] bytes = new byte[count];

                    for(int i = 0; i < count; i ++){
                        int d1 = "".indexOf(cs[i*2]) << 4;
                        bytes[i] = (byte)("".indexOf(cs[i*2 + 1]) | d1);
                    }

                    byte key1 = (byte)(key ^ 0x67);

                    bytes[0] ^= 0xb;
                    byte tmp = bytes[0];
                    for(int i = 1; i < count; i ++){
                        bytes[i] = (byte)(tmp ^ bytes[i] ^ key1);
                        tmp = bytes[i];
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String queryUser(String pkg) throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, which also runs on
                // the default-implementation return and on exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeToken("", 81));
                    _data.writeString(pkg);
                    // Flags 0 makes this a blocking call that waits for a reply, not a one-way
                    // call.
                    boolean _status = remote.transact(3, _data,
                            _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryUser(pkg);
                    }
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeToken("", 67));
                    boolean _status = remote.transact(1, _data,
                            _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryStatus();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryStatus(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeToken("", 115));
                    _data.writeString(pkg);
                    boolean _status = remote.transact(2, _data,
                            _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryStatus(pkg);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
