package unnamed;

/**
 * 新用户首个激励视频的打点事件名
 */
public class StatEvents {
    public static final String FIRST_LOAD = "first_load";
    public static final String FIRST_PLAY = "first_play";
}
