// Stand-in for Walle's payload_reader SignatureNotFoundException (the library is not served): the APK has no
// v2 signing block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
