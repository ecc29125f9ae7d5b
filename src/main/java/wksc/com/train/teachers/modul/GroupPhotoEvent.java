/*
 * Carries one list of ImageItem objects, stored by reference without copying.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class GroupPhotoEvent {
    
    public ArrayList<ImageItem> imageItems;

    public GroupPhotoEvent(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }
}
