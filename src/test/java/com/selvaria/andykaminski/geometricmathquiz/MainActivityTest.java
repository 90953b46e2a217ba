/*
 * Drives MainActivity under Robolectric through a user's path: launching from the launcher intent,
 * tapping answer tiles, moving with the arrows or menu items, reaching the score dialog, reviewing
 * answers and restarting. The launch method builds a fresh activity before each test. The helpers
 * compare drawable resource ids, read off the tile views through Robolectric shadows, against
 * R.drawable constants. Tests read and write the activity's fields directly (questionArray,
 * showAnswers, finishScore), while currentQuestion is read through the class, not the instance.
 */
package com.selvaria.andykaminski.geometricmathquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric supplies the Android framework on the JVM, and the drawable shadows whose
 * getCreatedFromResId the helpers rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two backgrounds a tile shows outside review: NO when unselected, BORDER when it holds
     * the question's stored choice.
     */
    private static final int NO = R.drawable.answer_no_border;
    private static final int BORDER = R.drawable.answer_border;

    /**
     * The controller is kept so a test can recreate the activity, after which the activity field
     * must be reassigned to the new instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest declares MainActivity as the launcher entry, so the tests start
        // where a user would.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the welcome dialog is already showing when
        // each test begins.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    private ImageView tile(Answer answer) {
        // Answer.A at ordinal 0 picks answerA and so on through D; an Answer constant with an
        // ordinal past 3 would throw ArrayIndexOutOfBoundsException.
        return new ImageView[] {activity.answerA, activity.answerB, activity.answerC, activity.answerD}[answer.ordinal()];
    }

    private static int resId(ImageView view, boolean background) {
        // true reads the tile's background (its border state), false its image;
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
    }

    private void assertTiles(int a, int b, int c, int d) {
        assertEquals(a, resId(activity.answerA, true));
        assertEquals(b, resId(activity.answerB, true));
        assertEquals(c, resId(activity.answerC, true));
        assertEquals(d, resId(activity.answerD, true));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the next count questions right, moving on after each. */
    private void answerRight(int count) {
        for (int i = 0; i < count; i++) {
            // Taps the tile matching the current question's correct_answer, then advances, so
            // starting on question 1 a count of 3 answers questions 1 to 3 right.
            tile(activity.questionArray[MainActivity.currentQuestion].correct_answer).performClick();
            activity.arrow_right.performClick();
        }
    }

    /**
     * Keeps pressing the right arrow until the score dialog appears, so it ends only if the arrow
     * on the last question shows that dialog.
     */
    private void goToScore() {
        while (!activity.finishScore.isShowing()) activity.arrow_right.performClick();
    }

    private void tapInScore(int id) {
        activity.finishScore.findViewById(id).performClick();
    }

    private void menu(int itemId) {
        activity.iv_menu.performClick();
        // performIdentifierAction dispatches the item as if the user had chosen it from the opened
        // popup.
        activity.popupmenu.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void launchShowsQuestionOneUnderTheWelcomeDialog() {
        // The label is 1-based ("1/50") while questionArray and currentQuestion are 0-based.
        assertEquals("1/50", text(R.id.tv_current_question));
        assertEquals(R.drawable.question1, resId(activity.question_iv, false));
        assertEquals(R.drawable.answer1d, resId(activity.answerD, false));
        assertEquals(View.GONE, activity.arrow_left.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_correct_answer).getVisibility());
        assertTrue(activity.welcomeScreen.isShowing());
        // assertSame demands that both dialog views hold the very Typeface instance
        // ResourcesCompat returns for blockcartoon, not just an equal one.
        Typeface block = ResourcesCompat.getFont(activity, R.font.blockcartoon);
        assertNotNull(block);
        assertSame(block, ((TextView) activity.welcomeScreen.findViewById(R.id.welcome_text)).getTypeface());
        assertSame(block, ((TextView) activity.welcomeScreen.findViewById(R.id.welcome_screen_btn)).getTypeface());
    }

    @Test
    public void startClosesTheWelcomeDialog() {
        activity.welcomeScreen.findViewById(R.id.welcome_screen_btn).performClick();
        assertFalse(activity.welcomeScreen.isShowing());
    }

    @Test
    public void answerTapStoresTheChoiceAndBordersOnlyThatTile() {
        activity.answerC.performClick();
        // Question 1 sits at index 0 of questionArray.
        assertEquals(Answer.C, activity.questionArray[0].question_answer);
        assertTiles(NO, NO, BORDER, NO);
    }

    @Test
    public void arrowsMoveBetweenQuestionsRestoringChoiceAndClearingHint() {
        activity.answerA.performClick();
        menu(R.id.hintItem);
        activity.arrow_right.performClick();
        assertEquals("2/50", text(R.id.tv_current_question));
        assertEquals(R.drawable.question2, resId(activity.question_iv, false));
        assertEquals(R.drawable.answer2b, resId(activity.answerB, false));
        assertEquals(View.VISIBLE, activity.arrow_left.getVisibility());
        assertTiles(NO, NO, NO, NO);
        // Moving to question 2 must neither carry question 1's choice onto its tiles nor keep the
        // hint opened on question 1.
        assertEquals("", text(R.id.tv_hint));

        activity.arrow_left.performClick();
        assertEquals("1/50", text(R.id.tv_current_question));
        assertEquals(R.drawable.answer1b, resId(activity.answerB, false));
        assertEquals(View.GONE, activity.arrow_left.getVisibility());
        assertTiles(BORDER, NO, NO, NO);

        activity.arrow_right.performClick(); // a rotation recreates the activity on question 2
        activity.answerC.performClick();
        // recreate destroys the activity and builds a new one; the asserts then check that the
        // question index, question 2's choice C and question 1's choice A survive it.
        activity = controller.recreate().get();
        assertEquals("2/50", text(R.id.tv_current_question));
        assertEquals(R.drawable.question2, resId(activity.question_iv, false));
        assertEquals(View.VISIBLE, activity.arrow_left.getVisibility());
        assertTiles(NO, NO, BORDER, NO);
        assertEquals(Answer.A, activity.questionArray[0].question_answer);
    }

    /** 29 of 50 is 58 %; a floating-point division truncated it to 57. */
    @Test
    public void rightArrowOnLastQuestionShowsTheScoreInPercent() {
        answerRight(29);
        goToScore();
        // Index 49 is the last question, so the score dialog opened from there rather than moving
        // past the end.
        assertEquals(49, MainActivity.currentQuestion);
        assertEquals("58 %", ((TextView) activity.finishScore.findViewById(R.id.score_value)).getText().toString());
    }

    @Test
    public void showAnswersReviewsRightWrongAndUnansweredQuestions() {
        activity.answerA.performClick(); // question 1: A is right
        activity.arrow_right.performClick();
        activity.answerA.performClick(); // question 2: B is right
        goToScore();
        tapInScore(R.id.show_answers);
        assertFalse(activity.finishScore.isShowing());
        assertEquals("1/50", text(R.id.tv_current_question));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_correct_answer).getVisibility());
        assertEquals("Answer: A", text(R.id.correct_answer));
        // In review, a chosen tile that is right shows answer_correct.
        assertTiles(R.drawable.answer_correct, NO, NO, NO);

        activity.arrow_right.performClick();
        assertEquals("Answer: B", text(R.id.correct_answer));
        // A wrong choice keeps its BORDER while the right tile, B, shows answer_notcorrect.
        assertTiles(BORDER, R.drawable.answer_notcorrect, NO, NO);

        activity.arrow_right.performClick(); // question 3, unanswered: B is right
        // With no choice stored, only the right tile is marked, again with answer_notcorrect.
        assertTiles(NO, R.drawable.answer_notcorrect, NO, NO);
    }

    @Test
    public void remakeTestClearsChoicesAndReturnsToQuestionOne() {
        answerRight(3);
        goToScore();
        tapInScore(R.id.show_answers);
        // Returns to the score dialog from review, so remake must also leave review mode, as the
        // showAnswers check confirms.
        goToScore();
        tapInScore(R.id.remake_test);
        assertFalse(activity.finishScore.isShowing());
        assertFalse(activity.showAnswers);
        for (Question question : activity.questionArray) assertEquals(Answer.no_answer, question.question_answer);
        assertEquals("1/50", text(R.id.tv_current_question));
        assertEquals(View.GONE, activity.arrow_left.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_correct_answer).getVisibility());
        assertTiles(NO, NO, NO, NO);
    }

    @Test
    public void answerTapLeavesReviewMode() {
        goToScore();
        tapInScore(R.id.show_answers);
        // A tile tap during review stores the new choice and ends review: the answer panel hides,
        // and the next question shows no review marks.
        activity.answerB.performClick(); // question 1: A is right
        assertEquals(View.GONE, activity.findViewById(R.id.rl_correct_answer).getVisibility());
        assertTiles(NO, BORDER, NO, NO);
        activity.arrow_right.performClick();
        assertTiles(NO, NO, NO, NO);
    }

    @Test
    public void menuAboutOpensTheAboutDialog() {
        menu(R.id.aboutItem);
        // The welcome dialog is still open, so assertNotSame makes sure the latest dialog is a new
        // one.
        Dialog about = ShadowDialog.getLatestDialog();
        assertNotSame(activity.welcomeScreen, about);
        assertTrue(about.isShowing());
        // Expects the about dialog's content to have a TextView as its first child, holding
        // about_text.
        TextView line = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_text), line.getText().toString());
    }

    @Test
    public void menuHintShowsTheCurrentHintAndAnEmptyOneChangesNothing() {
        activity.arrow_right.performClick();
        // Prefilled so the test can see whether showing a hint clears the answer text.
        activity.correct_answer.setText("Answer: B");
        menu(R.id.hintItem);
        assertEquals(activity.getString(R.string.hint2), text(R.id.tv_hint));
        assertEquals("", text(R.id.correct_answer));

        activity.correct_answer.setText("Answer: B");
        // An empty hint must leave both the previous hint and the answer text unchanged.
        activity.questionArray[1].hint = "";
        menu(R.id.hintItem);
        assertEquals(activity.getString(R.string.hint2), text(R.id.tv_hint));
        assertEquals("Answer: B", text(R.id.correct_answer));
    }

    @Test
    public void hintWidthIsCappedOnlyWhenTheTextIsLonger() {
        TextView hint = activity.findViewById(R.id.tv_hint);
        menu(R.id.hintItem);
        // A short hint leaves TextView's default max width, Integer.MAX_VALUE, so no cap applies.
        assertEquals(Integer.MAX_VALUE, hint.getMaxWidth());
        activity.questionArray[0].hint = "W".repeat(2000);
        menu(R.id.hintItem);
        // 2000 W's exceed the screen, so the cap is 85% of activity.width cast to int; a width of
        // 320 gives 272.
        assertEquals((int) (activity.width * 0.85f), hint.getMaxWidth());
    }

    @Test
    public void menuPreviousAndNextActAsTheArrows() {
        // right_click and left_click must show or hide the left arrow exactly as the arrow views
        // do.
        menu(R.id.right_click);
        assertEquals("2/50", text(R.id.tv_current_question));
        assertEquals(View.VISIBLE, activity.arrow_left.getVisibility());
        menu(R.id.left_click);
        assertEquals("1/50", text(R.id.tv_current_question));
        assertEquals(View.GONE, activity.arrow_left.getVisibility());
    }

    @Test
    @SuppressWarnings("removal")
    public void menuExitFinishesAndAsksToEndTheProcess() {
        SecurityManager previous = System.getSecurityManager();
        // -1 stays if checkExit never runs, so the final assert tells a missing exit apart from
        // exit(0).
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the exit and keeps the test JVM alive; the SecurityException
                // reaches the catch below.
                throw new SecurityException("exit blocked by the test");
            }
        });
        try {
            menu(R.id.exitItem);
            // fail throws an AssertionError, which the SecurityException catch does not swallow.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
        } finally {
            // Restoring the previous manager keeps exit blocking from leaking into later tests.
            System.setSecurityManager(previous);
        }
        // Since exit threw, isFinishing being true shows finish() ran before System.exit.
        assertTrue(activity.isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void adBannerLoadsARequest() {
        // getLoadedRequest returns the last request given to loadAd, so a non-null value shows the
        // activity called loadAd on the banner.
        assertNotNull(((AdView) activity.findViewById(R.id.sampleAdView)).getLoadedRequest());
    }
}
