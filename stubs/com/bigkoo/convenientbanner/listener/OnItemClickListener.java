// Replacement for ConvenientBanner's click listener (com.bigkoo.convenientbanner): the tapped page's position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
