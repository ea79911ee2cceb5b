/*
 * Feeds ViewPager2 pages from a list the caller fills with FragmentHolder items. The page count is
 * the list size, and each position returns the fragment already held at that index rather than
 * building one. Elements of any other type fail the cast in createFragment.
 */
package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseFragment;

import java.util.ArrayList;

public final class VideoPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList<>();

    public VideoPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        return ((FragmentHolder) this.fragments.get(position)).fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    public final class FragmentHolder {
        public final Fragment fragment;
        
        public FragmentHolder(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }
}
