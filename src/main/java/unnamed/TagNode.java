package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class TagNode {
    private String name;
    private String tag;
    private String text;
    private ArrayList<TagNode> children = new ArrayList<>();

    TagNode(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    void addChild(TagNode child) {
        this.children.add(child);
    }

    String getText() {
        return this.text;
    }

    HashMap<String, ArrayList<TagNode>> groupChildrenByTag() {
        HashMap<String, ArrayList<TagNode>> group = new HashMap<>();
        for (TagNode child : this.children) {
            String tag = child.getTag();
            ArrayList<TagNode> nodes = group.get(tag);
            if (nodes == null) {
                nodes = new ArrayList<>();
                group.put(tag, nodes);
            }
            nodes.add(child);
        }
        return group;
    }

    String getTag() {
        return this.tag;
    }

    String getName() {
        return this.name;
    }

    boolean hasChildren() {
        return this.children.size() > 0;
    }

    void setText(String text) {
        boolean shouldSet = false;
        if (text != null) {
            int textLength = text.length();
            for (int i = 0; i < textLength; i++) {
                char c = text.charAt(i);
                if (c != ' ' && c != '\n') {
                    shouldSet = true;
                    break;
                }
            }
        }
        if (shouldSet) {
            this.text = text;
        }
    }

    @Override
    public String toString() {
        return "Tag: " + tag + ", " + children.size() + " children, Content: " + text;
    }
}
