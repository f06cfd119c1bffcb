/*
 * One listed file, identified by its path, with a selection flag used by the list adapters.
 */
package com.calritor.ltsjgl.bean;

public class FileListBean {
    public String path;
    public boolean isCheck;
    public FileListBean(String path){
        this.path=path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileListBean that = (FileListBean) o;

        // Equality and hashCode use only path and ignore isCheck, so list lookups match an item
        // whatever its selection state. Two null paths count as equal.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
