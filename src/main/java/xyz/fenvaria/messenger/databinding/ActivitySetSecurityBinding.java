/*
 * Holds typed references to the views of the activity_set_security layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind. Callers that already have an
 * inflated tree can call bind directly. bind looks up every required child by id and reaches the
 * private constructor only when all fourteen are found. Each instance is immutable, since every
 * reference is final and set once. getRoot returns the ConstraintLayout that is attached to a
 * window or parent, and every other field is a view inside that tree.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.SecurityQuestionView;

public final class ActivitySetSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final TextView autoFillEmailTv;

  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final AppCompatButton changeWayButton;

  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final Group emailGroup;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final Group questionsLayoutGroup;

  @NonNull
  public final SecurityQuestionView securityQuestionView;

  @NonNull
  public final TextView setEmailTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TitleBar toolbar;

  private ActivitySetSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdt, @NonNull TextView autoFillEmailTv, @NonNull View borderLeft,
      @NonNull View borderRight, @NonNull AppCompatButton changeWayButton,
      @NonNull EditText emailEdt, @NonNull Group emailGroup, @NonNull LinearLayout llAds,
      @NonNull TextView orTv, @NonNull Group questionsLayoutGroup,
      @NonNull SecurityQuestionView securityQuestionView, @NonNull TextView setEmailTv,
      @NonNull TextView tipsTv, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.autoFillEmailTv = autoFillEmailTv;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.changeWayButton = changeWayButton;
    this.emailEdt = emailEdt;
    this.emailGroup = emailGroup;
    this.llAds = llAds;
    this.orTv = orTv;
    this.questionsLayoutGroup = questionsLayoutGroup;
    this.securityQuestionView = securityQuestionView;
    this.setEmailTv = setEmailTv;
    this.tipsTv = tipsTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, so it returns the layout
    // root rather than the parent. bind needs that root. The parent, when given, still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_set_security, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all required ids. rootView itself must be a
   * ConstraintLayout. The cast happens only after every lookup succeeds, so a wrongly rooted tree
   * with all ids present fails with ClassCastException instead.
   */
  @NonNull
  public static ActivitySetSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block's only normal exit is the return at its end. Any break leaves id holding the
    // resource id of the view that was not found.
    missingId: {
      // id is assigned before each lookup, so that it names the view being sought at the moment of
      // a break.
      id = R.id.answer_edt;
      // A view with this id but of another class fails with ClassCastException at this assignment
      // rather than returning null.
      EditText answerEdt = ViewBindings.findChildViewById(rootView, id);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.auto_fill_email_tv;
      TextView autoFillEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (autoFillEmailTv == null) {
        break missingId;
      }

      id = R.id.border_left;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_right;
      View borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.change_way_button;
      AppCompatButton changeWayButton = ViewBindings.findChildViewById(rootView, id);
      if (changeWayButton == null) {
        break missingId;
      }

      id = R.id.email_edt;
      EditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.email_group;
      Group emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.or_tv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.questions_layout_group;
      Group questionsLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionsLayoutGroup == null) {
        break missingId;
      }

      id = R.id.security_question_view;
      SecurityQuestionView securityQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionView == null) {
        break missingId;
      }

      id = R.id.set_email_tv;
      TextView setEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (setEmailTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id names. If both tips_tv and toolbar are absent,
      // only tips_tv is reported.
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views. Nothing is partly bound
      // when an exception is thrown.
      return new ActivitySetSecurityBinding((ConstraintLayout) rootView, answerEdt,
          autoFillEmailTv, borderLeft, borderRight, changeWayButton, emailEdt, emailGroup, llAds,
          orTv, questionsLayoutGroup, securityQuestionView, setEmailTv, tipsTv, toolbar);
    }
    // getResourceName returns the full package:type/entry name. A missing tips_tv therefore gives
    // a message ending in ":id/tips_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so code that wants to recover from one
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
