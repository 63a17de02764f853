/*
 * ANSI SQL dialect for PostgreSQL: its Wrapper quotes identifiers with double quotes, and it
 * reports DialectName.POSTGREESQL; everything else is inherited from AnsiSqlDialect.
 */
package unnamed;

import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.dialect.impl.AnsiSqlDialect;
import cn.hutool.db.sql.Wrapper;

/**
 *
 * PostgreSQL 方言
 *
 */
public class PostgreSqlDialect extends AnsiSqlDialect {
	public PostgreSqlDialect() {
		this.wrapper = new Wrapper('\"');
	}

	@Override
	public DialectName dialectName() {
		return DialectName.POSTGREESQL;
	}
}
