/*
 * A Hutool converter that creates a fresh instance of the target class and copies into it from a
 * Map, a ValueProvider or a bean. Any other input gives null. The one-argument constructor uses
 * copy options that ignore copy errors.
 */
package unnamed;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.util.ReflectUtil;

import java.util.Map;

public class BeanConverter<T> extends AbstractConverter<T> {
    private Class<T> targetType;
    /**
     * Field拷贝选项，当convert转换Bean对象时使用
     */
    private CopyOptions copyOptions;

    public BeanConverter(Class<T> beanClass) {
        this(beanClass, CopyOptions.create().setIgnoreError(true));
        this.targetType = beanClass;
    }

    public BeanConverter(Class<T> beanClass, CopyOptions copyOptions) {
        this.targetType = beanClass;
        this.copyOptions = copyOptions;
    }

    @Override
    protected T convertInternal(Object value) {
        // Only these three kinds of source are copied; for any other value null is returned.
        if (value instanceof Map || value instanceof ValueProvider || BeanUtil.isBean(value.getClass())) {
            // A new target is created on each call, so two results never share an instance.
            return BeanCopier.copy(value, ReflectUtil.newInstanceIfPossible(this.targetType), this.copyOptions).get();
        }

        return null;
    }

    @Override
    public Class<T> getTargetType() {
        return this.targetType;
    }
}
