/*
 * Defines a Binder interface with three string-to-string calls, plus a Stub and Proxy in the usual
 * AIDL shape. asInterface returns the in-process implementation when the binder has one, and
 * otherwise wraps the binder in a Proxy. The Proxy writes an interface token and one string into a
 * Parcel, transacts with a per-method code, then reads back an exception status and a result
 * string. If transact returns false and a default implementation is set, the call goes to that
 * default instead. The descriptor and token strings are built at runtime by decodeText and
 * decodeToken.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteTextService extends IInterface
{
    String resolveText(String ctx) throws RemoteException;

    String convertText(String value) throws RemoteException;

    String lookupText(String text) throws RemoteException;

    abstract class Stub extends Binder implements RemoteTextService
    {
        /**
         * Computed once when Stub is initialized.
         */
        private static final String DESCRIPTOR = decodeText("",0x1e);

        /**
         * Turns each pair of characters into one byte: the index of each character in an alphabet
         * string gives a nibble, high nibble first. The first byte is then XORed with 0x3e, and
         * each later byte with the previous decoded byte and a key from seed. The bytes are read
         * with a named charset; any exception is printed and yields "".
         */
        private static String decodeText(String v, int seed) {
            try {
                int k = 0;

                // With an odd-length input the last character is dropped, since only length/2
                // pairs are read.
                int qc2 = v.length()/2;
                char[] c = v.toCharArray();
                byte[] b = new byte[qc2];
                for (int i= 0; i < qc2; i++) {
                    k=i*2;
                    int ch1 = (byte) "".indexOf(c[k]);
                    ch1=ch1<<4;
                    int ch2 = (byte) "".indexOf(c[k+1]);
                    ch1=ch1|ch2;
                    b[i]= (byte) ch1;
                }

                // For example, seed 0x1e gives key 0x2d ^ 0x1e = 0x33.
                byte key = (byte)(0x2d ^ seed);
                byte qy = 0;
                // This loop runs exactly once. An input shorter than two characters leaves b
                // empty, so b[0] throws, and the catch returns "".
                for (int i4 = 0; i4 < 1; i4++) {
                    b[i4] = (byte)(b[i4]^0x3e);
                    qy = b[i4];
                }
                // Each byte depends on the byte decoded just before it, so the bytes must be
                // processed in order, from left to right.
                for (int i5 = 1; i5 < b.length; i5++) {
                    b[i5] = (byte)(qy ^ b[i5] ^ key);
                    qy = b[i5];
                }
                return new String(b, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteTextService asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeText("",0x1d));
            if (((iin != null) && (iin instanceof RemoteTextService))) {
                return ((RemoteTextService) iin);
            }
            // A new Proxy is created on each call when the binder belongs to another process.
            return new Proxy(obj);
        }


        /**
         * Stays null unless a caller assigns Proxy.defaultImpl; while it is null, the Proxy never
         * falls back.
         */
        public static RemoteTextService getDefaultImpl()
        {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements RemoteTextService
        {
            public static RemoteTextService defaultImpl;

            /**
             * Uses the same scheme as decodeText, but the first byte is XORed with 0x2e and the
             * key is 0x0b ^ seed. For example, seed 109 (0x6d) gives key 0x66.
             */
            private static String decodeToken(String v, int seed) {
                try {
                    int k = 0;
                    int qc2 = v.length()/2;
                    char[] c = v.toCharArray();
                    byte[] b = new byte[qc2];
                    for (int i= 0; i < qc2; i++) {
                        k=i*2;
                        int ch1 = (byte) "".indexOf(c[k]);
                        ch1=ch1<<4;
                        int ch2 = (byte) "".indexOf(c[k+1]);
                        ch1=ch1|ch2;
                        b[i]= (byte) ch1;
                    }
                    byte key = (byte) (0x0b ^ seed);
                    byte qy = 0;
                    for (int i4 = 0; i4 < 1; i4++) {
                        b[i4] = (byte)(b[i4]^0x2e);
                        qy = b[i4];
                    }
                    for (int i5 = 1; i5 < b.length; i5++) {
                        b[i5] = (byte)(qy ^ b[i5] ^ key);
                        qy = b[i5];
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            private IBinder remote;
            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public String resolveText(String ctx) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // Each method builds its token with a different seed: 109 here, 21 for
                    // convertText and 68 for lookupText.
                    _data.writeInterfaceToken(decodeToken("",109));
                    _data.writeString(ctx);
                    // A failed transact falls back to the default implementation only when one is
                    // set. Otherwise the code goes on to read the reply anyway.
                    if (!remote.transact(Stub.TRANSACTION_resolveText, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().resolveText(ctx);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled in finally, including on the early return and when
                    // readException throws. The result is copied out before that.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String convertText(String value) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeToken("",21));
                    _data.writeString(value);
                    if (!remote.transact(Stub.TRANSACTION_convertText, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().convertText(value);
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
            public String lookupText(String text) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeToken("",68));
                    _data.writeString(text);
                    if (!remote.transact(Stub.TRANSACTION_lookupText, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().lookupText(text);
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

        /**
         * The three codes are FIRST_CALL_TRANSACTION plus 1, 3 and 2, not in declaration order.
         * The receiving Binder must dispatch on these same numbers.
         */
        static final int TRANSACTION_resolveText = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_convertText = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_lookupText = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
