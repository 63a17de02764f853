package unnamed;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.db.ds.pooled.DbSetting;
import cn.hutool.db.ds.pooled.PooledDataSource;
import cn.hutool.setting.Setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

/**
 * 数据源池工厂<br>
 * 每个分组名对应一个连接池，可一次释放全部连接池
 */
public class PooledDataSourceFactory extends DataSourceFactory{

	private Map<String, PooledDataSource> pools = new ConcurrentHashMap<>();

	public PooledDataSourceFactory(Setting setting){
		super("Hutool-Pooled-DataSource", PooledDataSource.class, setting);
	}

	private PooledDataSource createDataSource(String group) {
		if (group == null) {
			group = "";
		}
		return new PooledDataSource(new DbSetting(setting), group);
	}

	@Override
	public void closeAll() {
		if (CollectionUtil.isNotEmpty(pools)) {
			for (PooledDataSource ds : pools.values()) {
				IoUtil.close(ds);
			}
			pools.clear();
		}
	}

	@Override
	public synchronized DataSource getDataSource(String group) {
		if (group == null) {
			group = "";
		}

		PooledDataSource pds = this.pools.get(group);
		if (pds != null) {
			return pds;
		}

		pds = createDataSource(group);
		this.pools.put(group, pds);
		return pds;
	}

}
