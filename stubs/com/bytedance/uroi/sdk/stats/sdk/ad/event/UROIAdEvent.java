// Stand-in for the UROI statistics SDK's ad event (the SDK can't be had): the fields the builder was given.
package com.bytedance.uroi.sdk.stats.sdk.ad.event;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class UROIAdEvent {
    private final Map<String, Object> fields;

    private UROIAdEvent(Map<String, Object> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return fields.toString();
    }

    public static class Builder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public Builder ad_placement_id(String id) { return put("ad_placement_id", id); }

        public Builder ad_operate(UROIAdEnum.Operate operate) { return put("ad_operate", operate); }

        public Builder ad_adn(UROIAdEnum.ADN adn) { return put("ad_adn", adn); }

        public Builder if_price(boolean ifPrice) { return put("if_price", ifPrice); }

        public Builder event_id_cp(String id) { return put("event_id_cp", id); }

        public Builder ad_third_sdk_version(String version) { return put("ad_third_sdk_version", version); }

        public Builder statisticssdk_ad_id(String id) { return put("statisticssdk_ad_id", id); }

        public Builder ad_union_type(UROIAdEnum.UnionType type) { return put("ad_union_type", type); }

        public Builder ad_price(String price) { return put("ad_price", price); }

        public UROIAdEvent build() {
            return new UROIAdEvent(new LinkedHashMap<>(fields));
        }
    }
}
