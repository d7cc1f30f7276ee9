/*
 * Hosts three pages in one container and switches between them with the bottom radio group. The
 * add button opens AddNotesActivity, and crop results are passed on to the profile page. initView
 * registers the tab listener before initData creates the fragments. The listener only fires on
 * later tab changes, by which time all three fields are set.
 */
package com.evsaren.kuaiji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;
import com.evsaren.kuaiji.fragment.HomeFragment;
import com.evsaren.kuaiji.fragment.PersonalFragment;
import com.evsaren.kuaiji.fragment.SecondFragment;
import com.yalantis.ucrop.UCrop;

/**
 * 首页: the month list, statistics and profile pages behind a bottom bar, which also opens the add
 * screen.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup mRgBottom;
    private HomeFragment mHomeFragment;
    private SecondFragment mSecondFragment;
    private PersonalFragment mPersonalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mRgBottom = findViewById(R.id.rg_bottom);
        findViewById(R.id.tv_add).setOnClickListener(this);
        // The fragment fields are read when a tab is checked, not now, so it does not matter that
        // initData fills them after this call.
        mRgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_home:
                        showFragment(mHomeFragment);
                        break;
                    case R.id.rb_second:
                        showFragment(mSecondFragment);
                        break;
                    case R.id.rb_personal:
                        showFragment(mPersonalFragment);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The three pages are made once and only shown or hidden afterwards; each reloads its
        // data in its own onResume.
        mHomeFragment = new HomeFragment();
        mSecondFragment = new SecondFragment();
        mPersonalFragment = new PersonalFragment();
        // commitNow() runs the transaction synchronously, so all three fragments are added, and
        // two of them hidden, before onCreate returns. The home page is the one left visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, mHomeFragment)
                .add(R.id.fl_content, mSecondFragment)
                .add(R.id.fl_content, mPersonalFragment)
                .hide(mSecondFragment)
                .hide(mPersonalFragment)
                .commitNow();
    }

    @Override
    protected void setViewData() {

    }

    /**
     * Hides all three pages and then shows the chosen one, so exactly one page is visible no
     * matter which was shown before, and the current page need not be tracked. commit() schedules
     * the change on the main thread rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .hide(mHomeFragment)
                .hide(mSecondFragment)
                .hide(mPersonalFragment)
                .show(fragment)
                .commit();
    }

    @Override
    public void onClick(View view) {
        // tv_add is the only view this activity registers with itself.
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(this, AddNotesActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PersonalFragment starts uCrop with this activity, so the crop result arrives here.
        if (requestCode == UCrop.REQUEST_CROP) {
            // Results with any other request code go only to super.
            mPersonalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
