package unnamed;

import java.lang.reflect.Type;

/**
 * Bean拷贝：以项目的 CopyOptions 把 Map、ValueProvider 或 Bean 拷贝到目标 Bean，拷贝由 hutool 的 BeanCopier 完成
 */
public class BeanCopier<T> {
    private final T dest;

    private BeanCopier(T dest) {
        this.dest = dest;
    }

    @SuppressWarnings("unchecked")
    public static <T> BeanCopier<T> copy(Object source, T dest, CopyOptions options) {
        if (source instanceof ValueProvider) {
            final ValueProvider<String> provider = (ValueProvider<String>) source;
            source = new cn.hutool.core.bean.copier.ValueProvider<String>() {
                @Override
                public Object value(String key, Type valueType) {
                    return provider.value(key, valueType);
                }

                @Override
                public boolean containsKey(String key) {
                    return provider.containsKey(key);
                }
            };
        }
        // options must be non-null. Every field is passed through as it stands, including null
        // ignoreProperties or fieldMapping.
        cn.hutool.core.bean.copier.CopyOptions copyOptions = cn.hutool.core.bean.copier.CopyOptions.create(options.editable,
                options.ignoreNullValue, options.ignoreProperties).setIgnoreError(options.ignoreError)
                .setIgnoreCase(options.ignoreCase).setFieldMapping(options.fieldMapping);
        // hutool's copy() fills dest and returns it, so get() yields the same, already filled
        // object.
        return new BeanCopier<>(cn.hutool.core.bean.copier.BeanCopier.create(source, dest, copyOptions).copy());
    }

    public T get() {
        return dest;
    }
}
