package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class CodeEvent extends BaseEvent<Integer> {
    public CodeEvent(int code) {
        super(code);
    }
}
