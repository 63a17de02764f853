/*
 * Binder interface with four remote calls that return info, version, token and a ready flag.
 * Stub.asInterface returns the in-process implementation when the binder holds one. Otherwise it
 * wraps the binder in Proxy, which writes each call into a Parcel, sends it under its transaction
 * code and reads the reply. When transact returns false and a default implementation is set, Proxy
 * answers from that instead. Interface descriptor strings are built at run time by decoding
 * helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteInfoService extends IInterface {
    String getInfo() throws RemoteException;

    String getVersion() throws RemoteException;

    String getToken() throws RemoteException;

    boolean isReady() throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteInfoService {
        private static final String DESCRIPTOR = decodeString("", 13);
        /**
         * Proxy sends these codes, so the receiving side must use the same numbers for each call.
         */
        static final int TRANSACTION_getInfo = 5;
        static final int TRANSACTION_getVersion = 4;
        static final int TRANSACTION_getToken = 3;
        static final int TRANSACTION_isReady = 1;

        // Hex text to bytes, each byte then unmasked with the previous one
        private static String decodeString(String encoded, int key) {
            try {
                // Two input characters make one byte: the first gives the high four bits and the
                // second the low bits.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int high = "".indexOf(chars[index * 2]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[index * 2 + 1]) | high);
                }
                // The mask comes from the key, and the first byte is fixed with its own constant.
                // Each later byte depends on the byte decoded before it, so decoding must run
                // strictly left to right.
                byte mask = (byte) (key ^ 0x49);
                bytes[0] ^= 0x75;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }


        /**
         * Client side of the interface; each method sends one transaction over the wrapped binder.
         */
        private static class Proxy implements RemoteInfoService {
            private IBinder remote;
            /**
             * Static and therefore shared by every Proxy; getDefaultImpl reads it.
             */
            public static RemoteInfoService defaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            // Hex text to bytes, each byte then unmasked with the previous one
            private static String decodeToken(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int high = "".indexOf(chars[index * 2]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[index * 2 + 1]) | high);
                    }
                    // Same scheme as decodeString, but with different mask and first-byte
                    // constants.
                    byte mask = (byte) (key ^ 0x42);
                    bytes[0] ^= 0x3a;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                        previous = bytes[index];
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
            public String getInfo() throws RemoteException {
                // Both parcels come from the system pool and are recycled in finally, even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try{
                    data.writeInterfaceToken(decodeToken("", 107));
                    // When transact succeeds, the reply is read; readException rethrows an
                    // exception the remote side wrote before the string.
                    if (remote.transact(TRANSACTION_getInfo, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        // Used only when transact returned false and a default implementation is
                        // set.
                        result = getDefaultImpl().getInfo();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try{
                    data.writeInterfaceToken(decodeToken("", 101));
                    if (remote.transact(TRANSACTION_getVersion, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = getDefaultImpl().getVersion();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try{
                    data.writeInterfaceToken(decodeToken("", 55));
                    if (remote.transact(TRANSACTION_getToken, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = getDefaultImpl().getToken();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try{
                    data.writeInterfaceToken(decodeToken("", 9));
                    if (remote.transact(TRANSACTION_isReady, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        // The boolean arrives as an int, and any nonzero value means true.
                        result = reply.readInt() != 0;
                    } else {
                        result = getDefaultImpl().isReady();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        /**
         * A null binder yields null.
         */
        public static RemoteInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return  null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 101));
            // queryLocalInterface returns the object attached to a binder created in this process
            // under that descriptor. If it is missing or of another type, a Proxy is built for
            // remote calls.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteInfoService)) {
                return new Proxy(iBinder);
            }
            return (RemoteInfoService) queryLocalInterface;
        }

        public static RemoteInfoService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

    }

}
