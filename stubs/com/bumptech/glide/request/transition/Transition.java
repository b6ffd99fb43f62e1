// Stand-in for Glide: the animation into a target (the stand-in animates nothing and passes none).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
