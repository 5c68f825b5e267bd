// Stand-in for Cling's DIDL-Lite video item (the library is served by no registry).
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class VideoItem {
    public static final Class CLASS = new Class("object.item.videoItem");

    public static class Class {
        public final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public final String id;
    public final String parentID;
    public final String title;
    public final String creator;
    public final Res[] resources;

    public VideoItem(String id, String parentID, String title, String creator, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.resources = resources;
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public Class getClazz() {
        return CLASS;
    }

    /**
     * Always true in this stub, with no way to change it; in Cling the flag starts true but can be
     * set.
     */
    public boolean isRestricted() {
        return true;
    }

    public Res getFirstResource() {
        return resources.length > 0 ? resources[0] : null;
    }
}
