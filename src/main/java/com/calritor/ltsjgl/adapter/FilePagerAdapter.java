/*
 * Backs a four-page ViewPager2 and maps each page position to a list fragment. Before building
 * each fragment it stores the position in the shared ListDataHolder, so the new fragment can read
 * which data type it shows.
 */
package com.calritor.ltsjgl.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.fragment.AudioDocListFragment;
import com.calritor.ltsjgl.fragment.ImageVideoListFragment;
import com.calritor.ltsjgl.utils.ListDataHolder;

public class FilePagerAdapter extends FragmentStateAdapter {
    public FilePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public BaseFragment createFragment(int position) {
        // The holder keeps the position of the page created most recently, which need not be the
        // page on screen.
        ListDataHolder.getInstance().setCurrentDataType(position);
        // Pages 0 and 1 share the image/video fragment, and pages 2 and 3 share the audio/doc
        // fragment. The fallback return is never reached while getItemCount is 4.
        switch (position){
            case 0:
            case 1:
                return new ImageVideoListFragment();
            case 2:
                return new AudioDocListFragment();
            case 3:
                return new AudioDocListFragment();
        }
        return new ImageVideoListFragment();
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
