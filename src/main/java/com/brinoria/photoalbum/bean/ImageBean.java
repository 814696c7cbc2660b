package com.brinoria.photoalbum.bean;

import java.io.Serializable;

/**
 * One photo of the album, or the camera tile (no path, cameraId set).
 */
public class ImageBean implements Serializable {
    /** File path of the photo; null for the camera tile. */
    public String path;
    /** Drawable of the camera tile; 0 for a photo. */
    public int cameraId;
    /** When it was taken, in milliseconds. */
    public long time;
    /** Bytes. */
    public long size;
    public boolean isSelect;
    /** Send the original instead of a compressed copy. */
    public boolean isArtworkMaster;
}
