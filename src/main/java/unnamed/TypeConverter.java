/*
 * Contract for a custom conversion rule: canConvert says whether the rule handles a target type,
 * and convert produces the converted value.
 */
package unnamed;

/**
 * 可以实现此接口定义自己的类型转换规则
 */
public interface TypeConverter {
	Object convert(Object value);
	boolean canConvert(Class<?> type);
}
