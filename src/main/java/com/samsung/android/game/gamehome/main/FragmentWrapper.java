/*
 * Maps main-screen tabs to fragments. FragmentTag pairs each tab with a string name, findTagByName
 * turns a stored name back into a tag, and factory builds the fragment for that tag.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.mypage.MyPageFragmentCN;

public class FragmentWrapper {
    public enum FragmentTag {
        TAG_FRAGMENT_GAME("game"),
        TAG_FRAGMENT_DISCOVERY("discovery"),
        TAG_FRAGMENT_VIDEO("video"),
        TAG_FRAGMENT_LIVE("live"),
        TAG_FRAGMENT_BENEFIT("benefit"),
        TAG_FRAGMENT_ME("me"),

        TAG_FRAGMENT_NONE("none")
        ;

        private String tagName;
        FragmentTag(String name){
            tagName = name;
        }

        public String getTagName(){
            return tagName;
        }

        /**
         * Scans every tag in declaration order; an unknown or null name gives TAG_FRAGMENT_NONE
         * rather than null. For example, "video" gives TAG_FRAGMENT_VIDEO and "videos" gives
         * TAG_FRAGMENT_NONE.
         */
        public static FragmentTag findTagByName(String tagName){
            for (FragmentTag tab : FragmentTag.values()){
                if (tab.getTagName().equals(tagName))
                    return tab;
            }
            return TAG_FRAGMENT_NONE;
        }
    }

    /**
     * mTag must not be null, since switching on a null enum throws NullPointerException. Tags
     * without a case, including TAG_FRAGMENT_LIVE and TAG_FRAGMENT_NONE, return the plain
     * GameLauncherBaseFragment created first. videoPageFlag is read only for TAG_FRAGMENT_VIDEO.
     */
    public static GameLauncherBaseFragment factory(FragmentTag mTag, int videoPageFlag) {
        GameLauncherBaseFragment fragment = new GameLauncherBaseFragment();
        switch (mTag) {
            case TAG_FRAGMENT_DISCOVERY:
                fragment = DiscoveryFragment.getInstance();
                break;
            case TAG_FRAGMENT_GAME:
                fragment = GameFragment.newInstance();
                break;
            case TAG_FRAGMENT_VIDEO:
                LogUtil.e("videoPageFlag:" + videoPageFlag);
                fragment = TabLiveVideoFragment.newInstance(videoPageFlag);
                break;
            case TAG_FRAGMENT_BENEFIT:
                fragment = BenefitFragment.newInstance();
                break;
            case TAG_FRAGMENT_ME:
                fragment = MyPageFragmentCN.getInstance();
                break;
            default:
                break;
        }
        return fragment;
    }
}
