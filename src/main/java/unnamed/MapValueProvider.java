package unnamed;

import cn.hutool.core.map.CaseInsensitiveMap;
import cn.hutool.core.util.StrUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 同时支持：key不区分大小写和原样检索
 */
public class MapValueProvider implements ValueProvider<String> {

	private Map<?, ?> map;

	/**
	 * 构造
	 *
	 * @param map           {@link Map}
	 * @param isIgnoreCase  是否忽略key大小写
	 */
	public MapValueProvider(Map<?, ?> map, boolean isIgnoreCase) {
		if(isIgnoreCase && !(map instanceof CaseInsensitiveMap)){
			this.map = new CaseInsensitiveMap<>(map);
		} else {
			this.map = map;
		}
	}

	@Override
	public boolean containsKey(String key) {
		// 原样检索key优先，非原样查找后备
		if (map.containsKey(key)) {
			return true;
		} else {
			if(map.containsKey(StrUtil.toUnderlineCase(key))){
				return true;
			}
		}
		return false;
	}

	@Override
	public Object value(String key, Type valueType) {
		// 原样检索key优先，非原样查找后备
		Object result = map.get(key);
		if (null == result) {
			result = map.get(StrUtil.toUnderlineCase(key));
		}
		return result;
	}
}
