package unnamed;

public class HolderBase<T> extends ApiRequest<T> {

    private StringMapper holder = new DefaultStringMapper();

    @Override
    protected StringMapper getEncryptor() {
        return holder;
    }

    @Override
    protected StringMapper getDecryptor() {
        return null;
    }
}
