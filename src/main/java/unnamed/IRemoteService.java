/*
 * Declares a three-method Binder interface and its client side. asInterface returns the local
 * object when the binder lives in this process and otherwise wraps the binder in Proxy. Each Proxy
 * method writes the interface token, sends its own transaction code and reads back an exception
 * marker and then the result. If transact returns false and a default implementation has been set,
 * the call goes to that implementation instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程服务的AIDL接口
 */
public
interface IRemoteService extends IInterface {

	boolean getState() throws RemoteException;

	String getToken() throws RemoteException;

	String getName() throws RemoteException;

	abstract class Stub extends Binder implements IRemoteService {

		private static final String DESCRIPTOR = decodeString("", 0x55);

		public static IRemoteService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A binder in the same process yields its local object, so no parceling happens;
			// otherwise every call goes through Proxy.
			IInterface iInterface = obj.queryLocalInterface(decodeString("", 0x44));
			if (((iInterface != null) && (iInterface instanceof IRemoteService))) {
				return ((IRemoteService) iInterface);
			}
			return new Proxy(obj);
		}

		public static IRemoteService getDefaultImpl() {
			// Returns whatever was stored in Proxy.sDefaultImpl, which is null until something
			// assigns it.
			return Proxy.sDefaultImpl;
		}

		// 十六进制串转字节后逐字节异或解码
		private static String decodeString(String encoded, int key) {
			final String mask = "";
			try {
				// Each pair of characters forms one byte from their two positions in mask; an odd
				// trailing character is dropped by the integer division.
				byte[] arr = new byte[encoded.length() / 2];
				char[] chars = encoded.toCharArray();
				for (int i = 0, loop = arr.length; i < loop; i++) {
					arr[i] = (byte) ((mask.indexOf(chars[i * 2]) << 4) | mask.indexOf(chars[i * 2 + 1]));
				}
				key = ((byte) (0x35 ^ key));
				arr[0] = (byte) (0x1E ^ arr[0]);
				byte tmp = arr[0];
				// Each byte after the first is XORed with the previous decoded byte and the
				// derived key, so the bytes must be decoded in order.
				for (int i = 1; i < arr.length; i++) {
					arr[i] = (byte) (arr[i] ^ tmp ^ key);
					tmp = arr[i];
				}
				return new String(arr, "");
			} catch (Exception e) {
				// Any exception is logged, and the method returns an empty string.
				e.printStackTrace();
			}
			return "";
		}

		private static class Proxy implements IRemoteService {

			public static IRemoteService sDefaultImpl;
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			// 十六进制串转字节后逐字节异或解码
			private static String decodeString(String encoded, int key) {
				final String mask = "";
				try {
					byte[] arr = new byte[encoded.length() / 2];
					char[] chars = encoded.toCharArray();
					for (int i = 0, loop = arr.length; i < loop; i++) {
						arr[i] = (byte) ((mask.indexOf(chars[i * 2]) << 4) | mask.indexOf(chars[i * 2 + 1]));
					}
					// Same scheme as the Stub decoder, but with different constants.
					key = ((byte) (0x3c ^ key));
					arr[0] = (byte) (0x24 ^ arr[0]);
					byte tmp = arr[0];
					for (int i = 1; i < arr.length; i++) {
						arr[i] = (byte) (arr[i] ^ tmp ^ key);
						tmp = arr[i];
					}
					return new String(arr, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "";
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public boolean getState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(decodeString("", 53));
					// Transaction codes are 1 for getState, 4 for getToken and 3 for getName, and
					// the service side must use the same numbers.
					if (((!mRemote.transact(1, _data, _reply, 0)) && (getDefaultImpl() != null))) {
						return getDefaultImpl().getState();
					}
					_reply.readException();
					// readException runs first and rethrows any exception sent by the service;
					// only after it is the result read, with any nonzero int meaning true.
					_result = _reply.readInt() != 0;
				} finally {
					// Both parcels are recycled in finally, including on the
					// default-implementation return and when an exception is thrown.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getToken() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(decodeString("", 63));
					if (((!mRemote.transact(4, _data, _reply, 0)) && (getDefaultImpl() != null))) {
						return getDefaultImpl().getToken();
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
			public String getName() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(decodeString("", 78));
					if (((!mRemote.transact(3, _data, _reply, 0)) && (getDefaultImpl() != null))) {
						return getDefaultImpl().getName();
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
