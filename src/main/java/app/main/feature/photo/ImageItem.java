/*
 * A bare holder whose path PhotoGridAdapter decodes and ItemClickListener passes on.
 */
package app.main.feature.photo;

/**
 * One picture of the device's gallery, by its file path (MediaStore's DATA column).
 */
public class ImageItem {
    public String path;
}
