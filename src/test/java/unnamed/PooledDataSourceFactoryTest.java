package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import cn.hutool.db.Entity;
import cn.hutool.db.sql.Condition;
import cn.hutool.db.sql.Query;
import cn.hutool.setting.Setting;

import org.junit.After;
import org.junit.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

/** A pooled DataSource from a Setting on the PostgreSQL that .ci/run starts on localhost. */
public class PooledDataSourceFactoryTest {

    private final PooledDataSourceFactory factory = new PooledDataSourceFactory(setting());

    private static Setting setting() {
        Setting setting = new Setting();
        setting.put("pg", "url", "jdbc:postgresql://localhost:5432/hongbao");
        setting.put("pg", "user", "hongbao");
        setting.put("pg", "pass", "hongbao");
        // Every key sits in group "pg", the name getDataSource is given.
        setting.put("pg", "maxActive", "2");
        return setting;
    }

    @After
    public void closePools() {
        factory.closeAll();
    }

    @Test
    public void runsAParameterisedQueryAndFillsTheEntity() throws Exception {
        DataSource dataSource = factory.getDataSource("pg");
        // The factory keeps one DataSource per group and returns it on later calls.
        assertSame(dataSource, factory.getDataSource("pg"));
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT ?::int + 1 AS answer, ?::text AS who")) {
            statement.setInt(1, 41);
            statement.setString(2, "pool");
            ResultSet rs = statement.executeQuery();
            rs.next();
            // 2 is the number of result columns copied into the entity.
            Entity entity = EntityUtils.createEntity(2, rs.getMetaData(), rs);
            assertEquals(Integer.valueOf(42), entity.getInt("answer"));
            assertEquals("pool", entity.getStr("who"));
        }
    }

    @Test
    public void postgreSqlDialectQuotesNamesAndBindsValues() throws Exception {
        PostgreSqlDialect dialect = new PostgreSqlDialect();
        try (Connection connection = factory.getDataSource("pg").getConnection()) {
            // PostgreSQL folds unquoted names to lower case. The mixed-case "Note", "Title" and
            // "Pages" only match if the dialect quotes them. A temp table is dropped when its
            // connection closes.
            connection.createStatement().execute("CREATE TEMP TABLE \"Note\" (\"Title\" text, \"Pages\" int)");
            // The quote in "a'b" travels as a bound value and must come back unchanged.
            dialect.psForInsert(connection, Entity.create("Note").set("Title", "a'b").set("Pages", 3)).executeUpdate();
            PreparedStatement find = dialect.psForFind(connection,
                    new Query(new Condition[]{new Condition("Pages", 3)}, "Note"));
            ResultSet rs = find.executeQuery();
            rs.next();
            // The row's table name is asserted as "Note" below, taken from the result set's
            // metadata.
            Entity row = EntityUtils.fillEntity(Entity.create(), 2, rs.getMetaData(), rs, true);
            assertEquals("a'b", row.getStr("Title"));
            assertEquals("Note", row.getTableName());
        }
    }

    @Test
    public void closeAllEmptiesThePools() {
        DataSource first = factory.getDataSource("pg");
        factory.closeAll();
        // After closeAll the next lookup builds a new DataSource, not the closed one.
        assertNotSame(first, factory.getDataSource("pg"));
    }
}
