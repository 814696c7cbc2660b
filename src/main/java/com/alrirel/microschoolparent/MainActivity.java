/*
 * The home screen after the splash: three tabs (home, messages, mine) on a bottom bar, swapped
 * inside content_fl. All three fragments are added at start, so that their event subscribers are
 * live from the first screen on; a switch then only hides and shows them. The "int" extra, where
 * a caller gives one, is the tab to show.
 */
package com.alrirel.microschoolparent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.Fragment.Homefragment;
import com.alrirel.microschoolparent.Fragment.MessageFragment;
import com.alrirel.microschoolparent.Fragment.MineFragment;
import com.alrirel.microschoolparent.View.BaseActivity;

/**
 * The activity is its own click listener, so the three tab labels share one onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView homeTv;
    private TextView messageTv;
    private TextView mineTv;
    /**
     * The index order is 0 home, 1 messages, 2 mine. It must match the tags tab0 to tab2, the
     * cases in onClick and the setSelected calls.
     */
    private Fragment[] fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitileColor(R.color.halfwhite);
        homeTv = (TextView) findViewById(R.id.home_tv);
        messageTv = (TextView) findViewById(R.id.message_tv);
        mineTv = (TextView) findViewById(R.id.mine_tv);
        homeTv.setOnClickListener(this);
        messageTv.setOnClickListener(this);
        mineTv.setOnClickListener(this);
        // New fragments are built every time, but the loop below swaps in any that the manager
        // restored under the same tag, so after recreation no second copy is added to content_fl.
        fragments = new Fragment[]{new Homefragment(), new MessageFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a configuration change or a process restore, the manager already holds
            // fragments tagged tab0 to tab2. Adding them again would stack duplicates.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.content_fl, fragments[i], "tab" + i);
            }
        }
        // commitNow adds the fragments at once, so the show and hide in setTabSelection act on
        // fragments that are already attached.
        transaction.commitNow();
        // A missing extra gives tab 0. setTabSelection also turns any out-of-range value into 0.
        setTabSelection(getIntent().getIntExtra("int", 0));
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tv:
                setTabSelection(0);
                break;
            case R.id.message_tv:
                setTabSelection(1);
                break;
            case R.id.mine_tv:
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    private void setTabSelection(int index) {
        // Without this reset, an index such as 5 or -1 would hide all three fragments and mark no
        // label as selected.
        if (index < 0 || index >= fragments.length) {
            index = 0;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commit is asynchronous: the labels change at once, while the show and hide are applied
        // on a later pass of the main loop.
        transaction.commit();
        // Exactly one label is selected; index 1, for example, marks only messageTv.
        homeTv.setSelected(index == 0);
        messageTv.setSelected(index == 1);
        mineTv.setSelected(index == 2);
    }
}
