package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public class GameAccountLoginResponse {

    private String token;
    private float juvenilesPlayGameMaxHour;
    private String deviceId;
    private int isAdult;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getIsAdult() {
        return isAdult==1;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }


    public String getToken() {
        return token;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }


    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }


    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(GameAccountLoginResponse.class.getSimpleName());
        builder.append(StringDecoder.decode("")).append(deviceId).append(StringDecoder.decode("")).append(juvenilesPlayGameMaxHour)
        .append(StringDecoder.decode("")).append(token);
        return builder.toString();
    }
}
