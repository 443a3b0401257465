/*
 * Supplies a fixed three-page guide. Each page is a new PageFragment that learns its index from
 * its arguments. Only the last page shows the enter button, and that button's clicks go to the
 * hosting activity.
 */
package com.solneren.fanlitou.module.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.*;
import android.view.*;

import com.solneren.fanlitou.R;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public GuidePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // The index travels in the fragment's arguments, so a fragment that the system recreates
        // still knows its page.
        Bundle args = new Bundle();
        args.putInt("page", position);
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_guide, container, false);
            // With PAGE_COUNT 3, only position 2 gets the button.
            if (getArguments().getInt("page") == PAGE_COUNT - 1) {
                View enterButton = view.findViewById(R.id.enter_button);
                enterButton.setVisibility(View.VISIBLE);
                // The hosting activity must implement View.OnClickListener, or this cast throws
                // ClassCastException.
                enterButton.setOnClickListener((View.OnClickListener) getActivity());
            }
            return view;
        }
    }
}
