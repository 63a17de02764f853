package unnamed;

public interface ResultCallback<T> {
    void accept(T value);
}
