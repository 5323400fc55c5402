/*
 * Supplies six tab fragments to a FragmentPagerAdapter and tracks which one the pager currently
 * shows. All six are built once in the constructor, and getItem returns the prebuilt instance at
 * the index, so page order follows the order of the add calls. getCurrentFragment reports the last
 * primary item the pager set.
 */
package videoapp.hd.videoplayer.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentPagerAdapter;

import videoapp.hd.videoplayer.fragment.AllVideoFragment;
import videoapp.hd.videoplayer.fragment.GalleryFragment;
import videoapp.hd.videoplayer.fragment.GamzyFragment;
import videoapp.hd.videoplayer.fragment.OnlineVideosFragment;
import videoapp.hd.videoplayer.fragment.StatusFragment;
import videoapp.hd.videoplayer.fragment.VideoFolderFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(VideoFolderFragment.newInstance(0));
        fragments.add(AllVideoFragment.newInstance(0));
        fragments.add(GalleryFragment.newInstance(0));
        fragments.add(new OnlineVideosFragment());
        fragments.add(GamzyFragment.newInstance(2));
        fragments.add(StatusFragment.newInstance(3));
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The pager calls this when its primary page changes. The cast holds because getItem only
     * returns entries of fragments.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
