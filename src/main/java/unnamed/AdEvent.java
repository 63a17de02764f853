package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdEvent extends BaseEvent {
  public AdEvent(int type) {
    super(type);
  }
}
