/*
 * Implements FileNode as a file-browser entry: a name, an int type, a display name and path, and
 * an int icon. The display setters return this so calls can be chained. Ordering is by name only,
 * so sorted node lists come out in name order regardless of type or display values.
 */
package pp.browser.lightning.data.bean;

public class FileManagerNode implements FileNode<FileManagerNode>
{

    public static final String ROOT_DIR="/";
    public static final String PARENT_DIR="..";

    private String node;
    private int nodeType;
    private String displayName;
    private String displayPath;
    /**
     * Starts at 0 from the constructor; displayPath has no initial value and stays null until
     * setDisplayPath is called.
     */
    private int icon;

    public FileManagerNode(final String node,final int nodeType) {
        this.node=node;
        // displayName starts equal to the name, but setName later leaves it unchanged, so a
        // renamed node keeps showing its old name until setDisplayName is called.
        displayName=node;
        this.nodeType = nodeType;
        this.icon=0;
    }

    @Override
    public int compareTo(FileManagerNode o) {
        // Uses String.compareTo, which is case-sensitive and compares by UTF-16 code unit, so "B"
        // sorts before "a". A null name on either side throws NullPointerException.
        return node.compareTo(o.getName());
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayPath()
    {
        return displayPath;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return node;
    }

    @Override
    public int getType() {
        return nodeType;
    }

    public FileManagerNode setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public FileManagerNode setDisplayPath(final String displayPath)
    {
        this.displayPath=displayPath;
        return this;
    }

    public FileManagerNode setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public void setName(String name)
    {
        this.node=name;
    }

    @Override
    public void setType(int type)
    {
        this.nodeType=type;
    }

    /**
     * Includes only the name and type; display name, path and icon are left out.
     */
    @Override public String toString() {
        return "FileManagerNode{node='" + node + '\'' + ", nodeType=" + nodeType + '}';
    }
}
