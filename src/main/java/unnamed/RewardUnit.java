package unnamed;

/**
 * 奖励的货币单位（金币）
 */
public class RewardUnit {
    private static final String NAME = "金币";

    public static String getName() {
        return NAME;
    }
}
