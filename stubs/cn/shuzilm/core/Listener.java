// Stand-in for the Shuzilm device-id SDK's result callback (the SDK can't be had).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
