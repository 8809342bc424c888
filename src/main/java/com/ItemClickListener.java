package com;

import android.view.View;

/**
 * The callback a screen gives the album, photo and selection lists: the tapped view and its position.
 */
public interface ItemClickListener {
    /**
     * position is read when tapped; after a removal it is where the photo was.
     */
    void onItemClick(View view, int position);
}
