package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vendor id services answer through a binder; each client asks by its transaction code. */
@RunWith(RobolectricTestRunner.class)
public class RemoteIdClientsTest {

    /** Answers code 1 with true when asked for a flag, every other call with "code:argument". */
    private static class IdService extends Binder {
        private final boolean flagAtOne;

        IdService(boolean flagAtOne) {
            this.flagAtOne = flagAtOne;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the client wrote this same interface descriptor first.
            data.enforceInterface(StringDecoder.decode(""));
            reply.writeNoException();
            // A flag is read back as an int, so with flagAtOne code 1 answers 1, which reads as
            // true.
            if (code == 1 && flagAtOne) {
                reply.writeInt(1);
            } else {
                // Echoes code and argument, so each assertion shows which transaction a method
                // sent, e.g. "3:com.example" from queryUser.
                reply.writeString(code + ":" + (data.dataAvail() > 0 ? data.readString() : ""));
            }
            return true;
        }
    }

    @Test
    public void clientsAskEachValueByItsCode() throws Exception {
        IRemoteQuery query = IRemoteQuery.Stub.asInterface(new IdService(false));
        // With flagAtOne false, code 1 answers a string, so queryStatus() reads "1:".
        assertEquals("1:", query.queryStatus());
        assertEquals("3:com.example", query.queryUser("com.example"));
        // The overload with a package name sends code 2, not the no-argument code 1.
        assertEquals("2:com.example", query.queryStatus("com.example"));

        IRemoteService service = IRemoteService.Stub.asInterface(new IdService(true));
        // getState is code 1 and gets the flag.
        assertTrue(service.getState());
        assertEquals("3:", service.getName());
        assertEquals("4:", service.getToken());

        RemoteIdService ids = RemoteIdService.Stub.asInterface(new IdService(true));
        assertTrue(ids.isOptedOut());
        // Here the codes run down: device id 5, serial id 4, aux id 3.
        assertEquals("5:", ids.getDeviceId());
        assertEquals("4:", ids.getSerialId());
        assertEquals("3:", ids.getAuxId());

        RemoteInfoService info = RemoteInfoService.Stub.asInterface(new IdService(true));
        assertTrue(info.isReady());
        assertEquals("5:", info.getInfo());
        assertEquals("4:", info.getVersion());
        assertEquals("3:", info.getToken());

        RemoteTextService text = RemoteTextService.Stub.asInterface(new IdService(false));
        assertEquals("2:a", text.resolveText("a"));
        assertEquals("4:b", text.convertText("b"));
        assertEquals("3:c", text.lookupText("c"));
    }
}
