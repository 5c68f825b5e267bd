/*
 * Defines the contract that FileManagerNode implements: a comparable node with a mutable name and
 * an int type code. Type supplies the two codes, DIR as 0 and FILE as 1.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public interface FileNode<F> extends Comparable<F>
{
    class Type implements Serializable {
        public static int DIR = 0;
        public static int FILE = 1;
    }

    /**
     * F is the type compared against; FileManagerNode binds it to itself, so nodes compare only
     * with nodes of the same type.
     */
    @Override
    int compareTo(F o);


    String getName();

    void setName(final String name);

    int getType();

    void setType(final int type);

}
