package unnamed;

import cn.hutool.db.dialect.DialectName;

public class H2Dialect extends AbstractDialect {

	public H2Dialect() {
		wrapper = new cn.hutool.db.sql.e('"', '"');
	}

	@Override
	public DialectName e() {
		return DialectName.H2;
	}

}
