package com;

/**
 * One picked photo: the path of its file. The edit screen points it at the cropped copy it writes.
 */
public class ImageItem {
    public String path;

    /**
     * Leaves path null; it must be set before the grids compare or load it.
     */
    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ImageItem{path=" + path + "}";
    }
}
