/*
 * Builds the home screen from a ViewPager and a TabLayout. It attaches the ViewPagerAdapter pages,
 * titles each tab from the home_tab_titles array by index, and opens on the page stored in the
 * shared Constant.CurrentPage.
 */
package videoapp.hd.videoplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.ViewPagerAdapter;
import videoapp.hd.videoplayer.model.Constant;

/**
 * Home screen: the ViewPagerAdapter pages under tabs named after them, opened on Constant.CurrentPage.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        String[] titles = getResources().getStringArray(R.array.home_tab_titles);
        for (int i = 0; i < titles.length; i++) {
            // The titles array must have no more entries than the pager has pages, since getTabAt
            // returns null past the last tab.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        // Constant.CurrentPage is static state, so the pager opens on whatever page it holds at
        // this moment.
        viewPager.setCurrentItem(Constant.CurrentPage);
        return view;
    }
}
