package unnamed;

/**
 * 上报日志内容，成功返回 true
 */
public interface LogReporter {
    boolean report(String content);
}
