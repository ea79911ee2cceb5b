/*
 * Factory object returning a new VideoListFragment on every invocation.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import app.videolist.VideoListFragment

object MainActivityEventFactory : () -> VideoListFragment {
    override fun invoke(): VideoListFragment {
        return VideoListFragment()
    }
}
