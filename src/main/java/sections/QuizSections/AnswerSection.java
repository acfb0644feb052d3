/*
 * Shows one quiz question with up to four answers as a single-item section of a sectioned
 * RecyclerView. It runs a countdown, sends the chosen answer over SignalR, and later colours the
 * correct and wrong answers. The ViewHolder constructor runs setup in a fixed order: player count,
 * question text, question number, answers, timer, restoring any earlier selection, and then
 * revealing results if showCorrectAnswers was passed in. Answers come either from
 * response.allAnswers, which is already typed, or from the JSON objects in response.answers, which
 * are parsed into the holder's answers list. State is shared between the holder, the outer fields
 * selectedAnswer and correctAnswerTags, static QuizStates, and StorageUtil, which stores the last
 * answered question id and answer id so that a rebuilt view refuses a second answer. The public
 * showCorrectAnswer does nothing until getItemViewHolder has created a holder.
 */
package sections.QuizSections;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.quiz.QuizHelper;
import helpers.quiz.QuizStates;
import helpers.signalR.QuizSignalR;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomCountDownTimer;
import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.AnswerModel;
import models.QuizWatchModel;

public class AnswerSection extends StatelessSection {
	private Context context;
	private Activity activity;
	private QuizWatchModel quizWatchModel;
	private ViewHolder viewHolder;
	/**
	 * The card the user tapped or that was restored; null means no answer, which decides the
	 * wrong-answer header and which card gets wrong styling.
	 */
	private CardView selectedAnswer;
	/**
	 * Correct answer ids, compared against AnswerModel.id; set by the public showCorrectAnswer and
	 * read only when response.allAnswers is null.
	 */
	private ArrayList<Integer> correctAnswerTags;
	private boolean showCorrectAnswers;
	private IHelper.QuizCloseDelegate quizCloseDelegate;

	public AnswerSection(Context context, Activity activity, QuizWatchModel quizWatchModel, boolean showCorrectAnswers, IHelper.QuizCloseDelegate quizCloseDelegate) {
		super(SectionParameters.builder()
				.itemResourceId(R.layout.answer_section_layout)
				.build(), 1);

		this.context = context;
		this.activity = activity;
		this.quizWatchModel = quizWatchModel;
		this.showCorrectAnswers = showCorrectAnswers;
		this.quizCloseDelegate = quizCloseDelegate;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.correctAnswerHeader) ConstraintLayout correctAnswerHeader;
		@BindView(R.id.wrongAnswerHeader) ConstraintLayout wrongAnswerHeader;
		@BindView(R.id.answersContainer) ConstraintLayout answersContainer;
		@BindView(R.id.progressBar) ProgressBar progressBar;
		@BindView(R.id.counterTxt) TextView counterTxt;
		@BindView(R.id.questionTxt) TextView questionTxt;
		@BindView(R.id.firstAnswer) CardView firstAnswer;
		@BindView(R.id.firstAnswerTxt) TextView firstAnswerTxt;
		@BindView(R.id.firstAnswerSelectedTxt) TextView firstAnswerSelectedTxt;
		@BindView(R.id.secondAnswer) CardView secondAnswer;
		@BindView(R.id.secondAnswerTxt) TextView secondAnswerTxt;
		@BindView(R.id.secondAnswerSelectedTxt) TextView secondAnswerSelectedTxt;
		@BindView(R.id.thirdAnswer) CardView thirdAnswer;
		@BindView(R.id.thirdAnswerTxt) TextView thirdAnswerTxt;
		@BindView(R.id.thirdAnswerSelectedTxt) TextView thirdAnswerSelectedTxt;
		@BindView(R.id.fourthAnswer) CardView fourthAnswer;
		@BindView(R.id.fourthAnswerTxt) TextView fourthAnswerTxt;
		@BindView(R.id.fourthAnswerSelectedTxt) TextView fourthAnswerSelectedTxt;
		@BindView(R.id.correctAnswerTxt) TextView correctAnswerTxt;
		@BindView(R.id.wrongAnswerTxt) TextView wrongAnswerTxt;
		@BindView(R.id.questionCountTxt) TextView questionCountTxt;
		@BindView(R.id.playersTxt) TextView playersTxt;

		@BindView(R.id.hideQuizArrowImg) ImageView hideQuizArrowImg;
		@BindView(R.id.hideQuizContainer) ConstraintLayout hideQuizContainer;

		/**
		 * Whole seconds left, shown in counterTxt and decremented on each onConditionMillis
		 * callback.
		 */
		private int time;
		/**
		 * Filled only on the response.answers parsing path; it stays empty when allAnswers is
		 * used.
		 */
		private ArrayList<AnswerModel> answers = new ArrayList<>();
		/**
		 * Set once answers are revealed; it stops the blink loop in startVerifyAnimation.
		 */
		private boolean disableBlinkAnimation;
		/**
		 * Written by setAnswerHeader and read by updatePoints, so the header must be decided
		 * before points are shown.
		 */
		private boolean isCorrectAnswer;

		@OnClick({
				R.id.firstAnswer,
				R.id.secondAnswer,
				R.id.thirdAnswer,
				R.id.fourthAnswer
		})
		void onAnswerClicked(View view) {
			if (context == null)
				return;

			// A stored answered-question id equal to the current one means this question was
			// already answered, possibly before the view was rebuilt, so further taps are ignored.
			if (QuizStates.currentQuestionId == new StorageUtil(context).getLastAnsweredQuestionId())
				return;

			QuizStates.userSelectedAnswer = true;
			selectedAnswer = (CardView) view;
			QuizStates.lastSelectedAnswer = selectedAnswer;

			// All cards are locked and dimmed before anything is sent, so no second answer can be
			// tapped while the first is processed.
			disableAnswers();
			disableBackgrounds();

			new QuizHelper().setSelectedAnswer(context, selectedAnswer);

			// The card's tag string is parsed as an index into answers; for example, tag "2" picks
			// answers.get(2), and that answer's id is stored.
			new StorageUtil(context).saveAnswerId(answers.get(Integer.parseInt(selectedAnswer.getTag().toString())).id);
			// Persisting the question id is what the check at the top of this method and initViews
			// use to treat the question as answered.
			new StorageUtil(context).saveLastAnsweredQuestionId(QuizStates.currentQuestionId);

			// Failures while logging or sending are reported through the error e-mail helper
			// instead of propagating to the click handler.
			try {
				String model = "ANSWER-CLICK MODEL : " + new Gson().toJson(quizWatchModel);
				Log.i("QUIZ++", model);
				Utils.writeQuizLogs(QuizSignalR.QUIZ_ID, model);
				QuizSignalR.sendAnswer(quizWatchModel.response.questionId, answers.get(Integer.parseInt(selectedAnswer.getTag().toString())).id);
			} catch (Exception e) {
				Utils.sendDetailedErrorInEmail(context, e.getMessage(), quizWatchModel, getClass().getSimpleName(), "onAnswerClicked");
			}
		}

		@OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
		void hideQuizArrowImgClickListener() {
			quizCloseDelegate.onCollapseQuizRequested();
		}

		ViewHolder(View itemView) {
			super(itemView);

			// Binding must come before the init calls because they all use the bound fields.
			ButterKnife.bind(this, itemView);

			// Order matters: initAnswers fills answers before initViews searches it, and initViews
			// restores selectedAnswer before showCorrectAnswerAfterReconnect applies wrong and
			// correct styling.
			initPlayerCount();
			setQuestion();
			setQuestionNumber();
			initAnswers();
			initTimer();
			initViews();
			showCorrectAnswerAfterReconnect();
		}

		private void initViews() {
			//Hide arrow on tablets
			if (Consts.isTablet)
				hideQuizArrowImg.setVisibility(View.GONE);

			// Because && binds tighter than ||, this reads as (context present and question
			// already answered) or allAnswers present, so the allAnswers case always locks the
			// cards.
			if (context != null && QuizStates.currentQuestionId == new StorageUtil(context).getLastAnsweredQuestionId()
					|| quizWatchModel.response.allAnswers != null) {
				disableAnswers();
				disableBackgrounds();

				updateOfflineSelectedAnswer();

				//Restore the previously selected answer
				if (context != null
						&& QuizStates.lastSelectedAnswer != null
						&& quizWatchModel != null
						&& quizWatchModel.response != null
						&& (quizWatchModel.response.answerSelected != 0
						|| quizWatchModel.response.allAnswers == null
						|| (QuizStates.userSelectedAnswer
						&& QuizStates.currentQuestionId == new StorageUtil(context).getLastAnsweredQuestionId()))) {
					// The assignment inside the argument also restores selectedAnswer, so a later
					// reveal can mark this card as wrong or decide the header.
					new QuizHelper().setSelectedAnswer(context, selectedAnswer = QuizStates.lastSelectedAnswer);
				}
			}
		}

		private void updateOfflineSelectedAnswer() {
			if (context == null) return;

			// The saved id is wrapped in a model with empty text and used as a search key, so the
			// lookup depends on how AnswerModel defines equality.
			AnswerModel userSelectedAnswer = new AnswerModel(new StorageUtil(context).getSavedAnswerId(), "");
			int index = -1;

			// allAnswers is searched first; the parsed answers list is used only when allAnswers
			// is absent or has no match.
			if (quizWatchModel != null
					&& quizWatchModel.response != null
					&& quizWatchModel.response.allAnswers != null
					&& quizWatchModel.response.allAnswers.contains(userSelectedAnswer)) {
				QuizStates.userSelectedAnswer = true;
				index = quizWatchModel.response.allAnswers.indexOf(userSelectedAnswer);
			} else if (answers != null && answers.contains(userSelectedAnswer)) {
				QuizStates.userSelectedAnswer = true;
				index = answers.indexOf(userSelectedAnswer);
			}

			// The list position maps to a card; a position above 3 leaves lastSelectedAnswer as it
			// was.
			if (index != -1) {
				switch (index) {
					case 0:
						QuizStates.lastSelectedAnswer = firstAnswer;
						break;
					case 1:
						QuizStates.lastSelectedAnswer = secondAnswer;
						break;
					case 2:
						QuizStates.lastSelectedAnswer = thirdAnswer;
						break;
					case 3:
						QuizStates.lastSelectedAnswer = fourthAnswer;
						break;
				}
			}
		}

		private void initPlayerCount() {
			// Produces the player count followed by the localized label, or the count plus a
			// trailing space when localizations are missing.
			playersTxt.setText(String.format(Locale.US, "%s %s",
					Consts.QUIZ_PLAYERS_COUNT,
					Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));
		}

		private void setQuestion() {
			if (context == null) return;

			questionTxt.clearAnimation();
			questionTxt.setText(QuizStates.currentQuestion);
		}

		private void setQuestionNumber() {
			if (quizWatchModel == null
					|| quizWatchModel.response == null
					|| quizWatchModel.response.questionMessage == null) {
				// INVISIBLE rather than GONE keeps the text's space in the layout.
				questionCountTxt.setVisibility(View.INVISIBLE);
				return;
			}

			// For example, message "Question", number 3 and count 10 give "Question 3 / 10".
			String questionCount = String.format(Locale.US, "%s %d / %d",
					quizWatchModel.response.questionMessage,
					quizWatchModel.response.questionNumber,
					quizWatchModel.response.questionCount);

			questionCountTxt.setText(questionCount);
		}

		private void initAnswers() {
			if (quizWatchModel == null
					|| quizWatchModel.response == null)
				return;

			// This path displays texts but does not fill answers, which onAnswerClicked and
			// getCorrectAnswer use only in the other case.
			if (quizWatchModel.response.allAnswers != null) {
				if (quizWatchModel.response.allAnswers.size() >= 1)
					firstAnswerTxt.setText(String.valueOf(quizWatchModel.response.allAnswers.get(0).text));
				if (quizWatchModel.response.allAnswers.size() >= 2)
					secondAnswerTxt.setText(String.valueOf(quizWatchModel.response.allAnswers.get(1).text));
				// Only the third and fourth cards have their visibility changed here, and only
				// when that many answers exist.
				if (quizWatchModel.response.allAnswers.size() >= 3) {
					thirdAnswerTxt.setText(String.valueOf(quizWatchModel.response.allAnswers.get(2).text));
					thirdAnswer.setVisibility(View.VISIBLE);
				}
				if (quizWatchModel.response.allAnswers.size() >= 4) {
					fourthAnswerTxt.setText(String.valueOf(quizWatchModel.response.allAnswers.get(3).text));
					fourthAnswer.setVisibility(View.VISIBLE);
				}

				updateConstraintSets(quizWatchModel.response.allAnswers.size());
			} else if (quizWatchModel.response.answers != null) {
				// Each item is cast to JsonObject and parsed; an item that fails is reported and
				// skipped, so later answers move up, for example a failing second item makes the
				// third become answers.get(1).
				for (Object item : quizWatchModel.response.answers) {
					try {
						answers.add(new Gson().fromJson((JsonObject) item, AnswerModel.class));
					} catch (Exception e) {
						Utils.sendDetailedErrorInEmail(context, e.getMessage(), quizWatchModel, getClass().getSimpleName(), "initAnswers");
					}
				}
				if (answers.size() >= 1)
					firstAnswerTxt.setText(String.valueOf(answers.get(0).text));
				if (answers.size() >= 2)
					secondAnswerTxt.setText(String.valueOf(answers.get(1).text));
				if (answers.size() >= 3) {
					thirdAnswerTxt.setText(String.valueOf(answers.get(2).text));
					thirdAnswer.setVisibility(View.VISIBLE);
				}
				if (answers.size() >= 4) {
					fourthAnswerTxt.setText(String.valueOf(answers.get(3).text));
					fourthAnswer.setVisibility(View.VISIBLE);
				}
				updateConstraintSets(answers.size());
			}

			// The handshake sent here passes false; the timer's onFinish sends true when no answer
			// was chosen.
			if (quizWatchModel.id != null)
				QuizSignalR.sendHandshake(quizWatchModel.id, quizWatchModel.response.questionId, false);
		}

		/**
		 * Starts from a copy of the container's current constraints and changes only where the
		 * third card ends: with three or fewer answers it stretches to the parent's end, and with
		 * four it stops at the fourth card; above four nothing changes.
		 */
		private void updateConstraintSets(int answersSize) {
			ConstraintSet set = new ConstraintSet();
			set.clone(answersContainer);

			if (answersSize <= 3) {
				set.connect(R.id.thirdAnswer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
			} else if (answersSize <= 4) {
				set.connect(R.id.thirdAnswer, ConstraintSet.END, R.id.fourthAnswer, ConstraintSet.START);
			}
			set.applyTo(answersContainer);
		}

		private void showCorrectAnswerAfterReconnect() {
			// Used when the holder is created after the results are already known, so the reveal
			// and points run at once instead of waiting for the public showCorrectAnswer.
			if (showCorrectAnswers) {
				showCorrectAnswer();

				if (quizWatchModel != null && quizWatchModel.response != null) {
					updatePoints(quizWatchModel.response.points);
				}
			}
		}

		/**
		 * Each card in the map gets full opacity, the correct-answer drawable, and white text on
		 * the first two children of its inner ConstraintLayout; a card whose layout does not match
		 * is skipped after printing the error.
		 */
		private void setCorrectAnswer(HashMap<String, CardView> answer) {
			if (context == null)
				return;

			if (answer != null && !answer.isEmpty())
				for (Map.Entry<String, CardView> entry : answer.entrySet()) {
					try {
						entry.getValue().setAlpha(1);
						entry.getValue().setBackground(context.getResources().getDrawable(R.drawable.correct_answer));
						((TextView) (((ConstraintLayout) entry.getValue().getChildAt(0))).getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));
						((TextView) (((ConstraintLayout) entry.getValue().getChildAt(0))).getChildAt(1)).setTextColor(Color.parseColor("#FFFFFF"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}

		/**
		 * Same styling as setCorrectAnswer but with the wrong-answer drawable, applied to a single
		 * card that may be null.
		 */
		private void setWrongAnswer(CardView answer) {
			if (context == null)
				return;

			try {
				if (answer != null) {
					answer.setAlpha(1);
					answer.setBackground(context.getResources().getDrawable(R.drawable.wrong_answer));
					((TextView) (((ConstraintLayout) answer.getChildAt(0))).getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));
					((TextView) (((ConstraintLayout) answer.getChildAt(0))).getChildAt(1)).setTextColor(Color.parseColor("#FFFFFF"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void setSecondaryTextsColor(int color) {
			setTextColors(color,
					firstAnswerSelectedTxt, secondAnswerSelectedTxt, thirdAnswerSelectedTxt, fourthAnswerSelectedTxt);
		}

		private void setTextColors(int color, TextView... textViews) {
			for (TextView textView : textViews)
				textView.setTextColor(color);
		}

		private void showCorrectAnswerHeader() {
			Utils.setViewsVisibility(View.VISIBLE, correctAnswerHeader);
		}

		private void showWrongAnswerHeader() {
			Utils.setViewsVisibility(View.VISIBLE, wrongAnswerHeader);
		}

		private void setAnswerHeader() {
			// The collapse controls are hidden once a result header is shown.
			Utils.setViewsVisibility(View.INVISIBLE, hideQuizArrowImg, hideQuizContainer);

			// Only a selected card whose tag is among the correct keys counts as correct; no
			// selection shows the wrong header.
			if (selectedAnswer != null && getCorrectAnswer().containsKey(selectedAnswer.getTag().toString())) {
				isCorrectAnswer = true;
				showCorrectAnswerHeader();
			} else
				showWrongAnswerHeader();

		}

		private void disableAnswers() {
			Utils.setViewsEnabled(false,
					firstAnswer, firstAnswerTxt,
					secondAnswer, secondAnswerTxt,
					thirdAnswer, thirdAnswerTxt,
					fourthAnswer, fourthAnswerTxt);
		}

		/**
		 * Dims all four cards to 35% opacity; setWrongAnswer and setCorrectAnswer later restore
		 * full opacity only on the cards they style.
		 */
		private void disableBackgrounds() {
			firstAnswer.setAlpha(0.35f);
			secondAnswer.setAlpha(0.35f);
			thirdAnswer.setAlpha(0.35f);
			fourthAnswer.setAlpha(0.35f);
		}

		/**
		 * The selected card is styled as wrong first and then every correct card is styled, so a
		 * correctly chosen card ends up with the correct drawable overwriting the wrong one.
		 */
		private void showCorrectAnswer() {
			disableBlinkAnimation = true;

			questionTxt.clearAnimation();
			setQuestion();

			// set the wrong answer
			setWrongAnswer(selectedAnswer);

			// set the correct answer
			setCorrectAnswer(getCorrectAnswer());

			setAnswerHeader();

			setSecondaryTextsColor(context.getResources().getColor(android.R.color.white));
		}

		/**
		 * Depends on isCorrectAnswer from setAnswerHeader, so it must run after showCorrectAnswer;
		 * for example, 50 points gives the correct-answer text, a line break, then "+ 50" and the
		 * points label.
		 */
		private void updatePoints(int points) {
			if (isCorrectAnswer) {
				String html = Utils.localizations.appQuizCorrectAnswer + "<br>" + "+ " + points + " " + Utils.localizations.appQuizPoints;

				correctAnswerTxt.setText(Html.fromHtml(html));
			} else
				wrongAnswerTxt.setText(Html.fromHtml(Utils.localizations.appQuizWrongAnswer));
		}

		/**
		 * Maps card tag to card for each correct id; the else-if chain matches each id to at most
		 * one card, the first position whose id is equal.
		 */
		private HashMap<String, CardView> getCorrectAnswer() {
			HashMap<String, CardView> correctAnswers = new HashMap<>();

			if (quizWatchModel == null
					|| quizWatchModel.response == null)
				return correctAnswers;

			// Without allAnswers the ids come from correctAnswerTags; with allAnswers they are
			// derived from response.answers, and if that is null the map stays empty.
			if (quizWatchModel.response.allAnswers == null) {
				for (Integer key : correctAnswerTags) {
					if (answers.size() >= 1 && answers.get(0).id == key)
						correctAnswers.put(firstAnswer.getTag().toString(), firstAnswer);
					else if (answers.size() >= 2 && answers.get(1).id == key)
						correctAnswers.put(secondAnswer.getTag().toString(), secondAnswer);
					else if (answers.size() >= 3 && answers.get(2).id == key)
						correctAnswers.put(thirdAnswer.getTag().toString(), thirdAnswer);
					else if (answers.size() >= 4 && answers.get(3).id == key)
						correctAnswers.put(fourthAnswer.getTag().toString(), fourthAnswer);
				}
			} else if (quizWatchModel.response.answers != null) {
				for (Integer key : Utils.getCorrectAnswers(quizWatchModel.response.answers)) {
					if (quizWatchModel.response.allAnswers.size() >= 1 && quizWatchModel.response.allAnswers.get(0).id == key)
						correctAnswers.put(firstAnswer.getTag().toString(), firstAnswer);
					else if (quizWatchModel.response.allAnswers.size() >= 2 && quizWatchModel.response.allAnswers.get(1).id == key)
						correctAnswers.put(secondAnswer.getTag().toString(), secondAnswer);
					else if (quizWatchModel.response.allAnswers.size() >= 3 && quizWatchModel.response.allAnswers.get(2).id == key)
						correctAnswers.put(thirdAnswer.getTag().toString(), thirdAnswer);
					else if (quizWatchModel.response.allAnswers.size() >= 4 && quizWatchModel.response.allAnswers.get(3).id == key)
						correctAnswers.put(fourthAnswer.getTag().toString(), fourthAnswer);
				}
			}

			return correctAnswers;
		}

		/**
		 * Plays a bounce on the question; when it ends, the question is reset if answers were
		 * already revealed, otherwise a blink is scheduled 666 ms later.
		 */
		private void startVerifyAnimation() {
			if (context == null) return;

			Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);

			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (disableBlinkAnimation) {
						questionTxt.clearAnimation();
						setQuestion();
						return;
					} else
						questionTxt.clearAnimation();

					try {
						Timer timer = new Timer();
						// TimerTask runs on a background thread, so the blink is posted to the UI
						// thread, and the flag is checked again there in case answers were
						// revealed during the delay.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								if (activity != null)
									activity.runOnUiThread(() -> {
										// check if selected answer, stop blinking
										if (disableBlinkAnimation)
											return;

										// blink question
										questionTxt.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
									});
							}
						}, 666);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			questionTxt.startAnimation(animation);
		}

		private void initTimer() {
			if (quizWatchModel == null
					|| quizWatchModel.response == null)
				return;

			// Duration is treated as seconds; for example, 10 gives a bar maximum and starting
			// value of 10000 ms.
			time = quizWatchModel.response.duration;

			// progress counts down from the full duration in ms
			progressBar.setMax(time * 1000);
			progressBar.setProgress(time * 1000);

			// Each value passed to onTick becomes the bar's progress, while onConditionMillis
			// drives the seconds counter.
			new CustomCountDownTimer(time * 1000, 1, 1000) {
				@Override
				public void onTick(long ms) {
					progressBar.setProgress((int) ms);
				}

				@Override
				public void onFinish() {
					// When time runs out, answers are locked whether or not one was chosen, but
					// only an unanswered question also dims the cards and sends the handshake with
					// true.
					disableAnswers();

					// no answer selected, dim all answers
					if (selectedAnswer == null) {
						disableBackgrounds();

						// if user did not select answer, send handshake
						QuizSignalR.sendHandshake(quizWatchModel.id, quizWatchModel.response.questionId, true);
					}

					startVerifyAnimation();

					// The question text is replaced with the loading message until the correct
					// answer arrives.
					Utils.setLocalizationText(questionTxt, Utils.localizations.appAnswersLoadingText, null);
					progressBar.setProgress(0);
					counterTxt.setText("");
					cancel();
				}

				@Override
				public void onConditionMillis(long ms) {
					// Post-decrement shows the current value and then lowers it, so a duration of
					// 10 displays 10, then 9, and so on.
					counterTxt.setText(String.valueOf(time--));
				}
			}.start();
		}
	}

	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view) {
		// Only the most recently created holder is kept, and it is the one the public
		// showCorrectAnswer updates.
		viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	/**
	 * Show correct answer
	 *
	 * @param tags correct answer tag
	 */
	public void showCorrectAnswer(ArrayList<Integer> tags, int points) {
		// check viewHolder Initialization
		if (viewHolder == null) return;

		// Tags must be stored before the reveal, because getCorrectAnswer reads them when
		// allAnswers is null.
		this.correctAnswerTags = tags;

		viewHolder.showCorrectAnswer();
		// Points are shown after the reveal, because updatePoints reads isCorrectAnswer, which the
		// reveal's header step sets.
		viewHolder.updatePoints(points);
	}
}
