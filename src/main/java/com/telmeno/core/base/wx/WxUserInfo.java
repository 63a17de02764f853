package com.telmeno.core.base.wx;

/**
 * The WeChat user a sign-in returned: ids, the auth code and the nickname that the bind request sends.
 */
public class WxUserInfo {
    /**
     * Any field may be null; the bind request passes them on as they are.
     */
    private String openId;
    private String unionId;
    private String code;
    private String nickName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
