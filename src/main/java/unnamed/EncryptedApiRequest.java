/*
 * Gives ApiRequest a DefaultStringMapper as its encryptor and returns null as its decryptor.
 */
package unnamed;

public class EncryptedApiRequest<T> extends ApiRequest<T> {

    private StringMapper encryptor = new DefaultStringMapper();

    @Override
    protected StringMapper getEncryptor() {
        return encryptor;
    }

    @Override
    protected StringMapper getDecryptor() {
        return null;
    }
}
