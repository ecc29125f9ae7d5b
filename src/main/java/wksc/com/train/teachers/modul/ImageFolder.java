/*
 * One local image folder: its name, a cover item, and its images, which start as an empty list.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 本机的一个图片文件夹
 */
public class ImageFolder {
    public String name;
    public ImageItem cover;
    public ArrayList<ImageItem> images = new ArrayList<>();
}
