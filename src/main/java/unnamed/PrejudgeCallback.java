package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 预判结果回调
 */
public interface PrejudgeCallback {
    interface PrejudgeDone{
    }

    void onPrejudgeResult(PrejudgeNatureBean bean,PrejudgeDone done);
}
