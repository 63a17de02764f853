/*
 * Declares a Binder interface for a remote service with three String getters and one boolean
 * query, together with the usual Stub and Proxy pair for calling it across processes. asInterface
 * returns the local object when the binder lives in this process and otherwise wraps the binder in
 * a Proxy. Each Proxy method writes an interface token into a pooled Parcel and transacts with
 * that method's fixed code. If the transaction is not handled and a default implementation is set,
 * the call goes there instead; otherwise any remote exception is rethrown before the result is
 * read.
 */
package unnamed;

public interface RemoteIdService extends android.os.IInterface {

    String getDeviceId() throws android.os.RemoteException;

    String getSerialId() throws android.os.RemoteException;

    String getAuxId() throws android.os.RemoteException;

    boolean isOptedOut() throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements RemoteIdService {
        private static final String DESCRIPTOR = decodeString("", 114);
        /**
         * Each Proxy method sends one of these codes, and the receiving side must use the same
         * values.
         */
        static final int TRANSACTION_getDeviceId = 5;
        static final int TRANSACTION_getSerialId = 4;
        static final int TRANSACTION_getAuxId = 3;
        static final int TRANSACTION_isOptedOut = 1;

        /**
         * Returns Proxy.sDefaultImpl, which each Proxy method consults only when transact returns
         * false.
         */
        public static RemoteIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Builds text from pairs of characters: each pair becomes one byte through its index in an
         * alphabet string, with the first character as the high nibble. The first byte is XORed
         * with a constant, and every later byte is XORed with the previous decoded byte and a key
         * derived from i. Any exception prints its stack trace and yields "".
         */
        private static String decodeString(String str, int i){
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] bytes = new byte[len];

                for (int i2 = 0; i2 < len; i2++) {
                    int pos1 = i2 * 2;
                    int high = "".indexOf(chars[pos1]) << 4;
                    bytes[i2] = (byte) ("".indexOf(chars[pos1 + 1]) | high);
                }
                byte key = (byte) (i ^ 0x73);
                bytes[0] ^= 9;
                byte bw = bytes[0];

                for (int pos8 = 1; pos8 < len; pos8++) {
                    // Each byte is chained on the previous decoded byte, so one wrong byte
                    // corrupts every byte after it.
                    bytes[pos8] = (byte) (bw ^ bytes[pos8] ^ key);
                    bw = bytes[pos8];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null, and queryLocalInterface returns an object only for a binder in
         * this process, which lets same-process callers skip Parcel marshalling.
         */
        public static RemoteIdService asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(decodeString("", 25));
            if ((iin != null) && (iin instanceof RemoteIdService) ) {
                return ((RemoteIdService) iin);
            }
            return new Proxy(binder);
        }

        private static class Proxy implements RemoteIdService {
            public static RemoteIdService sDefaultImpl;
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            /**
             * Uses the same scheme as Stub.decodeString but with different constants, so the two
             * methods give different results for the same input and i.
             */
            private static String decodeString(String str, int i){
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[len];

                    for (int i2 = 0; i2 < len; i2++) {
                        int pos1 = i2 * 2;
                        int high = "".indexOf(chars[pos1]) << 4;
                        bytes[i2] = (byte) ("".indexOf(chars[pos1 + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x78);
                    bytes[0] ^= 0x46;
                    byte bw = bytes[0];

                    for (int pos8 = 1; pos8 < len; pos8++) {
                        bytes[pos8] = (byte) (bw ^ bytes[pos8] ^ key);
                        bw = bytes[pos8];
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws android.os.RemoteException {
                String _result;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must match the descriptor that the receiving side checks before it
                    // handles the call.
                    _data.writeInterfaceToken(decodeString("",56));
                    // transact returns false when the remote side did not handle the code, and
                    // only then is the call handed to a default implementation if one is set.
                    boolean _status = remote.transact(Stub.TRANSACTION_getDeviceId, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both Parcels are recycled in finally, including after the early return to
                    // the default implementation or an exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSerialId() throws android.os.RemoteException {
                String _result;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 52));
                    boolean _status = remote.transact(Stub.TRANSACTION_getSerialId, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSerialId();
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
            public String getAuxId() throws android.os.RemoteException {
                String _result;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 93));
                    boolean _status = remote.transact(Stub.TRANSACTION_getAuxId, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAuxId();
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
            public boolean isOptedOut() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 12));
                    boolean _status = remote.transact(Stub.TRANSACTION_isOptedOut, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isOptedOut();
                    }
                    _reply.readException();
                    // The boolean travels as an int, so any non-zero value reads as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }


}
