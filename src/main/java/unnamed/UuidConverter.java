package unnamed;

import cn.hutool.core.convert.AbstractConverter;

import java.util.UUID;

/**
 * UUID对象转换器，支持：
 *
 * 1. String =》UUID
 */
public class UuidConverter extends AbstractConverter<UUID> {

	@Override
	protected UUID convertInternal(Object value) {
		return UUID.fromString(convertToStr(value));
	}
}
