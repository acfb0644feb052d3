/*
 * Attaches the views of an AnswerSection.ViewHolder to its fields and wires their click handlers,
 * and unbind undoes both. The constructor looks up each view by resource id and expected type in
 * the given root and writes it directly into the holder's package-visible fields. The four answer
 * cards send clicks to onAnswerClicked, and the arrow image and the hide container both send
 * clicks to hideQuizArrowImgClickListener. Each clickable view is also kept in a field here so
 * unbind can later detach its listener. unbind works once; a second call throws because target is
 * already null.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class AnswerSection$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder that receives the views; set to null by unbind, which is how a repeated unbind is
	 * detected.
	 */
	private AnswerSection.ViewHolder target;

	/**
	 * References kept only so unbind can remove the click listeners; the holder's own fields are
	 * cleared separately.
	 */
	private View firstAnswerClickedView;
	private View secondAnswerClickedView;
	private View thirdAnswerClickedView;
	private View fourthAnswerClickedView;

	/**
	 * The arrow and its container are two separate views but lead to the same collapse handler.
	 */
	private View hideQuizArrowImgClickedView;
	private View hideQuizContainerClickedView;

	public AnswerSection$ViewHolder_ViewBinding(final AnswerSection.ViewHolder target, View source) {
		this.target = target;

		// A required lookup fails with an exception naming the field when the id is absent from
		// the layout or the view is of another type, so a layout change surfaces here at bind
		// time.
		target.correctAnswerHeader = Utils.findRequiredViewAsType(source, R.id.correctAnswerHeader, "field 'correctAnswerHeader'", ConstraintLayout.class);
		target.wrongAnswerHeader = Utils.findRequiredViewAsType(source, R.id.wrongAnswerHeader, "field 'wrongAnswerHeader'", ConstraintLayout.class);
		target.answersContainer = Utils.findRequiredViewAsType(source, R.id.answersContainer, "field 'answersContainer'", ConstraintLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.counterTxt = Utils.findRequiredViewAsType(source, R.id.counterTxt, "field 'counterTxt'", TextView.class);
		target.questionTxt = Utils.findRequiredViewAsType(source, R.id.questionTxt, "field 'questionTxt'", TextView.class);

		// Each answer card is found once as a plain View and then cast, so the same instance fills
		// the field and receives the listener.
		View view = Utils.findRequiredView(source, R.id.firstAnswer, "field 'firstAnswer' and method 'onAnswerClicked'");
		target.firstAnswer = Utils.castView(view, R.id.firstAnswer, "field 'firstAnswer'", CardView.class);
		firstAnswerClickedView = view;
		// The debouncing listener drops further clicks that arrive right after one has been
		// handled, so a quick double tap reaches onAnswerClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The tapped card is passed on because the handler reads its tag to decide which
				// answer was chosen.
				target.onAnswerClicked(view);
			}
		});
		target.firstAnswerTxt = Utils.findRequiredViewAsType(source, R.id.firstAnswerTxt, "field 'firstAnswerTxt'", TextView.class);
		target.firstAnswerSelectedTxt = Utils.findRequiredViewAsType(source, R.id.firstAnswerSelectedTxt, "field 'firstAnswerSelectedTxt'", TextView.class);


		view = Utils.findRequiredView(source, R.id.secondAnswer, "field 'secondAnswer' and method 'onAnswerClicked'");
		target.secondAnswer = Utils.castView(view, R.id.secondAnswer, "field 'secondAnswer'", CardView.class);
		secondAnswerClickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAnswerClicked(view);
			}
		});

		target.secondAnswerTxt = Utils.findRequiredViewAsType(source, R.id.secondAnswerTxt, "field 'secondAnswerTxt'", TextView.class);
		target.secondAnswerSelectedTxt = Utils.findRequiredViewAsType(source, R.id.secondAnswerSelectedTxt, "field 'secondAnswerSelectedTxt'", TextView.class);


		view = Utils.findRequiredView(source, R.id.thirdAnswer, "field 'thirdAnswer' and method 'onAnswerClicked'");
		target.thirdAnswer = Utils.castView(view, R.id.thirdAnswer, "field 'thirdAnswer'", CardView.class);
		thirdAnswerClickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAnswerClicked(view);
			}
		});

		target.thirdAnswerTxt = Utils.findRequiredViewAsType(source, R.id.thirdAnswerTxt, "field 'thirdAnswerTxt'", TextView.class);
		target.thirdAnswerSelectedTxt = Utils.findRequiredViewAsType(source, R.id.thirdAnswerSelectedTxt, "field 'thirdAnswerSelectedTxt'", TextView.class);


		view = Utils.findRequiredView(source, R.id.fourthAnswer, "field 'fourthAnswer' and method 'onAnswerClicked'");
		target.fourthAnswer = Utils.castView(view, R.id.fourthAnswer, "field 'fourthAnswer'", CardView.class);
		fourthAnswerClickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAnswerClicked(view);
			}
		});

		target.fourthAnswerTxt = Utils.findRequiredViewAsType(source, R.id.fourthAnswerTxt, "field 'fourthAnswerTxt'", TextView.class);
		target.fourthAnswerSelectedTxt = Utils.findRequiredViewAsType(source, R.id.fourthAnswerSelectedTxt, "field 'fourthAnswerSelectedTxt'", TextView.class);
		target.correctAnswerTxt = Utils.findRequiredViewAsType(source, R.id.correctAnswerTxt, "field 'correctAnswerTxt'", TextView.class);
		target.wrongAnswerTxt = Utils.findRequiredViewAsType(source, R.id.wrongAnswerTxt, "field 'wrongAnswerTxt'", TextView.class);
		target.questionCountTxt = Utils.findRequiredViewAsType(source, R.id.questionCountTxt, "field 'questionCountTxt'", TextView.class);
		target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);

		// Unlike the answer cards, this handler takes no view argument, since both collapse
		// controls do the same thing.
		view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
		target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
		hideQuizArrowImgClickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.hideQuizArrowImgClickListener();
			}
		});

		view = Utils.findRequiredView(source, R.id.hideQuizContainer, "field 'hideQuizContainer' and method 'hideQuizArrowImgClickListener'");
		target.hideQuizContainer = Utils.castView(view, R.id.hideQuizContainer, "field 'hideQuizContainer'", ConstraintLayout.class);
		hideQuizContainerClickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.hideQuizArrowImgClickListener();
			}
		});
	}

	@Override
	public void unbind() {
		AnswerSection.ViewHolder target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the work below, so a failure partway through still marks the
		// binding as released.
		this.target = null;

		// Clearing every view reference lets the holder stop holding the inflated layout after
		// unbinding.
		target.correctAnswerHeader = null;
		target.wrongAnswerHeader = null;
		target.answersContainer = null;
		target.progressBar = null;
		target.counterTxt = null;
		target.questionTxt = null;
		target.firstAnswer = null;
		target.firstAnswerTxt = null;
		target.firstAnswerSelectedTxt = null;
		target.secondAnswer = null;
		target.secondAnswerTxt = null;
		target.secondAnswerSelectedTxt = null;
		target.thirdAnswer = null;
		target.thirdAnswerTxt = null;
		target.thirdAnswerSelectedTxt = null;
		target.fourthAnswer = null;
		target.fourthAnswerTxt = null;
		target.fourthAnswerSelectedTxt = null;
		target.correctAnswerTxt = null;
		target.wrongAnswerTxt = null;
		target.questionCountTxt = null;
		target.playersTxt = null;
		target.hideQuizArrowImg = null;
		target.hideQuizContainer = null;

		// Listeners are removed first, because each anonymous listener captures target and would
		// otherwise keep it reachable from the view.
		firstAnswerClickedView.setOnClickListener(null);
		firstAnswerClickedView = null;
		secondAnswerClickedView.setOnClickListener(null);
		secondAnswerClickedView = null;
		thirdAnswerClickedView.setOnClickListener(null);
		thirdAnswerClickedView = null;
		fourthAnswerClickedView.setOnClickListener(null);
		fourthAnswerClickedView = null;
		hideQuizArrowImgClickedView.setOnClickListener(null);
		hideQuizArrowImgClickedView = null;
		hideQuizContainerClickedView.setOnClickListener(null);
		hideQuizContainerClickedView = null;
	}
}
