package com.telmeno.core.net.decode;

/**
 * The body of a game account login: the account with either its password or a code.
 */
public class GameAccountLoginRequest {
    private final String account;
    private final String password;
    private final String code;

    /**
     * Fields are final once built. Nothing here checks which of password and code is set.
     */
    public GameAccountLoginRequest(String account, String password, String code) {
        this.account = account;
        this.password = password;
        this.code = code;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
