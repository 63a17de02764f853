package unnamed;

/**
 * The account server's request URLs (hidden).
 */
public class ApiConstants {
    /**
     * Decoded once, when the class is initialized.
     */
    public static final String GAME_ACCOUNT_LOGIN = StringDecoder.decode("");
    public static final String GAME_ACCOUNT_REGISTER = StringDecoder.decode("");
}
