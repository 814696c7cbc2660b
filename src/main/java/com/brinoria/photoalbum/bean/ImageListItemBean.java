package com.brinoria.photoalbum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album of the album list: its name, how many photos it has and the photos.
 */
public class ImageListItemBean implements Serializable {
    public String fileName;
    public String imageNumber;
    public ArrayList<ImageBean> imList = new ArrayList<>();
}
