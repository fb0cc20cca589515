/*
 * Binds activity_vote_project_list, a LinearLayout root with an included footer layout and a
 * RecyclerView. The footer is wrapped in its own FooterAddVoteProjectBinding instead of being
 * stored as a raw view. bind handles the include first, then looks up rv_project. A missing id
 * ends in a NullPointerException naming it, and the constructor runs only when both are present.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityVoteProjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterAddVoteProjectBinding includeFooterAdd;

  @NonNull
  public final RecyclerView rvProject;

  private ActivityVoteProjectListBinding(@NonNull LinearLayout rootView,
      @NonNull FooterAddVoteProjectBinding includeFooterAdd, @NonNull RecyclerView rvProject) {
    this.rootView = rootView;
    this.includeFooterAdd = includeFooterAdd;
    this.rvProject = rvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the layout root as bind's argument; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_vote_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteProjectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_footer_add;
      View includeFooterAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeFooterAdd == null) {
        break missingId;
      }
      // The footer is bound before rv_project is looked up, so any failure inside
      // FooterAddVoteProjectBinding.bind surfaces before the RecyclerView check ever runs.
      FooterAddVoteProjectBinding binding_includeFooterAdd = FooterAddVoteProjectBinding.bind(includeFooterAdd);

      id = R.id.rv_project;
      // ActivityVoteDetailBinding uses the same rv_project id; each lookup searches only the tree
      // passed in, so the two do not clash.
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVoteProjectListBinding((LinearLayout) rootView, binding_includeFooterAdd,
          rvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
