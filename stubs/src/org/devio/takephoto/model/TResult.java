// Stand-in for org.devio.takephoto.model.TResult (TakePhoto library, not served by any Maven registry): the images a
// capture produced.
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
