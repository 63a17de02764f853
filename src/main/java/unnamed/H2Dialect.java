/*
 * SQL dialect for H2 on top of Hutool's ANSI SQL dialect, with identifiers wrapped in double
 * quotes.
 */
package unnamed;

import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.dialect.impl.AnsiSqlDialect;
import cn.hutool.db.sql.Wrapper;

public class H2Dialect extends AnsiSqlDialect {

	public H2Dialect() {
		wrapper = new Wrapper('"', '"');
	}

	@Override
	public DialectName dialectName() {
		return DialectName.H2;
	}

}
