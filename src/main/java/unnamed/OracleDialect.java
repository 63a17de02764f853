package unnamed;

import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.dialect.impl.AnsiSqlDialect;

public class OracleDialect extends AnsiSqlDialect {
    @Override
    public DialectName dialectName() {
        return DialectName.ORACLE;
    }
}
