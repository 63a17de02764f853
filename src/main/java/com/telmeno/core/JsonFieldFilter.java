package com.telmeno.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> annotatedFields = new HashSet<>();
    private final Set<String> excludedFields = new HashSet<>();

    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends AdEventBean> targetClass) {
        this.targetClass = targetClass;
        for (Field field : targetClass.getDeclaredFields()) {
            if (field.getAnnotation(JSONField.class) != null) {
                annotatedFields.add(field.getAnnotation(JSONField.class).name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        if (source == null) {
            return true;
        }

        //允许单独序列化其他对象
        if (targetClass != null && !targetClass.isInstance(source)) {
            return true;
        }
        if (excludedFields.contains(name)) {
            return false;
        }
        if (annotatedFields.size() == 0) {
            return true;
        }
        return annotatedFields.contains(name);
    }
}
