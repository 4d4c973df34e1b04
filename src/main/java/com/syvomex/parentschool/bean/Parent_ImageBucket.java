/*
 * Groups image items under a name; count is set separately from the list.
 */
package com.syvomex.parentschool.bean;

import java.util.List;

public class Parent_ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<Parent_ImageItem> imageList;
}
