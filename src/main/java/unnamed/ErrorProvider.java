package unnamed;

public abstract class ErrorProvider {
    protected ErrorProvider() {}

    protected abstract Throwable getError();
}
