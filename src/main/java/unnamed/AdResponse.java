package unnamed;

/**
 * 一次广告请求的结果
 */
public class AdResponse {
}
