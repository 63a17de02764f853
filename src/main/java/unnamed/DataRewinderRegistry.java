/*
 * Picks a DataRewinder factory for a data object and builds a rewinder with it. register keys each
 * factory by its data class. rewind tries an exact class match first, then a registered factory
 * whose class is a supertype of the data. Failing both, it uses a default rewinder that returns
 * the object unchanged. Both methods lock on the registry instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class DataRewinderRegistry {
  /**
   * Used only when no registered factory fits. Its getDataClass throws, so it must never be passed
   * to register.
   */
  private static final DataRewinder.Factory<?> DEFAULT_FACTORY = new DataRewinder.Factory<Object>() {
    @NonNull
    @Override
    public Class<Object> getDataClass() {
      throw new UnsupportedOperationException("Not implemented");
    }

    @NonNull
    @Override
    public DataRewinder<Object> build(@NonNull Object data) {
      return  new DefaultRewinder(data);
    }
  };

  private final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap<>();

  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <T> DataRewinder<T> rewind(@NonNull T data) {
    Preconditions.checkNotNull(data);
    DataRewinder.Factory<?> result = factories.get(data.getClass());
    if (result == null) {
      // HashMap iteration order is unspecified, so when several supertype factories match, which
      // one is used is not defined.
      for (DataRewinder.Factory<?> factory : factories.values()) {
        if (factory.getDataClass().isAssignableFrom(data.getClass())) {
          result = factory;
          break;
        }
      }
    }
    if (result == null) {
      result = DEFAULT_FACTORY;
    }

    return ((DataRewinder.Factory<T>) result).build(data);
  }

  /**
   * A second factory for the same data class replaces the first.
   */
  public synchronized void register(@NonNull DataRewinder.Factory<?> factory) {
    factories.put(factory.getDataClass(), factory);
  }

  /**
   * Returns the same object on every rewind and has no state to reset.
   */
  private static final class DefaultRewinder implements DataRewinder<Object> {
    private final Object data;

    DefaultRewinder(@NonNull Object data) {
      this.data = data;
    }

    @NonNull
    @Override
    public Object rewindAndGet() {
      return data;
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }
  }
}
