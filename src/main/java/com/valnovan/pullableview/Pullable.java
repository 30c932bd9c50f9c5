package com.valnovan.pullableview;

/**
 * A view which implements this interface is pullable.
 */
public interface Pullable {
    /**
     * @return true if the view can currently be pulled down
     */
    public boolean canPullDown();

    /**
     * @return true if the view can currently be pulled up
     */
    public boolean canPullUp();

}
