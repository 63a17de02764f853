package unnamed;

/**
 * A typed reply of RequestUtil: the parsed model, or none when the request failed.
 */
public class NetResult<T> {
    private final T data;

    private NetResult(T data) {
        this.data = data;
    }

    public static <T> NetResult<T> of(T data) {
        return new NetResult<>(data);
    }

    /**
     * Failure is only a null data value, so a success carrying null looks the same as a failure.
     */
    public static <T> NetResult<T> failure() {
        return new NetResult<>(null);
    }

    public T getData() {
        return data;
    }
}
