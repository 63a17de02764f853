package unnamed;

import cn.hutool.core.convert.Convert;
import cn.hutool.db.Entity;

import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * 实体转换工具
 *
 */
public class EntityUtils {


	/**
	 * 根据SQL类型、结果集和字段名获得字段值
	 *
	 * @param rs 结果集
	 * @param columnLabel 字段名
	 * @param sqlColumnType SQL字段类型
	 * @param type 目标类型，null则获得Object类型值
	 * @return 对象
	 * @throws SQLException SQL执行异常
	 */
	private static <T> Object getColumnValue(ResultSet rs, String columnLabel, int sqlColumnType,
											  Type type) throws SQLException {
		Object rawValue;
		switch (sqlColumnType) {
			case Types.TIMESTAMP:
				rawValue = rs.getTimestamp(columnLabel);
				break;
			case Types.TIME:
				rawValue = rs.getTime(columnLabel);
				break;
			default:
				rawValue = rs.getObject(columnLabel);
		}
		return (null != type && Object.class != type ) ? Convert.convert(type, rawValue) : rawValue;
	}

	/***
	 * 创建Entity对象
	 *
	 * @param columnCount 字段数
	 * @param meta 元数据
	 * @param rs 结果集
	 * @return Entity
	 * @throws SQLException
	 */
	public static Entity createEntity(int columnCount, ResultSetMetaData meta, ResultSet rs) throws SQLException {
		return fillEntity(Entity.create(), columnCount, meta, rs, false);
	}


	/***
	 * 填充Entity对象
	 * @param entity Entity
	 * @param columnCount 列数
	 * @param meta ResultSetMetaData
	 * @param rs ResultSet
	 * @param withMetaInfo 是否填充元数据信息（表名）
	 * @return Entity
	 * @throws SQLException
	 */
	public static <T extends Entity> T fillEntity(T entity, int columnCount, ResultSetMetaData meta, ResultSet rs, boolean withMetaInfo) throws SQLException {
		if (withMetaInfo) {
			entity.setTableName(meta.getTableName(1));
		}

		String columnLabel;
		for (int i = 1; i <= columnCount; i++) {
			columnLabel = meta.getColumnLabel(i);
			entity.put(columnLabel, getColumnValue(rs, columnLabel, meta.getColumnType(i), null));
		}

		return entity;
	}

}
