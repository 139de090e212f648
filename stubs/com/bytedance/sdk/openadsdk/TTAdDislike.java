package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): the dislike choice on an ad.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
