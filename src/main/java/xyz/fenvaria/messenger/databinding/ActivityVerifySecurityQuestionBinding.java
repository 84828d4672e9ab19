/*
 * Wraps the activity_verify_security_question layout in typed references to an answer field, an
 * error text, a question text, a title bar and a button. Both inflate overloads end in bind. bind
 * looks up these five children by id in a fixed order. It builds the binding only when all five
 * exist, and otherwise throws with the name of the first missing one.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.R;

public final class ActivityVerifySecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final Button verifyBtn;

  private ActivityVerifySecurityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdt, @NonNull TextView errorTv, @NonNull TextView questionTv,
      @NonNull TitleBar toolBar, @NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.errorTv = errorTv;
    this.questionTv = questionTv;
    this.toolBar = toolBar;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_verify_security_question, parent, false);
    // A null parent combined with attachToParent set to true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from this block carries in id the first id, in alphabetical order, whose lookup
    // returned null.
    missingId: {
      id = R.id.answer_edt;
      EditText answerEdt = ViewBindings.findChildViewById(rootView, id);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The id here is tool_bar, a separate resource id from the toolbar id used by
      // ActivitySetSecurityBinding.
      id = R.id.tool_bar;
      TitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root cast happens here, after them.
      return new ActivityVerifySecurityQuestionBinding((ConstraintLayout) rootView, answerEdt,
          errorTv, questionTv, toolBar, verifyBtn);
    }
    // For a missing verify_btn, the message ends in ":id/verify_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
