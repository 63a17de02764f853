package com.telmeno.core.base.net.okhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import unnamed.StringDecoder;

public class NetWatchUtil {
    private static Map<String,NetWatchBean> watchBeans = new HashMap<>();


    public static void createWatch(String tag) {
        NetWatchBean bean = new NetWatchBean();
        long rd = 0;


        StringTokenizer st = new StringTokenizer(tag,StringDecoder.decode("Eh4="),false);
        while(st.hasMoreTokens()) {
            String t = st.nextToken();
            if(t != null && t.startsWith(StringDecoder.decode("X1wI"))) {
                try {
                    rd = Long.parseLong(t.replace(StringDecoder.decode("X1wI"),""));
                }catch(Exception e) {
                    rd = 0;
                }
                break;
            }
        }
        bean.saveRequestRd(rd);
        watchBeans.put(tag,bean);
    }

    public static void saveCallEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveCallEnd();
        }
    }
    public static void saveCallFail(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveCallFail();
        }
    }
    public static void saveCallStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveCallStart();
        }
    }
    public static void saveConnectEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveConnectEnd();
        }
    }
    public static void saveConnectStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveConnectStart();
        }
    }
    public static void saveDnsEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveDnsEnd();
        }
    }
    public static void saveDnsStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveDnsStart();
        }
    }
    public static void saveRequestBodyEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveRequestBodyEnd();
        }
    }
    public static void saveRequestBodyStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveRequestBodyStart();
        }
    }
    public static void saveRequestHeadersEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveRequestHeadersEnd();
        }
    }
    public static void saveRequestHeadersStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveRequestHeadersStart();
        }
    }
    public static void saveResponseBodyEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveResponseBodyEnd();
        }
    }
    public static void saveResponseBodyStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveResponseBodyStart();
        }
    }
    public static void saveResponseHeadersEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveResponseHeadersEnd();
        }
    }
    public static void saveResponseHeadersStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveResponseHeadersStart();
        }
    }
    public static void saveSecureConnectEnd(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveSecureConnectEnd();
        }
    }
    public static void saveSecureConnectStart(String tag) {
        NetWatchBean bean = watchBeans.get(tag);
        if(bean != null) {
            bean.saveSecureConnectStart();
        }
    }


    public static NetWatchBean getWatchBean(String tag) {
        return watchBeans.get(tag);
    }
}
