package unnamed;

import cn.hutool.db.dialect.DialectName;

public class OracleDialect extends AbstractDialect {
    @Override
    public DialectName dialectName() {
        return DialectName.ORACLE;
    }
}
