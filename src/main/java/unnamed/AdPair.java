package unnamed;

public class AdPair {
    public String label;
    public Integer type;
    public Integer priority;
}
