// Stand-in for the Skeleton library's skeleton screen: a skeleton shown until hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
