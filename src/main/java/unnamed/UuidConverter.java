package unnamed;

import java.util.UUID;

/**
 * UUID对象转换器，支持：
 *
 * 1. String =》UUID
 */
public class UuidConverter extends cn.hutool.core.convert.a<UUID> {

	@Override
	protected UUID b(Object value) {
		return UUID.fromString(c(value));
	}
}
