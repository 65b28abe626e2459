/*
 * Pairs a name with a list of ImageItem. The no-argument form starts with an empty list, so
 * getImages has a list to return; the other form stores the given list itself, not a copy.
 */
package app.main.feature.photo;

import java.util.ArrayList;

/**
 * A named list of gallery pictures. PhotoActivity starts with an empty one and replaces it with
 * the folder "ALL" once the pictures are loaded.
 */
public class ImageFolder {
    public String name;
    public ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder() {
    }

    public ImageFolder(String name, ArrayList<ImageItem> images) {
        this.name = name;
        this.images = images;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }
}
