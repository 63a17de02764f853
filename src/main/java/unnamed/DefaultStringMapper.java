package unnamed;

import com.telmeno.core.encode.AESUtils;

/**
 * Encrypts a request body with AESUtils before it is sent.
 */
public class DefaultStringMapper implements StringMapper {

    @Override
    public String map(String text) {
        try {
            // Returns null when encryption throws, so callers must handle a null body.
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
