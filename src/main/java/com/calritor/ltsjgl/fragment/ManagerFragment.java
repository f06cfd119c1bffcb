/*
 * Builds a tools tab with two entries, opening BmiActivity or QRcodeActivity. Each opens only
 * through PayPermissionManager.checkPermission, which receives the activity start as a callback.
 */
package com.calritor.ltsjgl.fragment;

import android.content.Intent;

import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.activity.BmiActivity;
import com.calritor.ltsjgl.activity.QRcodeActivity;
import com.calritor.ltsjgl.databinding.FragmentManagerBinding;
import com.calritor.ltsjgl.utils.PayPermissionManager;

public class ManagerFragment extends BaseFragment<FragmentManagerBinding> {

    @Override
    protected void initData() {


        binding.ll1.setOnClickListener(view -> {

            // The activity is started only inside the callback, so checkPermission's outcome
            // decides whether the screen opens at all.
            PayPermissionManager.getInstance(getActivity()).checkPermission(getActivity(),()->{

                startActivity(new Intent(getActivity(), BmiActivity.class));
            });

        });
        binding.ll2.setOnClickListener(view -> {

            PayPermissionManager.getInstance(getActivity()).checkPermission(getActivity(),()->{
                startActivity(new Intent(getActivity(), QRcodeActivity.class));
            });

        });

    }
}
