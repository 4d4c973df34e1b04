/*
 * Holds an image's id, thumbnail path, full path and selection flag, and is Serializable.
 */
package com.syvomex.parentschool.bean;

import java.io.Serializable;

/**
 * 传递图片
 */
@SuppressWarnings("serial")
public class Parent_ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
