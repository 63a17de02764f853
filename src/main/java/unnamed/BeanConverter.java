package unnamed;

import cn.hutool.core.convert.AbstractConverter;

import java.util.Map;

public class BeanConverter<T> extends AbstractConverter<T> {
    private Class<T> targetType;
    /**
     * Field拷贝选项，当convert转换Bean对象时使用
     */
    private RequestOptions copyOptions;

    public BeanConverter(Class<T> beanClass) {
        this(beanClass, RequestOptions.create().setAutoPlay(true));
        this.targetType = beanClass;
    }

    public BeanConverter(Class<T> beanClass, RequestOptions copyOptions) {
        this.targetType = beanClass;
        this.copyOptions = copyOptions;
    }

    @Override
    protected T convertInternal(Object value) {
        if (value instanceof Map || value instanceof TypeAwareMap || cn.hutool.core.bean.c.n(value.getClass())) {
            return BeanCopier.copy(value, cn.hutool.core.util.m.q(this.targetType), this.copyOptions).get();
        }

        return null;
    }

    @Override
    public Class<T> getTargetType() {
        return this.targetType;
    }
}
