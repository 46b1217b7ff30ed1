/*
 * Immutable record pairing an index and an image id, which the adapter hands to Glide, with a
 * display name, plus the callback through which list row taps report whole items.
 */
package com.obvetro.Anime.adaptation;

public class GModel {

    private int index;
    private int imageId;
    private String imageName;

    public GModel(int index, int imageId, String imageName) {
        this.index = index;
        this.imageId = imageId;
        this.imageName = imageName;
    }

    public interface OnGridClickListener {
        void onGridClick(GModel gModel);
    }

    public int getIndex() {
        return index;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }
}
