package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 可选默认值的基本类型值获取接口，无值时返回默认值
 */
public interface DefaultValueGetter<K> {
    /**
     * Raw value with no conversion. The typed getters below apply the same missing-key rule, each
     * with a default of its own type.
     */
    Object getObj(K key, Object defaultValue);

    String getStr(K key, String defaultValue);

    Integer getInt(K key, Integer defaultValue);

    Short getShort(K key, Short defaultValue);

    Boolean getBool(K key, Boolean defaultValue);

    Long getLong(K key, Long defaultValue);

    Character getChar(K key, Character defaultValue);

    Float getFloat(K key, Float defaultValue);

    Double getDouble(K key, Double defaultValue);

    Byte getByte(K key, Byte defaultValue);

    BigDecimal getBigDecimal(K key, BigDecimal defaultValue);

    BigInteger getBigInteger(K key, BigInteger defaultValue);

    <E extends Enum<E>> E getEnum(Class<E> enumClass, K key, E defaultValue);
}
