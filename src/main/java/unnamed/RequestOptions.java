package unnamed;

import java.util.Map;

public class RequestOptions {
    protected boolean autoPlay;
    protected boolean silent;
    protected String[] keywords;
    protected Class<?> targetClass;
    protected boolean enabledFlag;
    protected Map<String, String> extras;

    public static RequestOptions create() {
        return new RequestOptions();
    }

    public RequestOptions setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public RequestOptions setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }
}
