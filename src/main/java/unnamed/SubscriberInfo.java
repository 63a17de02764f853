package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 记录订阅者内所有订阅方法
 */
public interface SubscriberInfo {
    //订阅者的订阅类
    Class<?> getSubscriberClass();
    //订阅方法数组
    SubscriberMethod[] getSubscriberMethods();
    //父类订阅者信息
    SubscriberInfo getSuperSubscriberInfo();
}
