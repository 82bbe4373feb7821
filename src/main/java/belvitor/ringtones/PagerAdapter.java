/*
 * Creates a new fragment for each tab position: TabFragment2 for position 1 and TabFragment1 for
 * every other position. The constructor fixes the tab count.
 */
package belvitor.ringtones;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The two tabs of TabActivity: parahs and surahs. */
public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        // With this behaviour only the visible tab's fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new TabFragment2();
        }
        return new TabFragment1();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
