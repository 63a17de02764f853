package unnamed;

import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.bean.copier.ValueProvider;

import java.lang.reflect.Type;

/**
 * Bean拷贝：以项目的 RequestOptions 把 Map、TypeAwareMap 或 Bean 拷贝到目标 Bean，拷贝由 hutool 的 BeanCopier 完成
 */
public class BeanCopier<T> {
    private final T dest;

    private BeanCopier(T dest) {
        this.dest = dest;
    }

    @SuppressWarnings("unchecked")
    public static <T> BeanCopier<T> copy(Object source, T dest, RequestOptions options) {
        if (source instanceof TypeAwareMap) {
            final TypeAwareMap<String> map = (TypeAwareMap<String>) source;
            source = new ValueProvider<String>() {
                @Override
                public Object value(String key, Type valueType) {
                    return map.get(key, valueType);
                }

                @Override
                public boolean containsKey(String key) {
                    return map.containsKey(key);
                }
            };
        }
        CopyOptions copyOptions = CopyOptions.create(options.targetClass, options.silent, options.keywords)
                .setIgnoreError(options.autoPlay).setIgnoreCase(options.enabledFlag).setFieldMapping(options.extras);
        return new BeanCopier<>(cn.hutool.core.bean.copier.BeanCopier.create(source, dest, copyOptions).copy());
    }

    public T get() {
        return dest;
    }
}
