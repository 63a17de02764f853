package com.xmile.hongbao.data;

import java.util.List;

public class DadianPointBean {
    private String eventName;
    private List<String> eventProp;

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String> getEventProp() {
        return eventProp;
    }
}
