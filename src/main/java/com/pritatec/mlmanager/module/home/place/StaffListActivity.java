/*
 * Shows two StaffListFragment pages, one for normal staff and one for staff on leave, in the same
 * container and switches between them with a radio group. The title's right text opens the
 * add-staff screen. Fragments are first looked up by tag, so instances the FragmentManager
 * restored after recreation are reused instead of being added a second time. showFragment hides
 * whatever currentFragment holds, then either shows or adds the requested fragment, and stores it
 * as the new current one.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.HandleType;

/**
 * 员工管理：在职 / 离职两页员工列表，右上角新增员工
 */
public class StaffListActivity extends BaseActivity {

    /**
     * The tags let onCreate find restored fragments. showFragment picks the tag by checking
     * whether the fragment is leaveFragment.
     */
    private static final String TAG_NORMAL = "staff_normal";
    private static final String TAG_LEAVE = "staff_leave";

    private StaffListFragment normalFragment;
    private StaffListFragment leaveFragment;
    /**
     * The page now visible. showFragment returns early when asked for it again, and hides it
     * before switching to another page.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
        initTitleAndRightText("员工管理", "新增");
        normalFragment = (StaffListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NORMAL);
        if (normalFragment == null) {
            normalFragment = StaffListFragment.newInstance(StaffListFragment.STATUS_NORMAL);
        }
        leaveFragment = (StaffListFragment) getSupportFragmentManager().findFragmentByTag(TAG_LEAVE);
        if (leaveFragment == null) {
            leaveFragment = StaffListFragment.newInstance(StaffListFragment.STATUS_LEAVE_OFFICE);
        } else if (leaveFragment.isAdded()) {
            // A restored leave page that is already added is marked as current, so the
            // showFragment call below hides it before showing the normal page.
            currentFragment = leaveFragment;
        }
        RadioGroup radioGroup = findViewById(R.id.rg_staff_status);
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                showFragment(checkedId == R.id.rb_leave ? leaveFragment : normalFragment));
        // The screen always starts on the normal list, even when the leave page was visible before
        // recreation.
        showFragment(normalFragment);
    }

    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added only the first time and only shown after that, so its list state is
        // kept and one instance is never added twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment, fragment == leaveFragment ? TAG_LEAVE : TAG_NORMAL);
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved. The transaction may then be missing if that saved state is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, StaffMsgActivity.class);
        intent.putExtra("type", HandleType.ADD);
        // Opens StaffMsgActivity in add mode with request code 10.
        pushNextWithResult(intent, 10);
    }
}
