/*
 * A 50-question picture quiz: each question and its four choices are image drawables, and the
 * player's choice for each question is stored in questionArray. onCreate sizes the views from the
 * screen, builds the array with the correct answers and hints, and opens a welcome dialog.
 * answer_clicked records a choice, and arrow_clicked moves between questions, redrawing borders
 * from the stored choice. Pressing right on the last question scores the quiz in the finishScore
 * dialog. From there show_answers replays the questions in review mode, marking correct answers,
 * and remake_test clears every choice. The static currentQuestion, the showAnswers flag and all
 * stored choices go into the saved state so a recreated activity resumes where it was.
 */
package com.selvaria.andykaminski.geometricmathquiz;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * The answer tiles are square, sized once in onCreate. Their images show the current
     * question's choices, and their backgrounds carry the selection border or the review marks.
     */
    ImageView question_iv, answerA, answerB, answerC, answerD, arrow_left, arrow_right,iv_menu;

    RelativeLayout rl_correct_answer;
    /**
     * Static, so the index outlives a single activity instance. onCreate sets it to 0 on a fresh
     * start, or to the saved index when the activity is recreated. Valid values are 0 to
     * numberOfQuestions - 1.
     */
    public static int currentQuestion;

    AdView adView;
    /**
     * The four tip labels get a text size derived from the tile size. correct_answer holds the
     * "Answer: X" line in review mode and is cleared when a hint is shown.
     */
    TextView answerAtip, answerBtip, answerCtip, answerDtip, correct_answer, tv_current_question;

    /**
     * The 49 bounds in arrow_clicked assume this value is 50. Change them together.
     */
    public static final int numberOfQuestions = 50;

    /**
     * Review-mode flag. show_answers sets it, answer_clicked and remake_test clear it, and
     * arrow_clicked reads it to decide whether to mark correct answers. onSaveInstanceState saves
     * it.
     */
    boolean showAnswers = false;

    /**
     * Rebuilt with all 50 entries on every onCreate. The stored choices (question_answer) are the
     * only part that changes during play, and they are what the saved state carries across
     * recreation.
     */
    public Question[] questionArray = new Question[numberOfQuestions];

    int score = 0;
    /**
     * Screen width and usable height in pixels, set once in onCreate. width is read again by the
     * hint menu item to decide whether a hint must wrap.
     */
    int width,height;

    /**
     * Both dialogs are built once in onCreate with the same theme and background, and both are
     * dismissed in onDestroy.
     */
    Dialog finishScore,welcomeScreen;

    /**
     * onCreate sets their widths to 1.3 times the answer tile size; their heights come from the
     * layout.
     */
    View helperViewA,helperViewB,helperViewC,helperViewD;

    /**
     * Replaced by a new instance each time the menu icon is tapped.
     */
    PopupMenu popupmenu;

    /**
     * Builds and shows the overflow menu anchored to the menu icon. About opens a dialog, Hint
     * shows the current question's hint, and the two arrow items reuse arrow_clicked. Exit ends
     * the app. Every branch returns true, so each click counts as handled.
     */
    public void PopMenuDisplay(){
        popupmenu = new PopupMenu(this,iv_menu);
        popupmenu.getMenuInflater().inflate(R.menu.three_dots_menu,popupmenu.getMenu());

        popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if(id == R.id.aboutItem){
                    Dialog dig = new Dialog(MainActivity.this,R.style.MyDialog);
                    dig.setContentView(R.layout.aboutdialog);
                    dig.show();
                    return true;
                }
                if(id == R.id.hintItem){
                    // Questions with an empty hint leave the screen unchanged.
                    if(!questionArray[currentQuestion].hint.isEmpty()) {
                        TextView tv_hint = findViewById(R.id.tv_hint);
                        // The hint and the review answer line would otherwise show at the same
                        // time, so the answer text is cleared first.
                        correct_answer.setText("");
                        String longHint = questionArray[currentQuestion].hint;
                        // A hint wider than 85% of the screen fixes the view width so the text
                        // wraps. For example, on a 1080-pixel-wide screen the limit is 918 pixels,
                        // and a hint measuring 1200 pixels sets the width to 918.
                        float maxWidth = width*0.85f;
                        if(tv_hint.getPaint().measureText(longHint) > maxWidth){
                            tv_hint.setWidth((int) maxWidth);
                        }
                        tv_hint.setText(questionArray[currentQuestion].hint);
                    }
                    return true;
                }
                // arrow_clicked branches on the view id, so the real arrow views are looked up and
                // passed in. This makes the menu items behave exactly like tapping the arrows,
                // including scoring on the last question.
                if(id == R.id.left_click){
                    ImageView arrow_left = findViewById(R.id.arrow_left);
                    arrow_clicked(arrow_left);
                    return true;
                }
                if(id == R.id.right_click){
                    ImageView arrow_right = findViewById(R.id.arrow_right);
                    arrow_clicked(arrow_right);
                    return true;
                }
                // finishAffinity closes this task's activities, and System.exit then ends the
                // process, so the return below is not reached on this path.
                if(id == R.id.exitItem){
                    finishAffinity();
                    System.exit(0);
                }
                return true;
            }
        });
        popupmenu.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loads one banner ad into the layout's ad view; nothing else in this class touches it.
        adView = findViewById(R.id.sampleAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        // A fixed 110 pixels is taken off the display height, and every vertical size below scales
        // from this reduced value.
        height = size.y - 110;

        // The question box is 60% of the usable height tall and at most 80% of the width wide,
        // capped by its own height. For example, at 1080 x 1810 usable pixels, the height is 1086
        // and the width is min(864, 1086) = 864.
        float questionMaxWidth = width*0.8f;
        float questionHeight = height*0.6f;
        float questionWidth = Math.min(questionMaxWidth,questionHeight);
        question_iv = findViewById(R.id.question);
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // be measured.
        question_iv.getLayoutParams().width = (int)questionWidth;
        question_iv.getLayoutParams().height = (int)questionHeight;
        // The first question's images are set straight from the question1 drawables here. After
        // this, arrow_clicked, show_answers and remake_test take every image from questionArray.
        question_iv.setImageDrawable(getResources().getDrawable(R.drawable.question1));
        question_iv.requestLayout();

        // Each tile is the smaller of 10% of the usable height and 17% of the width. At 1080 x
        // 1810, that is min(181, 183.6), so the tile is 181 pixels after the int cast.
        float answerSizeByHeight = height*0.1f;
        float answerSizeByWidth = width*0.17f;
        float answerSize = Math.min(answerSizeByHeight,answerSizeByWidth);
        answerA = findViewById(R.id.answerA);
        answerA.getLayoutParams().width = (int)answerSize;
        answerA.getLayoutParams().height = (int)answerSize;
        answerA.setImageDrawable(getResources().getDrawable(R.drawable.answer1a));
        answerA.requestLayout();

        answerB = findViewById(R.id.answerB);
        answerB.getLayoutParams().width = (int)answerSize;
        answerB.getLayoutParams().height = (int)answerSize;
        answerB.setImageDrawable(getResources().getDrawable(R.drawable.answer1b));
        answerB.requestLayout();

        answerC = findViewById(R.id.answerC);
        answerC.getLayoutParams().width = (int)answerSize;
        answerC.getLayoutParams().height = (int)answerSize;
        answerC.setImageDrawable(getResources().getDrawable(R.drawable.answer1c));
        answerC.requestLayout();

        answerD = findViewById(R.id.answerD);
        answerD.getLayoutParams().width = (int)answerSize;
        answerD.getLayoutParams().height = (int)answerSize;
        answerD.setImageDrawable(getResources().getDrawable(R.drawable.answer1d));
        answerD.requestLayout();

        correct_answer = findViewById(R.id.correct_answer);
        rl_correct_answer = findViewById(R.id.rl_correct_answer);
        // The correct-answer panel stays hidden until review mode, or until a restore with
        // showAnswers set.
        rl_correct_answer.setVisibility(View.GONE);

        iv_menu = findViewById(R.id.iv_menu);
        // The menu is rebuilt on every tap rather than reused.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMenuDisplay();
            }
        });

        tv_current_question = findViewById(R.id.tv_current_question);
        // Only a recreated activity carries a saved index; a fresh start always begins at question
        // 1.
        currentQuestion = savedInstanceState == null ? 0 : savedInstanceState.getInt("currentQuestion");
        // The counter shows the 1-based position, for example index 0 gives "1/50".
        tv_current_question.setText(String.valueOf(currentQuestion + 1) + "/" + String.valueOf(numberOfQuestions));
        tv_current_question.setTextColor(getResources().getColor(R.color.answerABCD));

        arrow_left = findViewById(R.id.arrow_left);
        arrow_right = findViewById(R.id.arrow_right);
        // The screen opens on the first question, so there is no previous one to go back to. The
        // restore block below shows the arrow again when the saved index is above 0.
        arrow_left.setVisibility(View.GONE);

        // finishScore holds the percentage and the show-answers and retake buttons; welcomeScreen
        // holds the start button.
        finishScore = new Dialog(this,R.style.LevelsTheme);
        finishScore.setContentView(R.layout.finish_score);
        finishScore.getWindow().setBackgroundDrawableResource(R.drawable.finish_score_background);

        welcomeScreen = new Dialog(this,R.style.LevelsTheme);
        welcomeScreen.setContentView(R.layout.welcome_screen);
        welcomeScreen.getWindow().setBackgroundDrawableResource(R.drawable.finish_score_background);

        TextView highscore = finishScore.findViewById(R.id.highscore_head);
        // One font is loaded here and applied to every text and button in both dialogs.
        Typeface typeface = ResourcesCompat.getFont(this,R.font.blockcartoon);
        highscore.setTypeface(typeface);
        TextView scoreValue = finishScore.findViewById(R.id.score_value);
        scoreValue.setTypeface(typeface);
        Button showAnswers = finishScore.findViewById(R.id.show_answers);
        Button remakeTest = finishScore.findViewById(R.id.remake_test);
        showAnswers.setTypeface(typeface);
        remakeTest.setTypeface(typeface);
        TextView welcomeText = welcomeScreen.findViewById(R.id.welcome_text);
        welcomeText.setTypeface(typeface);
        Button welcomeBtn = welcomeScreen.findViewById(R.id.welcome_screen_btn);
        welcomeBtn.setTypeface(typeface);

        // Dialog.show returns at once, so the question setup below still runs while the welcome
        // screen is on top. A recreated activity does not greet again.
        if(savedInstanceState == null) welcomeScreen.show();

        TextView tv_hint = findViewById(R.id.tv_hint);
        // Clears any hint left in the layout, so a new screen starts without one.
        tv_hint.setText("");

        // Each Question takes the question image, the four answer images in A to D order, and the
        // correct answer. Every one of the 50 slots must be filled here, because the hint calls
        // and the restore loop below index each slot.
        Question question1 = new Question(R.drawable.question1,R.drawable.answer1a,R.drawable.answer1b,R.drawable.answer1c,R.drawable.answer1d,Answer.A);
        questionArray[0] = question1;

        Question question2 = new Question(R.drawable.question2,R.drawable.answer2a,R.drawable.answer2b,R.drawable.answer2c,R.drawable.answer2d,Answer.B);
        questionArray[1] = question2;

        Question question3 = new Question(R.drawable.question3,R.drawable.answer3a,R.drawable.answer3b,R.drawable.answer3c,R.drawable.answer3d,Answer.B);
        questionArray[2] = question3;

        Question question4 = new Question(R.drawable.question4,R.drawable.answer4a,R.drawable.answer4b,R.drawable.answer4c,R.drawable.answer4d,Answer.C);
        questionArray[3] = question4;

        Question question5 = new Question(R.drawable.question5,R.drawable.answer5a,R.drawable.answer5b,R.drawable.answer5c,R.drawable.answer5d,Answer.B);
        questionArray[4] = question5;

        Question question6 = new Question(R.drawable.question6,R.drawable.answer6a,R.drawable.answer6b,R.drawable.answer6c,R.drawable.answer6d,Answer.C);
        questionArray[5] = question6;

        Question question7 = new Question(R.drawable.question7,R.drawable.answer7a,R.drawable.answer7b,R.drawable.answer7c,R.drawable.answer7d,Answer.D);
        questionArray[6] = question7;

        Question question8 = new Question(R.drawable.question8,R.drawable.answer8a,R.drawable.answer8b,R.drawable.answer8c,R.drawable.answer8d,Answer.B);
        questionArray[7] = question8;

        Question question9 = new Question(R.drawable.question9,R.drawable.answer9a,R.drawable.answer9b,R.drawable.answer9c,R.drawable.answer9d,Answer.D);
        questionArray[8] = question9;

        Question question10 = new Question(R.drawable.question10,R.drawable.answer10a,R.drawable.answer10b,R.drawable.answer10c,R.drawable.answer10d,Answer.B);
        questionArray[9] = question10;

        Question question11 = new Question(R.drawable.question11,R.drawable.answer11a,R.drawable.answer11b,R.drawable.answer11c,R.drawable.answer11d,Answer.B);
        questionArray[10] = question11;

        Question question12 = new Question(R.drawable.question12,R.drawable.answer12a,R.drawable.answer12b,R.drawable.answer12c,R.drawable.answer12d,Answer.C);
        questionArray[11] = question12;

        Question question13 = new Question(R.drawable.question13,R.drawable.answer13a,R.drawable.answer13b,R.drawable.answer13c,R.drawable.answer13d,Answer.A);
        questionArray[12] = question13;

        Question question14 = new Question(R.drawable.question14,R.drawable.answer14a,R.drawable.answer14b,R.drawable.answer14c,R.drawable.answer14d,Answer.C);
        questionArray[13] = question14;

        Question question15 = new Question(R.drawable.question15,R.drawable.answer15a,R.drawable.answer15b,R.drawable.answer15c,R.drawable.answer15d,Answer.A);
        questionArray[14] = question15;

        Question question16 = new Question(R.drawable.question16,R.drawable.answer16a,R.drawable.answer16b,R.drawable.answer16c,R.drawable.answer16d,Answer.D);
        questionArray[15] = question16;

        Question question17 = new Question(R.drawable.question17,R.drawable.answer17a,R.drawable.answer17b,R.drawable.answer17c,R.drawable.answer17d,Answer.A);
        questionArray[16] = question17;

        Question question18 = new Question(R.drawable.question18,R.drawable.answer18a,R.drawable.answer18b,R.drawable.answer18c,R.drawable.answer18d,Answer.B);
        questionArray[17] = question18;

        Question question19 = new Question(R.drawable.question19,R.drawable.answer19a,R.drawable.answer19b,R.drawable.answer19c,R.drawable.answer19d,Answer.B);
        questionArray[18] = question19;

        Question question20 = new Question(R.drawable.question20,R.drawable.answer20a,R.drawable.answer20b,R.drawable.answer20c,R.drawable.answer20d,Answer.D);
        questionArray[19] = question20;

        Question question21 = new Question(R.drawable.question21,R.drawable.answer21a,R.drawable.answer21b,R.drawable.answer21c,R.drawable.answer21d,Answer.C);
        questionArray[20] = question21;

        Question question22 = new Question(R.drawable.question22,R.drawable.answer22a,R.drawable.answer22b,R.drawable.answer22c,R.drawable.answer22d,Answer.A);
        questionArray[21] = question22;

        Question question23 = new Question(R.drawable.question23,R.drawable.answer23a,R.drawable.answer23b,R.drawable.answer23c,R.drawable.answer23d,Answer.B);
        questionArray[22] = question23;

        Question question24 = new Question(R.drawable.question24,R.drawable.answer24a,R.drawable.answer24b,R.drawable.answer24c,R.drawable.answer24d,Answer.B);
        questionArray[23] = question24;

        Question question25 = new Question(R.drawable.question25,R.drawable.answer25a,R.drawable.answer25b,R.drawable.answer25c,R.drawable.answer25d,Answer.C);
        questionArray[24] = question25;

        Question question26 = new Question(R.drawable.question26,R.drawable.answer26a,R.drawable.answer26b,R.drawable.answer26c,R.drawable.answer26d,Answer.A);
        questionArray[25] = question26;

        Question question27 = new Question(R.drawable.question27,R.drawable.answer27a,R.drawable.answer27b,R.drawable.answer27c,R.drawable.answer27d,Answer.D);
        questionArray[26] = question27;

        Question question28 = new Question(R.drawable.question28,R.drawable.answer28a,R.drawable.answer28b,R.drawable.answer28c,R.drawable.answer28d,Answer.B);
        questionArray[27] = question28;

        Question question29 = new Question(R.drawable.question29,R.drawable.answer29a,R.drawable.answer29b,R.drawable.answer29c,R.drawable.answer29d,Answer.A);
        questionArray[28] = question29;

        Question question30 = new Question(R.drawable.question30,R.drawable.answer30a,R.drawable.answer30b,R.drawable.answer30c,R.drawable.answer30d,Answer.C);
        questionArray[29] = question30;

        Question question31 = new Question(R.drawable.question31,R.drawable.answer31a,R.drawable.answer31b,R.drawable.answer31c,R.drawable.answer31d,Answer.D);
        questionArray[30] = question31;

        Question question32 = new Question(R.drawable.question32,R.drawable.answer32a,R.drawable.answer32b,R.drawable.answer32c,R.drawable.answer32d,Answer.B);
        questionArray[31] = question32;

        Question question33 = new Question(R.drawable.question33,R.drawable.answer33a,R.drawable.answer33b,R.drawable.answer33c,R.drawable.answer33d,Answer.A);
        questionArray[32] = question33;

        Question question34 = new Question(R.drawable.question34,R.drawable.answer34a,R.drawable.answer34b,R.drawable.answer34c,R.drawable.answer34d,Answer.C);
        questionArray[33] = question34;

        Question question35 = new Question(R.drawable.question35,R.drawable.answer35a,R.drawable.answer35b,R.drawable.answer35c,R.drawable.answer35d,Answer.B);
        questionArray[34] = question35;

        Question question36 = new Question(R.drawable.question36,R.drawable.answer36a,R.drawable.answer36b,R.drawable.answer36c,R.drawable.answer36d,Answer.A);
        questionArray[35] = question36;

        Question question37 = new Question(R.drawable.question37,R.drawable.answer37a,R.drawable.answer37b,R.drawable.answer37c,R.drawable.answer37d,Answer.D);
        questionArray[36] = question37;

        Question question38 = new Question(R.drawable.question38,R.drawable.answer38a,R.drawable.answer38b,R.drawable.answer38c,R.drawable.answer38d,Answer.C);
        questionArray[37] = question38;

        Question question39 = new Question(R.drawable.question39,R.drawable.answer39a,R.drawable.answer39b,R.drawable.answer39c,R.drawable.answer39d,Answer.B);
        questionArray[38] = question39;

        Question question40 = new Question(R.drawable.question40,R.drawable.answer40a,R.drawable.answer40b,R.drawable.answer40c,R.drawable.answer40d,Answer.A);
        questionArray[39] = question40;

        Question question41 = new Question(R.drawable.question41,R.drawable.answer41a,R.drawable.answer41b,R.drawable.answer41c,R.drawable.answer41d,Answer.C);
        questionArray[40] = question41;

        Question question42 = new Question(R.drawable.question42,R.drawable.answer42a,R.drawable.answer42b,R.drawable.answer42c,R.drawable.answer42d,Answer.B);
        questionArray[41] = question42;

        Question question43 = new Question(R.drawable.question43,R.drawable.answer43a,R.drawable.answer43b,R.drawable.answer43c,R.drawable.answer43d,Answer.D);
        questionArray[42] = question43;

        Question question44 = new Question(R.drawable.question44,R.drawable.answer44a,R.drawable.answer44b,R.drawable.answer44c,R.drawable.answer44d,Answer.B);
        questionArray[43] = question44;

        Question question45 = new Question(R.drawable.question45,R.drawable.answer45a,R.drawable.answer45b,R.drawable.answer45c,R.drawable.answer45d,Answer.C);
        questionArray[44] = question45;

        Question question46 = new Question(R.drawable.question46,R.drawable.answer46a,R.drawable.answer46b,R.drawable.answer46c,R.drawable.answer46d,Answer.A);
        questionArray[45] = question46;

        Question question47 = new Question(R.drawable.question47,R.drawable.answer47a,R.drawable.answer47b,R.drawable.answer47c,R.drawable.answer47d,Answer.B);
        questionArray[46] = question47;

        Question question48 = new Question(R.drawable.question48,R.drawable.answer48a,R.drawable.answer48b,R.drawable.answer48c,R.drawable.answer48d,Answer.C);
        questionArray[47] = question48;

        Question question49 = new Question(R.drawable.question49,R.drawable.answer49a,R.drawable.answer49b,R.drawable.answer49c,R.drawable.answer49d,Answer.D);
        questionArray[48] = question49;

        Question question50 = new Question(R.drawable.question50,R.drawable.answer50a,R.drawable.answer50b,R.drawable.answer50c,R.drawable.answer50d,Answer.B);
        questionArray[49] = question50;


        // Hints come from string resources, one per question in array order. The hint menu item
        // ignores a question whose hint is empty.
        questionArray[0].setHint(getResources().getString(R.string.hint1));
        questionArray[1].setHint(getResources().getString(R.string.hint2));
        questionArray[2].setHint(getResources().getString(R.string.hint3));
        questionArray[3].setHint(getResources().getString(R.string.hint4));
        questionArray[4].setHint(getResources().getString(R.string.hint5));
        questionArray[5].setHint(getResources().getString(R.string.hint6));
        questionArray[6].setHint(getResources().getString(R.string.hint7));
        questionArray[7].setHint(getResources().getString(R.string.hint8));
        questionArray[8].setHint(getResources().getString(R.string.hint9));
        questionArray[9].setHint(getResources().getString(R.string.hint10));
        questionArray[10].setHint(getResources().getString(R.string.hint11));
        questionArray[11].setHint(getResources().getString(R.string.hint12));
        questionArray[12].setHint(getResources().getString(R.string.hint13));
        questionArray[13].setHint(getResources().getString(R.string.hint14));
        questionArray[14].setHint(getResources().getString(R.string.hint15));
        questionArray[15].setHint(getResources().getString(R.string.hint16));
        questionArray[16].setHint(getResources().getString(R.string.hint17));
        questionArray[17].setHint(getResources().getString(R.string.hint18));
        questionArray[18].setHint(getResources().getString(R.string.hint19));
        questionArray[19].setHint(getResources().getString(R.string.hint20));
        questionArray[20].setHint(getResources().getString(R.string.hint21));
        questionArray[21].setHint(getResources().getString(R.string.hint22));
        questionArray[22].setHint(getResources().getString(R.string.hint23));
        questionArray[23].setHint(getResources().getString(R.string.hint24));
        questionArray[24].setHint(getResources().getString(R.string.hint25));
        questionArray[25].setHint(getResources().getString(R.string.hint26));
        questionArray[26].setHint(getResources().getString(R.string.hint27));
        questionArray[27].setHint(getResources().getString(R.string.hint28));
        questionArray[28].setHint(getResources().getString(R.string.hint29));
        questionArray[29].setHint(getResources().getString(R.string.hint30));
        questionArray[30].setHint(getResources().getString(R.string.hint31));
        questionArray[31].setHint(getResources().getString(R.string.hint32));
        questionArray[32].setHint(getResources().getString(R.string.hint33));
        questionArray[33].setHint(getResources().getString(R.string.hint34));
        questionArray[34].setHint(getResources().getString(R.string.hint35));
        questionArray[35].setHint(getResources().getString(R.string.hint36));
        questionArray[36].setHint(getResources().getString(R.string.hint37));
        questionArray[37].setHint(getResources().getString(R.string.hint38));
        questionArray[38].setHint(getResources().getString(R.string.hint39));
        questionArray[39].setHint(getResources().getString(R.string.hint40));
        questionArray[40].setHint(getResources().getString(R.string.hint41));
        questionArray[41].setHint(getResources().getString(R.string.hint42));
        questionArray[42].setHint(getResources().getString(R.string.hint43));
        questionArray[43].setHint(getResources().getString(R.string.hint44));
        questionArray[44].setHint(getResources().getString(R.string.hint45));
        questionArray[45].setHint(getResources().getString(R.string.hint46));
        questionArray[46].setHint(getResources().getString(R.string.hint47));
        questionArray[47].setHint(getResources().getString(R.string.hint48));
        questionArray[48].setHint(getResources().getString(R.string.hint49));
        questionArray[49].setHint(getResources().getString(R.string.hint50));

        answerAtip = findViewById(R.id.answerAtip);
        answerBtip = findViewById(R.id.answerBtip);
        answerCtip = findViewById(R.id.answerCtip);
        answerDtip = findViewById(R.id.answerDtip);
        // setTextSize with one argument takes scaled pixels, so the tile size is converted from
        // pixels to sp and divided by 2.5. For example, a 181-pixel tile with scaledDensity 3
        // gives 181/3/2.5 ≈ 24.1 sp. The answer line then gets 24.1/1.5 ≈ 16.1 sp.
        float tipsize = (answerSize/getResources().getDisplayMetrics().scaledDensity)/2.5f;
        answerAtip.setTextSize(tipsize);
        answerBtip.setTextSize(tipsize);
        answerCtip.setTextSize(tipsize);
        answerDtip.setTextSize(tipsize);
        correct_answer.setTextSize(tipsize/1.5f);

        helperViewA = findViewById(R.id.viewA);
        // 1.3 times the tile size, for example 181 * 1.3 = 235 pixels after truncation.
        int newWidth = (int)(answerSize*1.3f);
        helperViewA.getLayoutParams().width = newWidth;
        helperViewA.requestLayout();
        helperViewB = findViewById(R.id.viewB);
        helperViewB.getLayoutParams().width = newWidth;
        helperViewB.requestLayout();
        helperViewC = findViewById(R.id.viewC);
        helperViewC.getLayoutParams().width = newWidth;
        helperViewC.requestLayout();
        helperViewD = findViewById(R.id.viewD);
        helperViewD.getLayoutParams().width = newWidth;
        helperViewD.requestLayout();


        // A recreated activity, for example after a rotation, gets its choices and review mode
        // back. Moving right from one below the saved index redraws that question with its
        // borders, marks and back arrow; on question 1 the back arrow is hidden again.
        if(savedInstanceState != null){
            // The keys answer0 to answer49 must match those written in onSaveInstanceState. Review
            // mode is restored before the arrow call below, so that call redraws the current
            // question with its review marks.
            for(int i=0; i < numberOfQuestions ; i++)
                questionArray[i].question_answer = (Answer) savedInstanceState.getSerializable("answer" + i);
            this.showAnswers = savedInstanceState.getBoolean("showAnswers");
            if(this.showAnswers) rl_correct_answer.setVisibility(View.VISIBLE);
            currentQuestion--;
            arrow_clicked(arrow_right);
            if(currentQuestion == 0) arrow_left.setVisibility(View.GONE);
        }

        // Forces the counter to redraw after the restore path may have changed its text.
        tv_current_question.invalidate();

    }

    /**
     * Keeps the index, review mode and every stored choice for a recreated activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentQuestion", currentQuestion);
        outState.putBoolean("showAnswers", showAnswers);
        // Each stored choice is written under "answer" plus its index. onCreate reads the same
        // keys back in the same range.
        for(int i=0; i < numberOfQuestions ; i++)
            outState.putSerializable("answer" + i, questionArray[i].question_answer);
    }

    /**
     * Dismisses both dialogs so their windows do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        finishScore.dismiss();
        welcomeScreen.dismiss();
        super.onDestroy();
    }

    /**
     * Records the tapped tile as the current question's choice and gives only that tile the
     * selection border. Any id other than the four tiles changes no choice, but it still leaves
     * review mode.
     */
    public void answer_clicked(View view){
        int id = view.getId();

        // Picking an answer ends review mode. The correct-answer panel hides, and later navigation
        // stops marking correct answers until show_answers runs again.
        showAnswers = false;
        rl_correct_answer.setVisibility(View.GONE);
        switch(id){
            case R.id.answerA:
                questionArray[currentQuestion].question_answer = Answer.A;
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            case R.id.answerB:
                questionArray[currentQuestion].question_answer = Answer.B;
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            case R.id.answerC:
                questionArray[currentQuestion].question_answer = Answer.C;
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            case R.id.answerD:
                questionArray[currentQuestion].question_answer = Answer.D;
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_border));
                break;
        }

    }

    /**
     * Moves one question forward or back by the tapped arrow's id, then redraws the borders from
     * the stored choice and clears the hint. On the last question, the right arrow scores the quiz
     * instead of moving.
     */
    public void arrow_clicked(View view)
    {
        int id = view.getId();

        if(id == R.id.arrow_right){
            // Advances only while a later question exists. The index stays within 0 to 49, so the
            // questionArray reads below stay in range.
            if (currentQuestion < 49) {
                currentQuestion++;
                arrow_left.setVisibility(View.VISIBLE);
                tv_current_question.setText(String.valueOf(currentQuestion+1) + "/" + String.valueOf(numberOfQuestions));
                question_iv.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].question));
                answerA.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerA));
                answerB.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerB));
                answerC.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerC));
                answerD.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerD));
                question_iv.invalidate();
                answerA.invalidate();
                answerB.invalidate();
                answerC.invalidate();
                answerD.invalidate();
            }
            else if(currentQuestion == 49){

                int correctScore = 0;
                for(int i=0; i<numberOfQuestions ; i++){
                    // Every correct answer built in onCreate is one of A to D, so a question never
                    // answered never matches and counts as wrong.
                    if(questionArray[i].question_answer ==  questionArray[i].correct_answer){
                        correctScore += 1;
                    }
                }

                // Integer division truncates rather than rounds, and with 50 questions each correct
                // answer is worth 2 points. For example, 25 correct gives 25*100/50 = 50, shown as "50
                // %".
                String answerIndicator = String.valueOf(correctScore*100/numberOfQuestions);

                // The percentage text goes into the dialog's own view, found through the dialog
                // rather than the activity layout.
                TextView scoreValue = finishScore.findViewById(R.id.score_value);
                scoreValue.setText(answerIndicator + " %");
                finishScore.show();
                // Returns early so the border redraw and hint clearing below are skipped while the
                // score dialog is open.
                return;
            }
        }
        else if(view.getId() == R.id.arrow_left){
            // On the first question nothing moves, but the border redraw and hint clearing below
            // still run.
            if (currentQuestion > 0) {
                currentQuestion--;
                // Here view is the left arrow itself, hidden once the first question is reached.
                if(currentQuestion == 0) view.setVisibility(View.GONE);
                arrow_right.setVisibility(View.VISIBLE);
                tv_current_question.setText(String.valueOf(currentQuestion + 1) + "/" + String.valueOf(numberOfQuestions));
                question_iv.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].question));
                answerA.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerA));
                answerB.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerB));
                answerC.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerC));
                answerD.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerD));
                question_iv.invalidate();
                answerA.invalidate();
                answerB.invalidate();
                answerC.invalidate();
                answerD.invalidate();
            }
        }

        // The tiles keep their backgrounds from the previous question, so all four are reset. Only
        // the tile of the stored choice gets the selection border.
        switch(questionArray[currentQuestion].question_answer) {
            case A: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case B: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case C: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case D: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_border));
                break;
            }
            // Any stored value other than A to D, including no_answer, leaves all four tiles
            // unbordered.
            default:{
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
        }

        // In review mode the answer line is updated and the correct tile is marked on top of the
        // borders set above.
        if(showAnswers){
            correct_answer.setText("Answer: "+questionArray[currentQuestion].correct_answer.toString());
            if(questionArray[currentQuestion].question_answer != Answer.no_answer){
                if(questionArray[currentQuestion].question_answer == questionArray[currentQuestion].correct_answer){
                    // The chosen tile is the correct one, so its selection border is replaced by
                    // the correct mark.
                    switch_correct_answer_one(questionArray[currentQuestion].correct_answer,R.drawable.answer_correct);
                }
                else{
                    // The chosen tile keeps the selection border from the switch above, and only
                    // the correct tile gets the not-correct mark. The wrong choice and the right
                    // answer therefore show side by side.
                    switch_correct_answer_one(questionArray[currentQuestion].correct_answer,R.drawable.answer_notcorrect);
                }
            }
            else{
                // Nothing was chosen, so the other tiles are reset and the correct tile alone gets
                // the not-correct mark.
                switch_correct_answer(questionArray[currentQuestion].correct_answer,R.drawable.answer_notcorrect);
            }
        }

        TextView tv_hint = findViewById(R.id.tv_hint);
        // Moving to another question always removes the previous question's hint.
        tv_hint.setText("");

    }

    /**
     * Sets the background of the single tile named by ans and leaves the other three as they are.
     * This lets a mark be layered onto borders that are already drawn. A value other than A to D
     * changes nothing.
     */
    public void switch_correct_answer_one(Answer ans, int Rvalue){
        switch(ans){
            case A: {
                answerA.setBackground(getResources().getDrawable(Rvalue));
                break;
            }
            case B: {
                answerB.setBackground(getResources().getDrawable(Rvalue));
                break;
            }
            case C: {
                answerC.setBackground(getResources().getDrawable(Rvalue));
                break;
            }
            case D: {
                answerD.setBackground(getResources().getDrawable(Rvalue));
                break;
            }
        }
    }

    /**
     * Gives the tile named by ans the background Rvalue and resets the other three to no border. A
     * value other than A to D changes no tile.
     */
    public void switch_correct_answer(Answer ans, int Rvalue){
        switch(ans){
            case A: {
                answerA.setBackground(getResources().getDrawable(Rvalue));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case B: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(Rvalue));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case C: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(Rvalue));
                answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                break;
            }
            case D: {
                answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
                answerD.setBackground(getResources().getDrawable(Rvalue));
                break;
            }

        }
    }

    /**
     * Enters review mode at question 1 without touching any stored choice. It redraws that
     * question with its marks and closes the score dialog. From here the arrows walk through the
     * questions with marks, because arrow_clicked reads showAnswers.
     */
    public void show_answers(View view){
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText("");
        // Set before any navigation, so every later arrow press shows the "Answer:" line and the
        // marks.
        showAnswers = true;
        rl_correct_answer.setVisibility(View.VISIBLE);
        arrow_left.setVisibility(View.GONE);
        currentQuestion = 0;
        tv_current_question.setText(String.valueOf(currentQuestion+1) + "/" + String.valueOf(numberOfQuestions));
        correct_answer.setText("Answer: "+questionArray[0].correct_answer.toString());
        question_iv.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].question));
        answerA.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerA));
        answerB.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerB));
        answerC.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerC));
        answerD.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerD));
        // All tiles are reset first, because the marks below touch only one or two tiles.
        answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        question_iv.invalidate();
        answerA.invalidate();
        answerB.invalidate();
        answerC.invalidate();
        answerD.invalidate();
        if(questionArray[currentQuestion].question_answer != Answer.no_answer){
            if(questionArray[currentQuestion].question_answer == questionArray[currentQuestion].correct_answer){
                switch_correct_answer_one(questionArray[currentQuestion].correct_answer,R.drawable.answer_correct);
            }
            else{
                // Unlike arrow_clicked, this path has no earlier border pass, so the wrong choice
                // gets its selection border here, before the correct tile is marked.
                switch_correct_answer_one(questionArray[currentQuestion].question_answer,R.drawable.answer_border);
                switch_correct_answer_one(questionArray[currentQuestion].correct_answer,R.drawable.answer_notcorrect);
            }
        }
        else{
            // With no choice stored, only the correct tile is marked as not correct.
            switch_correct_answer(questionArray[currentQuestion].correct_answer,R.drawable.answer_notcorrect);
        }
        // The score dialog is closed last, after the first question has been redrawn behind it.
        finishScore.dismiss();
    }

    /**
     * Starts the quiz over. It leaves review mode, sets every stored choice back to no_answer,
     * returns to question 1 with no borders and closes the score dialog.
     */
    public void remake_test(View view){
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText("");
        showAnswers = false;
        rl_correct_answer.setVisibility(View.GONE);
        // Every stored choice is cleared here. The next score counts only choices made after this
        // point, and a later save writes no_answer for each question.
        for(int i=0; i < numberOfQuestions ; i++)
            questionArray[i].question_answer = Answer.no_answer;
        answerA.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerB.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerC.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        answerD.setBackground(getResources().getDrawable(R.drawable.answer_no_border));
        // Back on question 1 there is no previous question, so the left arrow is hidden as on a
        // fresh start.
        arrow_left.setVisibility(View.GONE);
        currentQuestion = 0;
        tv_current_question.setText(String.valueOf(currentQuestion + 1) + "/" + String.valueOf(numberOfQuestions));
        question_iv.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].question));
        answerA.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerA));
        answerB.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerB));
        answerC.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerC));
        answerD.setImageDrawable(getResources().getDrawable(questionArray[currentQuestion].answerD));
        question_iv.invalidate();
        answerA.invalidate();
        answerB.invalidate();
        answerC.invalidate();
        answerD.invalidate();
        finishScore.dismiss();
    }

    /**
     * Closes the welcome dialog. The quiz behind it was already set up in onCreate, so nothing
     * else is needed here.
     */
    public void start_quiz(View view){
        welcomeScreen.dismiss();
    }
}
