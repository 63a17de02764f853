package unnamed;

import com.telmeno.core.api.AntiAddictionAPI;

class TouristTimerTask extends AntiAddictionTimerTask {

    @Override
    public void run() {
        AntiAddictionLog.log("anti_addiction","TouristTimer run");
        checkLoginState();
    }

    private void checkLoginState(){
        if(  AntiAddictionAPI.getInstance().getLoginStatus() == 1 ){
            checkGameTime();
            return;
        }
        AntiAddictionLog.log("anti_addiction","TouristTimer login ,stop timer");
        stop();
    }

    /**
     * 检查游戏时间
     */
    private void checkGameTime(){
        long totalGameTime = AntiAddictionStorage.getInstance().addTouristGameTime(10000);
        int touristTimes = AntiAddictionStorage.getInstance().getTouristStartTimes();
        AntiAddictionLog.log("anti_addiction","TouristTimer loop ,totalGameTime "+totalGameTime +", touristTimes : " + touristTimes);
        if( (touristTimes >= 15) || ( totalGameTime >= 60*60*1000) ) {
            AntiAddictionManager.getInstance().getTipController().showGameTimeOut();
            //结束心跳计数
            AntiAddictionLog.log("anti_addiction","TouristTimer loop ,game time out , stop timer");
            stop();
        }
    }



}
