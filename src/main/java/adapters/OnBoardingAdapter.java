/*
 * Supplies the onboarding pager with its pages. The page count is read from shared preferences
 * each time the pager asks for it. Each position gets a new PageFragment whose arguments carry
 * that position, and the fragment turns it into a one-based number shown on a centered TextView.
 */
package adapters;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import billing2.PrefsUtils;

/**
 * The onboarding pages: three, and a fourth (the survey page) when "is_show_ob_selected" is set,
 * the same count OnBoardingActivity's Continue button walks through.
 */
public final class OnBoardingAdapter extends FragmentPagerAdapter {
    public OnBoardingAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; neighbouring pages that the pager keeps alive stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // The flag is read on every call, not cached; a missing key counts as false, which gives
        // three pages.
        return PrefsUtils.sharedPreferences.getBoolean("is_show_ob_selected", false) ? 4 : 3;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        // The position travels in the arguments bundle rather than a constructor parameter, so a
        // fragment the framework recreates from saved state still knows its page.
        args.putInt(PageFragment.ARG_POSITION, position);
        page.setArguments(args);
        return page;
    }

    /**
     * One onboarding page; it shows its page number.
     */
    public static final class PageFragment extends Fragment {
        static final String ARG_POSITION = "position";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(inflater.getContext());
            page.setGravity(Gravity.CENTER);
            // Positions are zero-based, so page 0 shows "1" and the fourth page shows "4";
            // requireArguments throws if the fragment was created without arguments.
            page.setText(String.valueOf(requireArguments().getInt(ARG_POSITION) + 1));
            return page;
        }
    }
}
