// Stand-in for Glide: the options of a load, here the bitmap transformations in their order.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestOptions {

    public final List<Transformation> transformations = new ArrayList<>();

    public static RequestOptions bitmapTransform(Transformation transformation) {
        return new RequestOptions().transforms(transformation);
    }

    /** Applies the transformations one after another. */
    public RequestOptions transforms(Transformation... transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }
}
