/*
 * Holds a vertical list of image strings that a host supplies through setImageList; the fragment
 * loads nothing by itself.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.databinding.FragmentPersonalImageListBinding
import com.pritatec.mlmanager.module.home.coursevideo.adapter.PersonalImageListAdapter

class PersonalImageListFragment : ViewBindingFragment<FragmentPersonalImageListBinding>() {

    private val imageAdapter = PersonalImageListAdapter()


    companion object {
        // The arguments bundle is empty; it only gives the fragment a non-null arguments object.
        fun newInstance(): PersonalImageListFragment {
            val args = Bundle()
            val fragment = PersonalImageListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPersonalImageListBinding {
        return FragmentPersonalImageListBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        super.initView()
        // The adapter exists from construction, so it can already hold data handed in before this
        // point.
        mViewBinding.rvUserImages.adapter = imageAdapter
        mViewBinding.rvUserImages.layoutManager = LinearLayoutManager(requireContext())
    }


    /**
     * Replaces the whole list on each call. The rows become visible once initView has attached the
     * adapter to rvUserImages.
     */
    fun setImageList(images: List<String>){
        imageAdapter.setNewData(images)
    }

}
