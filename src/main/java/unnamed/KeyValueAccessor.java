/*
 * Adds one-argument typed getters for a key. Each calls the matching two-argument getter from
 * DefaultValueGetter with null as the default. Subclasses provide those two-argument getters, and
 * this class keeps no state.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class KeyValueAccessor<K>
implements DefaultValueGetter<K> {
    public BigDecimal getBigDecimal(K k) {
        return this.getBigDecimal(k, null);
    }

    public BigInteger getBigInteger(K k) {
        return this.getBigInteger(k, null);
    }

    public Boolean getBool(K k) {
        return this.getBool(k, null);
    }

    public Byte getByte(K k) {
        return this.getByte(k, null);
    }

    public Character getChar(K k) {
        return this.getChar(k, null);
    }

    public Double getDouble(K k) {
        return this.getDouble(k, null);
    }

    /**
     * enumClass picks the enum type to convert to; as elsewhere, the default passed is null.
     */
    public <E extends Enum<E>> E getEnum(Class<E> enumClass, K k) {
        return this.getEnum(enumClass, k, null);
    }

    public Float getFloat(K k) {
        return this.getFloat(k, null);
    }

    public Integer getInt(K k) {
        return this.getInt(k, null);
    }

    public Long getLong(K k) {
        return this.getLong(k, null);
    }

    public Object getObj(K k) {
        return this.getObj(k, null);
    }

    public Short getShort(K k) {
        return this.getShort(k, null);
    }

    public String getStr(K k) {
        return this.getStr(k, null);
    }
}
