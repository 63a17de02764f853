package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StringEvent extends BaseEvent<String> {

}
