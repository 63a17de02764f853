package unnamed;

public interface ClassResolver {

    SubscriberInfo getAdapterFor(Class<?> clazz);
}
