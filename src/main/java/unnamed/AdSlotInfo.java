package unnamed;

public class AdSlotInfo {

    private int width;
    private int height;
    private String codeId;
    private String sourceName;
    private String title;
    private String sceneId;
    private int showCount;
    private long timestamp;

    public int getWidth() {
        return width;
    }

    public int getShowCount() {
        return showCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
