package unnamed;

import cn.hutool.core.convert.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 基于 Hutool 的 convert 包实现的类型转换抽象 reader；
 */
public abstract class ConvertibleValueReader<K> extends KeyValueAccessor<K> {
    @Override
    public BigDecimal getBigDecimal(K key, BigDecimal defaultValue) {
        return Convert.toBigDecimal(getObj(key), defaultValue);
    }

    @Override
    public BigInteger getBigInteger(K key, BigInteger defaultValue) {
        return Convert.toBigInteger(getObj(key), defaultValue);
    }

    @Override
    public Boolean getBool(K key, Boolean defaultValue) {
        return Convert.toBool(getObj(key), defaultValue);
    }

    @Override
    public Byte getByte(K key, Byte defaultValue) {
        return Convert.toByte(getObj(key), defaultValue);
    }

    @Override
    public Character getChar(K key, Character defaultValue) {
        return Convert.toChar(getObj(key), defaultValue);
    }

    @Override
    public Double getDouble(K key, Double defaultValue) {
        return Convert.toDouble(getObj(key), defaultValue);
    }

    @Override
    public <E extends Enum<E>> E getEnum(Class<E> clazz, K key, E defaultValue) {
        return Convert.toEnum(clazz, getObj(key), defaultValue);
    }

    @Override
    public Float getFloat(K key, Float defaultValue) {
        return Convert.toFloat(getObj(key), defaultValue);
    }

    @Override
    public Integer getInt(K key, Integer defaultValue) {
        return Convert.toInt(getObj(key), defaultValue);
    }

    @Override
    public Long getLong(K key, Long defaultValue) {
        return Convert.toLong(getObj(key), defaultValue);
    }

    @Override
    public Short getShort(K key, Short defaultValue) {
        return Convert.toShort(getObj(key), defaultValue);
    }

    @Override
    public String getStr(K key, String defaultValue) {
        return Convert.toStr(getObj(key), defaultValue);
    }

    @Override
    public abstract Object getObj(K key, Object defaultValue);
}
