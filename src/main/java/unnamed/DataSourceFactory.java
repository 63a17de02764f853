package unnamed;

import cn.hutool.setting.Setting;

import javax.sql.DataSource;

/**
 * 数据源工厂：按分组名给出数据源，closeAll 一次释放全部数据源
 */
public abstract class DataSourceFactory {
    /**
     * The settings given at construction, kept for subclasses that build the data sources.
     */
    protected Setting setting;

    public DataSourceFactory(String dataSourceName, Class<? extends DataSource> dataSourceClass, Setting setting) {
        this.setting = setting;
    }

    public abstract DataSource getDataSource(String group);

    public abstract void closeAll();
}
