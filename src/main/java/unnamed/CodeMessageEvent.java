package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class CodeMessageEvent extends BaseEvent {
    public CodeMessageEvent(int code, String msg) {
        super(code, msg);
    }
}
