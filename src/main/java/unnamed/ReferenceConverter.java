package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.TypeUtil;

public class ReferenceConverter extends AbstractConverter<Reference> {

    private Class<? extends Reference> referenceType;

    public ReferenceConverter(Class<? extends Reference> referenceType) {
        this.referenceType = referenceType;
    }

    @Override
    protected Reference<?> convertInternal(Object value) {
        // 获取泛型类型
        final Type paramType = TypeUtil.getTypeArgument(this.referenceType);
        Object targetValue = null;
        if (null != paramType) {
            targetValue = ConverterRegistry.getInstance().convert(paramType, value);
        }
        if (null != targetValue) {
            value = targetValue;
        }
        if (referenceType == WeakReference.class) {
            return new WeakReference<>(value);
        } else if (referenceType == SoftReference.class) {
            return new SoftReference<>(value);
        }
        throw new UnsupportedOperationException(StrUtil.format("Unsupport Reference type: {}", referenceType.getName()));
    }
}
