/*
 * Maps each sub-tab of the combined live and video tab to the fragment shown under it, and
 * converts between tag name strings and enum entries.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;

/**
 * “视频”和“直播”整合后的Tab.
 * 此Wrapper类，用于创建并返回顶部子Tab对应的Fragment.
 */
public class TabLiveVideoFragmentWrapper {


    /**
     * Any tag other than TAB_LIVE or TAB_VIDEO, such as TAG_FRAGMENT_NONE, gets the plain base
     * fragment created at the start rather than null.
     */
    public static GameLauncherBaseFragment factory(FragmentTag tag){
        GameLauncherBaseFragment fragment = new GameLauncherBaseFragment();
        switch (tag) {
            case TAB_LIVE:
                fragment = LiveFragment.newInstance();
                break;
            case TAB_VIDEO:
                fragment = VideoFragment.getInstance();
                break;
            default:
                break;
        }
        return fragment;
    }


    public enum FragmentTag {
        TAB_LIVE("tab_live"),
        TAB_VIDEO("tab_video"),
        TAG_FRAGMENT_NONE("none");

        private String tagName = "";

        FragmentTag(String tag) {
            this.tagName = tag;
        }


        public String getTagName() {
            return tagName;
        }


        /**
         * The name must match exactly and is case-sensitive, so a null or unknown name such as
         * "Tab_Live" falls back to TAG_FRAGMENT_NONE rather than returning null.
         */
        public static FragmentTag findTagByName(String name) {
            for (FragmentTag entry : values()) {
                if (entry.getTagName().equals(name)) {
                    return entry;
                }
            }
            return TAG_FRAGMENT_NONE;
        }
    }

}
