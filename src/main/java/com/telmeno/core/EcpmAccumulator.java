package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import static unnamed.StringDecoder.decode;

public class EcpmAccumulator implements AdShowCounter {
    private final static String logTag = decode("");
    private static final String storeId = decode("");
    private static final String dateKey = decode("");
    private static final String storageKey = decode("");
    private final MMKV store;
    private int count;
    private BigDecimal totalEcpm;
    private BigDecimal lastArpu;
    private String lastDate;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(decode(""), Locale.getDefault());
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private EcpmAccumulator() {
        store = MMKVUtils.mmkvWithID(storeId);
        count = 0;
        String adCountJson = store.getString(storageKey, null);
        if (!TextUtils.isEmpty(adCountJson)) {
            CacheBean bean = JSON.parseObject(adCountJson, CacheBean.class);
            if (bean != null) {
                count = bean.adShowCount;
                totalEcpm = new BigDecimal(bean.accumulativeEcpm);
                lastArpu = new BigDecimal(bean.accumulativeArpu);
                lastDate = bean.cacheDayArpu;
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    public interface DecimalCallback {
        void onDecimal(BigDecimal value);
    }

    public void emitDecimal(double value, DecimalCallback callback) {
        callback.onDecimal(BigDecimal.valueOf(value));
    }

    private static class SingletonHolder {
        private static final EcpmAccumulator instance = new EcpmAccumulator();
    }

    private boolean isSameDay(String dateStr) {
        if (dateStr == null || dateStr.equals("")) {
            return false;
        }
        String today = dateFormat.format(System.currentTimeMillis());
        return dateStr.equals(today);
    }

    public static EcpmAccumulator getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isFirstToday() {
        String today = store.getString(dateKey, null);
        if (TextUtils.isEmpty(today)) {
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return today.equals(dateFormat.format(System.currentTimeMillis()));
    }

    @Override
    public int getCounterType() {
        return 10;
    }

    @Override
    public void countAd(AdLoader adLoader, ResultListener cb) {
        if (adLoader == null) {
            return;
        }
        String adId = adLoader.getAdId();
        double revenue = adLoader.getEcpm();
        accumulateRevenue(adId, revenue, cb);
    }

    @Override
    public void countEvent(ResultListener cb) {}

    private void accumulateRevenue(String adId, double revenueDouble, ResultListener cb) {
        emitDecimal(revenueDouble, real -> 
        applyRevenue(adId, cb, real));
    }

    private void applyRevenue(String adId, ResultListener cb, BigDecimal real) {
        lock.writeLock().lock();
        String tag = logTag;
        try {
            LogUtils.logd(tag, decode("") + adId);
            LogUtils.logd(tag, decode("") + real);
            if (!isSameDay(lastDate)) {
                count = 0;
                totalEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            LogUtils.logd(tag, decode("") + count);
            LogUtils.logd(tag, decode("") + totalEcpm.toString());
            LogUtils.logd(tag, decode("") + lastArpu.toString());

            count = count + 1;
            totalEcpm = totalEcpm.add(real);

            LogUtils.logd(tag, decode("") + count);
            LogUtils.logd(tag, decode("") + totalEcpm.toString());


            BigDecimal arpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(tag, decode("") + arpu.toString());

            if (isFirstToday()) {
                LogUtils.logd(tag, decode(""));
                if (arpu.compareTo(lastArpu) != 0) {
                    LogUtils.logd(tag, decode(""));
                    if (cb != null) {
                        cb.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(tag, decode(""));
            }
            LogUtils.logd(tag, decode(""));

            lastArpu = arpu;
            lastDate = dateFormat.format(System.currentTimeMillis());

            String cacheStr = CacheBean.create(count, totalEcpm.toString(), lastArpu.toString(), lastDate);
            store.putString(storageKey, cacheStr);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private static class CacheBean {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String create(int adShowCount, String totalEcpm, String ARPU, String cacheDayARPU) {
            CacheBean bean = new CacheBean();
            bean.adShowCount = adShowCount;
            bean.accumulativeEcpm = totalEcpm;
            bean.accumulativeArpu = ARPU;
            bean.cacheDayArpu = cacheDayARPU;

            String cacheStr = JSON.toJSONString(bean);
            return cacheStr;

        }
    }
}
